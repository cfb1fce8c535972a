package instantapps;

import android.content.ComponentName;

import androidx.annotation.Nullable;

/**
 * API for obtaining information of caller of {@see android.app.Activity#startActivityForResult}.
 *
 * 用于获取{@see android.app.Activity#startActivityForResult}的调用者信息的API.
 */
public interface CallingInfo {

  /**
   * Returns the caller activity.
   *
   * 返回调用者的activity.
   */
  @Nullable
  public ComponentName getCallingActivity();

  /**
   * Returns the caller package name.
   *
   * 返回调用者包名.
   */
  @Nullable
  public String getCallingPackage();
}
