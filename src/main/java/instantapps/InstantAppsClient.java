package instantapps;

import android.app.Activity;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.internal.instantapps.zzad;

import androidx.annotation.NonNull;
import tasks.Task;

/**
 * API client for interacting with the Google Play Instant Apps service.
 *
 * <p>The API client supports the following operations:
 *
 * <ul>
 * <li>Check whether the current Android device supports Google Play Instant apps.
 * <li>Get the launch data for a given package.
 * <li>Get the file descriptor for the current cookie value.
 * </ul>
 */
public class InstantAppsClient extends GoogleApi<Api.ApiOptions.NoOptions> {
  public static final int DEFAULT_FLAGS = 0;

  /**
   * Both Task methods below route their calls through this one instance.
   */
  public final zzad instantAppsService =
      new zzad();

  public InstantAppsClient(@NonNull Activity activity) {
    // Both constructors use the same API and settings and differ only in whether an Activity or a
    // Context is passed.
    super(
        activity,
        ActivityLauncher.API,
        Api.ApiOptions.o,
        GoogleApi.Settings.c);
  }

  public InstantAppsClient(@NonNull Context context) {
    super(
        context,
        ActivityLauncher.API,
        Api.ApiOptions.o,
        GoogleApi.Settings.c);
  }

  /**
   * Returns whether Instant Apps are enabled for the current device.
   *
   * 返回当前设备是否启用了Instant App.
   */
  @NonNull
  public Task<Boolean> queryInstantAppStatus() {
    // The call carries DEVICE_ENABLED_API as a required feature. It completes through
    // LaunchCallback and BooleanResultCallback.
    return doRead(
        TaskApiCall.builder()
            .run(new LaunchCallback(this))
            .setFeatures(InstantAppsFeatures.DEVICE_ENABLED_API)
            .setMethodKey(4805)
            .build());
  }

  @NonNull
  public Task<ParcelFileDescriptor> getCookieFileDescriptor() {
    // A null descriptor in an otherwise successful result makes the converter throw rather than
    // complete the task with null.
    return PendingResultUtil.toTask(
        instantAppsService.zza(asGoogleApiClient()), FileDescriptorConverter.INSTANCE);
  }

  @NonNull
  public final Task<LaunchData> getLaunchData(@NonNull String packageName) {
    // As with the cookie, a successful result with no LaunchData is rejected by
    // LaunchDataConverter.
    return PendingResultUtil.toTask(
        instantAppsService.zzb(asGoogleApiClient(), packageName),
        LaunchDataConverter.INSTANCE);
  }
}
