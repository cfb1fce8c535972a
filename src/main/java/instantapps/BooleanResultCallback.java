/*
 * Completes a task with the boolean a service reply carries: zzb passes the status and value to
 * TaskUtil.setResultOrApiException, which sets the result or fails the task with an ApiException.
 */
package instantapps;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.instantapps.zzd;

import tasks.TaskCompletionSource;

public final class BooleanResultCallback extends zzd {
  public final TaskCompletionSource callback;

  /**
   * The client argument is not stored; only the completion source is kept for zzb.
   */
  public BooleanResultCallback(
      InstantAppsClient instantAppsClient, TaskCompletionSource taskCompletionSource) {
    this.callback = taskCompletionSource;
  }

  @Override
  public final void zzb(Status status, boolean value) {
    TaskUtil.setResultOrApiException(status, Boolean.valueOf(value), this.callback);
  }
}
