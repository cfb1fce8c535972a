/*
 * A read-only contract for one player record, whether it comes from a PlayerBuffer row or from a
 * parcel; the copy methods fill a CharArrayBuffer that the caller owns. Parcelable means every
 * implementing class must also provide a static CREATOR, and VisibleForTesting only documents that
 * wider access exists for tests.
 */
package app.games;

import android.database.CharArrayBuffer;
import android.net.Uri;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepName;
import com.google.android.gms.common.data.Freezable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import games.player.ScoreInfo;

import com.google.android.gms.common.util.VisibleForTesting;

/**
 * Read-only view of one player. Freezable gives a stable copy, and Parcelable lets it cross
 * processes.
 */
@VisibleForTesting
public interface Player extends Freezable<Player>, Parcelable {
    /**
     * Both unset markers are -1.
     */
    public static final long UNSET_VALUE_A = -1;
    /**
     * Interface fields are implicitly public, static and final, so these constant values are
     * inlined into callers at compile time.
     */
    public static final long UNSET_VALUE_B = -1;

    /**
     * Source retention drops the annotation during compiling; it only marks which int values are
     * meant, and its members are ordinary int constants that can be used on their own.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameStatusFlags {
        public static final int STATUS_ZERO = 0;
        public static final int STATUS_NEGATIVE_ONE = -1;
        public static final int STATUS_FOUR = 4;
    }

    /**
     * Like GameStatusFlags, this is checked only in source; the type values run from 0 to 3
     * without gaps.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameTypeFlags {
        public static final int TYPE_0 = 0;
        public static final int TYPE_1 = 1;
        public static final int TYPE_2 = 2;
        public static final int TYPE_3 = 3;
    }

    boolean isAvailable();

    /**
     * Deprecated members stay callable; callers only get a compiler warning.
     */
    @Deprecated
    long getLastUpdatedTimestamp();

    /**
     * Copies the description into the caller's buffer, so no new String is made per call.
     */
    void copyDescription(@NonNull CharArrayBuffer charArrayBuffer);

    @Nullable
    GameRelation getRelatedPlayer();

    @Nullable
    PlayerLevelInfo getLevelInfo();

    long getLastPlayedTimestamp();

    @Nullable
    Uri getBannerImageUri();

    /**
     * Copies the title into the caller's buffer, so no new String is made per call.
     */
    void copyTitle(@NonNull CharArrayBuffer charArrayBuffer);

    @Nullable
    Uri getHiResImageUri();

    /**
     * NonNull is a contract for callers and tools; nothing checks it at run time, so
     * implementations must keep it themselves.
     */
    @NonNull
    String getGameId();

    /**
     * KeepName stops code shrinking from renaming these getters, so lookups by name still find
     * them. Prefer the Uri getters.
     */
    @Deprecated
    @KeepName
    @Nullable
    String getBannerImageLandscapeUrl();

    @Deprecated
    @KeepName
    @Nullable
    String getBannerImagePortraitUrl();

    @Deprecated
    @KeepName
    @Nullable
    String getHiResImageUrl();

    @Deprecated
    @KeepName
    @Nullable
    String getIconImageUrl();

    /**
     * May be null, unlike getGameId and getDescription.
     */
    @Nullable
    String getTitle();

    @Nullable
    Uri getIconUri();

    boolean isMuted();

    @Nullable
    GameStatus getGameStatus();

    @Nullable
    Uri getFeaturedImageUri();

    /**
     * Never null. It can still be empty.
     */
    @NonNull
    String getDescription();

    @Deprecated
    int getPlayStateCode();

    long getSnapshotTimestamp();

    @Nullable
    ScoreInfo getScoreInfo();

    @Nullable
    String getRecordName();

    @Nullable
    String getCategory();

    /**
     * Never null.
     */
    @NonNull
    String getInstanceId();

    boolean isCompetitionEnabled();

    boolean isMultiplayerEnabled();

    boolean isWebEnabled();
}
