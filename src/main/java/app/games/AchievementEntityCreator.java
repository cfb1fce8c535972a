/*
 * Writes and reads an achievement entity's current step count in the safe-parcel format.
 * writeEntity wraps field 1 in an object header. createFromParcel walks the fields up to the
 * header's end, keeps the last value of field 1, skips the others and then builds the entity. If
 * field 1 is absent, the step count stays zero.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AchievementEntityCreator implements Parcelable.Creator {
    public static void writeEntity(AchievementEntity achievementEntity, Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, achievementEntity.getCurrentSteps());
        // Completes the header begun at start so that a reader can find where the object ends.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int currentSteps = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Only field 1 is read; every other field is skipped.
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            currentSteps = SafeParcelReader.readInt(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new AchievementEntity(currentSteps);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AchievementEntity[size];
    }
}
