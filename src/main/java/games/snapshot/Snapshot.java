package games.snapshot;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import x5.i_2;

/**
 * Represents a saved state, made of its metadata and its contents.
 */
public interface Snapshot extends i_2<Snapshot>,Parcelable {

    /**
     * Returns the metadata of this {@link Snapshot}.
     */
    @NonNull
    SnapshotMetadata getMetadata();

    /**
     * Returns the contents of this {@link Snapshot}, containing the actual save data.
     */
    @NonNull
    SnapshotContents getSnapshotContents();
}
