package instantapps;

import com.google.android.gms.common.api.Result;

import androidx.annotation.Nullable;

/** Wraps the launch information in a Result object. */
public interface LaunchDataResult extends Result {
  /**
   * This may be null. LaunchDataConverter turns a null into an exception.
   */
  @Nullable
  public LaunchData getLaunchData();
}
