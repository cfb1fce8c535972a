/*
 * Describes a single achievement record as a read-only interface, with getters for its text,
 * images, steps, experience points and owning player. Because it extends Freezable and Parcelable,
 * every implementation must also supply a frozen copy of itself and be writable to a Parcel.
 */
package app.achievement;

import app.games.Player;

import android.database.CharArrayBuffer;
import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.util.VisibleForTesting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.android.gms.common.data.Freezable;

@VisibleForTesting
public interface Achievement extends Freezable<Achievement>, Parcelable {
    /**
     * StateDef and TypeDef at the end are retained only in source, so nothing checks at runtime
     * that an int passed around as a state or type is one of these values.
     */
    int STATE_LOCKED = 0;
    int STATE_UNLOCKED = 1;
    int STATE_REVEALED = 2;
    int TYPE_STANDARD = 0;
    int TYPE_INCREMENTAL = 1;

    @Nullable
    String getFormattedXp();

    long getXpValue();

    /**
     * The copy methods fill a CharArrayBuffer owned by the caller instead of returning a new
     * String, so one buffer can be reused across many records.
     */
    void copyFormattedXp(@NonNull CharArrayBuffer p0);

    @Nullable
    String getFormattedTotalSteps();

    long getLastUpdatedTimestamp();

    void copyAchievementId(@NonNull CharArrayBuffer p0);

    void copyDescription(@NonNull CharArrayBuffer p0);

    int getTotalSteps();

    @NonNull
    String getAchievementId();

    @NonNull
    String getDescription();

    @NonNull
    String getName();

    @Deprecated
    @KeepName
    @Nullable
    String getRevealedImageUrl();

    int getState();

    int getType();

    @Deprecated
    @KeepName
    @Nullable
    String getUnlockedImageUrl();

    @NonNull
    Player getPlayer();

    void copyName(@NonNull CharArrayBuffer p0);

    @Nullable
    Uri getRevealedImageUri();

    @Nullable
    Uri getUnlockedImageUri();

    int getCurrentSteps();

    float getProgress();

    @Nullable
    Player getPlayerInfo();

    @NonNull
    String getPlayerId();
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeDef {}
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateDef {}
}
