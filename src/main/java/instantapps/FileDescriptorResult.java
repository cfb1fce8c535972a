package instantapps;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Result;

import androidx.annotation.Nullable;

/** Wraps a parcel file descriptor in a Result object. */
public interface FileDescriptorResult extends Result {
  /**
   * This may be null. FileDescriptorConverter turns a null into an exception.
   */
  @Nullable
  public ParcelFileDescriptor getFileDescriptor();
}
