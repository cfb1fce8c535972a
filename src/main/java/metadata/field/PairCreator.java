package metadata.field;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class PairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field 2 fills the string and field 3 fills the int. Every other field id goes to h0, and
        // a field that is absent leaves null or 0.
        int end = SafeParcelReader.i0(parcel);
        String stringValue = null;
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.X(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.h0(parcel, header);
                } else {
                    intValue = SafeParcelReader.Z(parcel, header);
                }
            } else {
                stringValue = SafeParcelReader.G(parcel, header);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new StringIntPair(stringValue, intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringIntPair[size];
    }
}
