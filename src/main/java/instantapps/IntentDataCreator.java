package instantapps;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.instantapps.InstantAppIntentData;

import safeparcel.SafeParcelReader;

public final class IntentDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field 1 holds the Intent, field 2 the int and field 3 the string. Other ids go to h0.
        // The values are passed in constructor order, and any absent field stays null or 0.
        int end = SafeParcelReader.i0(parcel);
        Intent intent = null;
        int intValue = 0;
        String stringValue = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.X(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.h0(parcel, header);
                    } else {
                        stringValue = SafeParcelReader.G(parcel, header);
                    }
                } else {
                    intValue = SafeParcelReader.Z(parcel, header);
                }
            } else {
                intent = SafeParcelReader.C(parcel, header, Intent.CREATOR);
            }
        }
        SafeParcelReader.N(parcel, end);
        // Unlike LaunchData, id 1 is a real field here and not reserved.
        return new InstantAppIntentData(intent, intValue, stringValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InstantAppIntentData[size];
    }
}
