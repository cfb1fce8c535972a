package games.snapshot;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.common.data.BitmapTeleporter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Describes a change to the metadata of a {@link Snapshot}. Use {@code Builder} to create a
 * metadata change set.
 */
public interface SnapshotMetadataChange {

    public final static @NonNull SnapshotMetadataChange EMPTY = new SnapshotMetadataChangeImpl();

    /**
     * Return a description change, or null if no change is to be made.
     */
    @Nullable
    String getDescription();

    /**
     * Returns the progress value change for this snapshot, or null if no change is to be made.
     */
    @Nullable
    Long getProgressValue();

    /**
     * Returns the played time change for this snapshot, or null if no change is to be made.
     */
    @Nullable
    Long getPlayedTime();

    /**
     * Return a Bitmap change, or null if no change is to be made.
     */

    @Nullable
    Bitmap getCoverImage();

    /**
     * Get a bitmap teleporter for the cover image.
     */
    @Nullable
    BitmapTeleporter getCoverImageTeleporter();

    /**
     * Builder class to use when creating a {@code SnapshotMetadataChange} object.
     */
    public static final class Builder {

        /**
         * A null field means no change to that value; the boxed Long types let null stand for
         * that.
         */
        public String description;
        public Long playedTime;
        public Long progressValue;
        // Mutually exclusive.
        public BitmapTeleporter coverImageTeleporter;
        /**
         * At most one of this and coverImageTeleporter should be set. setCoverImage clears this
         * Uri, and copyFrom clears the teleporter when it copies a Uri. Assigning these public
         * fields directly bypasses that rule.
         */
        public Uri coverImageUri;

        /**
         * Builds the {@code SnapshotMetadataChange} object.
         */
        public @NonNull SnapshotMetadataChange build() {
            // Both cover fields are passed through as they stand; build() does not enforce that
            // only one is set.
            return new SnapshotMetadataChangeImpl(
                    description, playedTime, coverImageTeleporter, coverImageUri, progressValue);
        }

        /**
         * Set the description for a snapshot.
         *
         * @param description The description of the snapshot.
         */
        public @NonNull Builder setDescription(@NonNull String description) {
            this.description = description;
            return this;
        }

        /**
         * Set the cover image for a snapshot. This clears any cover image Uri.
         *
         * @param coverImage The Bitmap representing the save snapshot.
         */
        public @NonNull Builder setCoverImage(@NonNull Bitmap coverImage) {
            // The Bitmap is wrapped when set, so later changes to the builder's Uri do not affect
            // it.
            this.coverImageTeleporter = new BitmapTeleporter(coverImage);
            this.coverImageUri = null;
            return this;
        }

        /**
         * Set the played time for a snapshot.
         *
         * @param playedTime The played time stored with this Snapshot.
         */
        public @NonNull Builder setPlayedTime(long playedTime) {
            this.playedTime = playedTime;
            return this;
        }

        /**
         * Single value representing how much gameplay has been saved to this Snapshot.
         *
         * @param progressValue The progress of the user in-game.
         */
        public @NonNull Builder setProgressValue(long progressValue) {
            this.progressValue = progressValue;
            return this;
        }

        /**
         * Fills in the fields of this builder from the given {@link SnapshotMetadata} instance.
         *
         * @param copy The {@link SnapshotMetadata} instance to copy from.
         */
        public @NonNull Builder copyFrom(@NonNull SnapshotMetadata copy) {
            // getDescription is non-null, so copying always produces a description change.
            description = copy.getDescription();
            // The getters return primitives, so every value is boxed here; playedTime becomes null
            // below if it is unset.
            playedTime = Long.valueOf(copy.getPlayedTime());
            progressValue = Long.valueOf(copy.getProgressValue());

            // Copying an unset played time gives no change, not a change to -1.
            if (playedTime.longValue() == SnapshotMetadata.UNSET_VALUE) {
                playedTime = null;
            }

            // When the source has no cover Uri, any teleporter already set on this builder is
            // kept.
            coverImageUri = copy.getCoverImageUri();
            if (coverImageUri != null) {
                coverImageTeleporter = null;
            }

            return this;
        }

    }

}
