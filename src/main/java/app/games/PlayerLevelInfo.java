/*
 * Immutable snapshot of a player's experience: the total XP, the time of the last level-up, and
 * the current and next PlayerLevel. The constructor rejects an XP total of -1 and null levels
 * before storing anything. writeToParcel encodes the four values as SafeParcel fields 1 to 4,
 * keyed by id. equals and hashCode cover all four values, and isMaxLevel is true when the next
 * level equals the current one.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import games.internal.ParcelableBase;

@SafeParcelable.Class(creator = "PlayerLevelInfoCreator")
@SafeParcelable.Reserved(1000)
public final class PlayerLevelInfo extends ParcelableBase {
    @NonNull
    public static final Parcelable.Creator<PlayerLevelInfo> CREATOR = new PlayerLevelCreator2();
    @SafeParcelable.Field(getter = "getCurrentXpTotal", id = 1)
    public final long currentXpTotal;
    /**
     * Ids need not follow declaration order: currentLevel is id 3 while lastLevelUpTimestamp,
     * declared after it, is id 2; the encoding uses the ids, not field order.
     */
    @SafeParcelable.Field(getter = "getCurrentLevel", id = 3)
    public final PlayerLevel currentLevel;
    @SafeParcelable.Field(getter = "getLastLevelUpTimestamp", id = 2)
    public final long lastLevelUpTimestamp;
    @SafeParcelable.Field(getter = "getNextLevel", id = 4)
    public final PlayerLevel nextLevel;

    @SafeParcelable.Constructor
    public PlayerLevelInfo(@SafeParcelable.Param(id = 1) long currentXpTotal, @SafeParcelable.Param(id = 2) long lastLevelUpTimestamp, @NonNull @SafeParcelable.Param(id = 3) PlayerLevel currentLevel, @NonNull @SafeParcelable.Param(id = 4) PlayerLevel nextLevel) {
        // An XP total of -1 makes checkArgument throw IllegalArgumentException, and a null level
        // makes checkNotNull throw NullPointerException, all before any field is assigned.
        Preconditions.checkArgument(currentXpTotal != -1);
        Preconditions.checkNotNull(currentLevel);
        Preconditions.checkNotNull(nextLevel);
        this.currentXpTotal = currentXpTotal;
        this.lastLevelUpTimestamp = lastLevelUpTimestamp;
        this.currentLevel = currentLevel;
        this.nextLevel = nextLevel;
    }

    @NonNull
    public PlayerLevel getCurrentLevel() {
        return this.currentLevel;
    }

    public long getCurrentXpTotal() {
        return this.currentXpTotal;
    }

    public long getLastLevelUpTimestamp() {
        return this.lastLevelUpTimestamp;
    }

    @NonNull
    public PlayerLevel getNextLevel() {
        return this.nextLevel;
    }

    public boolean isMaxLevel() {
        // Compares with PlayerLevel.equals, so a player whose next level equals the current one
        // counts as at the maximum; current level 10 with next level 10 reports true.
        return this.currentLevel.equals(this.nextLevel);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The instanceof test runs first and also rejects null.
        if (!(obj instanceof PlayerLevelInfo)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        PlayerLevelInfo playerLevelInfo = (PlayerLevelInfo) obj;
        // The longs are boxed for Objects.equal, while the levels compare through their own
        // equals.
        return Objects.equal(Long.valueOf(this.currentXpTotal), Long.valueOf(playerLevelInfo.currentXpTotal)) && Objects.equal(Long.valueOf(this.lastLevelUpTimestamp), Long.valueOf(playerLevelInfo.lastLevelUpTimestamp)) && Objects.equal(this.currentLevel, playerLevelInfo.currentLevel) && Objects.equal(this.nextLevel, playerLevelInfo.nextLevel);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four values that equals compares, so equal objects get equal hashes.
        return Objects.hashCode(Long.valueOf(this.currentXpTotal), Long.valueOf(this.lastLevelUpTimestamp), this.currentLevel, this.nextLevel);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // beginObjectHeader reserves the header and returns its start, so finishObjectHeader can
        // write the total length back after all fields are written.
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, getCurrentXpTotal());
        SafeParcelWriter.writeLong(parcel, 2, getLastLevelUpTimestamp());
        // With writeNull false a null level would simply be omitted; the constructor's checks
        // ensure both levels are present.
        SafeParcelWriter.writeParcelable(parcel, 3, getCurrentLevel(), flags, false);
        SafeParcelWriter.writeParcelable(parcel, 4, getNextLevel(), flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
