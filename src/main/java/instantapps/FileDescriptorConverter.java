/*
 * Turns a FileDescriptorResult into its ParcelFileDescriptor for PendingResultUtil.toTask through
 * the shared INSTANCE; convert casts the result, and checkNotNull throws when the descriptor is
 * null.
 */
package instantapps;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.Preconditions;

public final class FileDescriptorConverter implements PendingResultUtil.ResultConverter {
  public static final FileDescriptorConverter INSTANCE = new FileDescriptorConverter();

  @Override
  public final Object convert(Result result) {
    return Preconditions.checkNotNull(((FileDescriptorResult) result).getFileDescriptor());
  }
}
