package games.snapshot;

import app.games.Game;
import app.games.Player;

import android.database.CharArrayBuffer;
import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.data.Freezable;

/**
 * Provides metadata about a specific {@link Snapshot}.
 */
public interface SnapshotMetadata extends Freezable<SnapshotMetadata>,Parcelable {

    /**
     * The unique ID of this Snapshot.
     */
    @NonNull
    String getSnapshotId();

    /**
     * The name to be displayed for this Snapshot.
     */
    @NonNull
    String getDisplayName();

    /**
     * Returns the description for this Snapshot.
     */
    @NonNull
    String getDescription();

    /**
     * The played time stored in this snapshot.
     *
     * If not set, this will return {@link #UNSET_VALUE}.
     */
    long getPlayedTime();

    /**
     * Last modification time of this snapshot. Both unset markers below are -1, so a played time
     * or progress of -1 cannot be told apart from unset. Builder.copyFrom maps a -1 played time to
     * no change, but copies a -1 progress value as it is.
     */
    long getLastModifiedTimestamp();
    /**
     * The progress value stored in this snapshot.
     */
    long getProgressValue();

    /**
     * Returns the Owner of this snapshot.
     */
    @NonNull
    Player getOwner();

    /**
     * Get the unique name of this snapshot.
     */
    @Nullable
    String getUniqueName();

    /**
     * Returns the aspect ratio of the cover image of this Snapshot.
     */
    float getAspectRatio();

    /**
     * Uri for this Snapshot's cover image.
     */
    @Nullable
    Uri getCoverImageUri();

    /**
     * The Game that this Snapshot is associated with.
     */
    @NonNull
    Game getGame();

    /**
     * Returns the URL of this Snapshot's cover image.
     */
    @Deprecated
    @KeepName
    @Nullable
    String getCoverImageUrl();

    /**
     * The filename associated with this snapshot's data.
     */
    @NonNull
    String getFileName();

    /**
     * Returns whether this snapshot has a change pending.
     */
    boolean hasChangePending();
    /**
     * Copy the description string into a CharArrayBuffer.
     *
     * @param dataOut Destination for the description String.
     */
    void copyDescription(@NonNull CharArrayBuffer dataOut);


    /**
     * Value that represents an unset or empty progress/playtime value.
     */
    long UNSET_ID = -1L;

    /**
     * Value that marks an unset played time.
     */
     long UNSET_VALUE = -1L;
}
