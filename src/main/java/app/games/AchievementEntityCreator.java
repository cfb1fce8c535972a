package app.games;

import android.os.Parcel;
import android.os.Parcelable;

public final class AchievementEntityCreator implements Parcelable.Creator {
    public static void writeEntity(AchievementEntity achievementEntity, Parcel parcel, int flags) {
        // Writes current steps as field 1, the only field the reader below picks out, so the field
        // numbers must stay matched.
        int start = z5.c_2.a(parcel);
        z5.c_2.F(parcel, 1, achievementEntity.getCurrentSteps());
        z5.c_2.b(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = z5.b_2.i0(parcel);
        // Stays 0 when the parcel has no field 1.
        int currentSteps = 0;
        while (parcel.dataPosition() < end) {
            int header = z5.b_2.X(parcel);
            // Only field 1 is read; every other field is skipped.
            if (z5.b_2.O(header) != 1) {
                z5.b_2.h0(parcel, header);
                continue;
            }
            currentSteps = z5.b_2.Z(parcel, header);
        }
        z5.b_2.N(parcel, end);
        return new AchievementEntity(currentSteps);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AchievementEntity[size];
    }
}
