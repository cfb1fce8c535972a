/*
 * Presents one DataHolder row as a current-steps record and reads the step count through the
 * column set given at construction, with 0 as the fallback. freeze, toString, equals, hashCode and
 * writeToParcel all delegate to AchievementEntity. writeToParcel first copies the row into an
 * AchievementEntity and then writes that copy through AchievementEntityCreator, so a row and its
 * copy produce the same parcel.
 */
package app.games;

import androidx.annotation.Nullable;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;

@SuppressLint(value="ParcelCreator")
public final class GameRef
extends OptionalDataRow
implements GameStatus {
    public final g7.i_2 columns;

    public GameRef(DataHolder dataHolder, int row, g7.i_2 columns) {
        super(dataHolder, row);
        this.columns = columns;
    }

    @Override
    public final Object freeze() {
        return new AchievementEntity(this);
    }

    @Override
    public final int getCurrentSteps() {
        return this.getIntOrDefault(this.columns.L, 0);
    }

    // True when the column exists and holds a non-null value.
    public final boolean hasUsableColumn() {
        g7.i_2 cols = this.columns;
        return this.y(cols.L) && !this.z(cols.L);
    }

    public final String toString() {
        return AchievementEntity.toStringOf(this);
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        AchievementEntity achievementEntity = new AchievementEntity(this);
        AchievementEntityCreator.writeEntity(achievementEntity, parcel, flags);
    }

    @Override
    public final int describeContents() {
        // The written data holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        return AchievementEntity.equalTo(this, object);
    }

    @Override
    public final int hashCode() {
        return AchievementEntity.hashCodeOf(this);
    }
}
