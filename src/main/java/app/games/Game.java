/*
 * Defines read access to a game's metadata: text fields such as names, categories, description and
 * theme color, image URIs with deprecated URL-string counterparts, player and achievement counts,
 * and boolean flags. Because it extends Freezable and Parcelable, an implementation can produce a
 * stable copy through freeze and can be written to a Parcel.
 */
package app.games;

import androidx.annotation.NonNull;

import android.database.CharArrayBuffer;
import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;

import com.google.android.gms.common.data.Freezable;

public interface Game
extends Freezable<Game>,
Parcelable {
    @NonNull
    public String getApplicationId();

    /**
     * Fills a caller-supplied buffer instead of returning a new String.
     */
    public void copyDisplayNameToBuffer(@NonNull CharArrayBuffer buffer);

    /**
     * KeepName stops code shrinking from renaming this method, and getIconImageUri is its
     * non-deprecated form.
     */
    @Deprecated
    @KeepName
    @NonNull
    public String getIconImageUrl();

    public void copyDescriptionToBuffer(@NonNull CharArrayBuffer buffer);

    @NonNull
    public String getDisplayName();

    @NonNull
    public String getSecondaryCategory();

    @Deprecated
    @KeepName
    @NonNull
    public String getHiResImageUrl();

    public int getPlayerCount();

    @NonNull
    public String getThemeColor();

    public int getAchievementCount();

    @Deprecated
    @KeepName
    @NonNull
    public String getFeaturedImageUrl();

    @NonNull
    public String getLeaderboardId();

    public boolean isRealtimeEnabled();

    public boolean isMuted();

    public boolean isFeatureEnabled();

    public void copyDeveloperNameToBuffer(@NonNull CharArrayBuffer buffer);

    @Deprecated
    public boolean isIndexable();

    @NonNull
    public String getDeveloperName();

    @NonNull
    public Uri getIconImageUri();

    @NonNull
    public String getPrimaryCategory();

    @NonNull
    public Uri getHiResImageUri();

    @NonNull
    public String getDescription();

    public boolean isTurnBasedEnabled();

    @NonNull
    public Uri getFeaturedImageUri();

    public boolean isGroupable();

    @Deprecated
    public boolean isPlayEnabled();

    public boolean isInstance();
}
