package app.games;

import android.database.CharArrayBuffer;
import android.net.Uri;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;

/**
 * Because it extends Parcelable, every implementation must also be writable to a Parcel.
 */
public interface Game
extends x5.i_2<Game>,
Parcelable {
    @h.o0_2
    public String getApplicationId();

    /**
     * The copy methods return nothing and write into the buffer the caller passes in.
     */
    public void copyDisplayNameToBuffer(@h.o0_2 CharArrayBuffer buffer);

    /**
     * KeepName keeps this method name fixed through code shrinking, so do not rename it. The same
     * holds for the other two URL getters.
     */
    @Deprecated
    @KeepName
    @h.o0_2
    public String getIconImageUrl();

    public void copyDescriptionToBuffer(@h.o0_2 CharArrayBuffer buffer);

    @h.o0_2
    public String getDisplayName();

    @h.o0_2
    public String getSecondaryCategory();

    @Deprecated
    @KeepName
    @h.o0_2
    public String getHiResImageUrl();

    public int getPlayerCount();

    @h.o0_2
    public String getThemeColor();

    public int getAchievementCount();

    @Deprecated
    @KeepName
    @h.o0_2
    public String getFeaturedImageUrl();

    @h.o0_2
    public String getLeaderboardId();

    public boolean isRealtimeEnabled();

    public boolean isMuted();

    public boolean isFeatureEnabled();

    public void copyDeveloperNameToBuffer(@h.o0_2 CharArrayBuffer buffer);

    @Deprecated
    public boolean isIndexable();

    @h.o0_2
    public String getDeveloperName();

    @h.o0_2
    public Uri getIconImageUri();

    @h.o0_2
    public String getPrimaryCategory();

    @h.o0_2
    public Uri getHiResImageUri();

    @h.o0_2
    public String getDescription();

    public boolean isTurnBasedEnabled();

    @h.o0_2
    public Uri getFeaturedImageUri();

    public boolean isGroupable();

    @Deprecated
    public boolean isPlayEnabled();

    public boolean isInstance();
}
