package games.snapshot;

import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * This class represents a binary blob of data that is part of a
 * {@link Snapshot}.
 */
public interface SnapshotContents extends Parcelable {

    /**
     * Returns a boolean indicating if this instance has been closed yet.
     */
    boolean isClosed();

    /**
     * Returns a handle to the underlying file.
     */
    @NonNull
    ParcelFileDescriptor getParcelFileDescriptor();

    /**
     * Reads and returns all the contents of this object.
     */
    @NonNull
    byte[] readFully() throws IOException;

    /**
     * Reads a range into the provided buffer from the underlying file
     * contents.
     *
     * @param srcOffset The offset into the underlying file.
     * @param dst Bytes read from the content file are written into this array.
     * @param offset The offset within the buffer at which to write data read from the file.
     * @param numBytes The number of bytes to read from the file.
     */
    boolean readRange(int srcOffset, @NonNull byte[] dst, int offset, int numBytes);

    /**
     * Write bytes to the underlying file.
     *
     * @param buffer The raw file contents to be written to the underlying snapshot image.
     */
    boolean writeBytes(@NonNull byte[] buffer);

    /**
     * After this call, isClosed() reports true.
     */
    void close();

    @NonNull
    l6.a_2 getContents();

}
