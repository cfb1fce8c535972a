/*
 * Rebuilds a FavaDiagnosticsEntity from a Parcel by reading tagged fields up to the end given in
 * the object header.
 */
package diagnostics;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

import parcel.ParcelReader;

public final class DiagnosticsEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        int thirdValue = 0;
        int firstValue = 0;
        // Fields may come in any order. Id 1 and id 3 are ints and id 2 is a string; any other id
        // is skipped, so unknown data does not stop the read. A field that is absent keeps its
        // default of 0 or null.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                firstValue = ParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 2) {
                str = ParcelReader.createString(parcel, readHeader);
            } else if (fieldId != 3) {
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                thirdValue = ParcelReader.readInt(parcel, readHeader);
            }
        }
        // Checks that the loop stopped exactly at the header's end position, so a field that
        // overran the object's bounds is caught here.
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // The constructor takes the values in the order id 1, id 2, id 3.
        return new FavaDiagnosticsEntity(firstValue, str, thirdValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FavaDiagnosticsEntity[size];
    }
}
