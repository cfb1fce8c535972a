/*
 * Rebuilds an InstantAppIntentData from a safe-parcel stream. createFromParcel walks each field
 * header up to the end offset taken from the object header, keeps the three known fields and
 * passes them to the constructor. newArray gives the typed arrays that Parcelable needs.
 */
package instantapps;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.instantapps.InstantAppIntentData;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field 1 holds the Intent, field 2 the int and field 3 the string. Other ids go to
        // skipUnknownField. The values are passed in constructor order, and any absent field
        // stays null or 0.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        int intValue = 0;
        String stringValue = null;
        // The loop stops at the end offset, so fields that belong to whatever follows in the
        // parcel are not consumed; a repeated field id overwrites the earlier value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        stringValue = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    intValue = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            }
        }
        // Throws when the read position does not match the end offset, so a field length that
        // overruns the object is reported instead of read past.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new InstantAppIntentData(intent, intValue, stringValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InstantAppIntentData[size];
    }
}
