/*
 * Decodes a PlayerLevel from a SafeParcel. It reads the header to find the end position, collects
 * field 1 as an int and fields 2 and 3 as longs, and skips any other id. It then verifies that the
 * position landed on the end and builds the PlayerLevel.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PlayerLevelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields stay zero; a parcel holding only field 1 with value 7 yields
        // PlayerLevel(7, 0, 0).
        int field1 = 0;
        long field2 = 0;
        long field3 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                field1 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                field2 = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.readLong(parcel, header);
            } else {
                // Skipping unknown ids by their declared size keeps the reader aligned with the
                // next header.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the fields consumed did not end exactly at the header's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field ids 1, 2 and 3 in that order.
        return new PlayerLevel(field1, field2, field3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlayerLevel[size];
    }
}
