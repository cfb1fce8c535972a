/*
 * Unwraps a LaunchDataResult into its LaunchData for PendingResultUtil.toTask through the shared
 * INSTANCE; checkNotNull throws when the result carries no launch data.
 */
package instantapps;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.Preconditions;

public final class LaunchDataConverter implements PendingResultUtil.ResultConverter {
  public static final LaunchDataConverter INSTANCE = new LaunchDataConverter();

  @Override
  public final Object convert(Result result) {
    return Preconditions.checkNotNull(((LaunchDataResult) result).getLaunchData());
  }
}
