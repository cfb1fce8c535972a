package games.snapshot;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.data.Freezable;

/**
 * Represents a saved state, made of its metadata and its contents.
 */
public interface Snapshot extends Freezable<Snapshot>,Parcelable {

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
