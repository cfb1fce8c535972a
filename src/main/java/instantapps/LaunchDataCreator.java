package instantapps;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a LaunchData from the stream that LaunchData.writeToParcel writes. createFromParcel
 * reads field headers until the object's end offset, keeps ids 2 to 5 and calls the constructor,
 * which also recomputes the bitmap from the teleporter. newArray gives typed arrays.
 */
public final class LaunchDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field ids 2 to 5 mirror LaunchData.writeToParcel: Intent, package name, label, then
        // teleporter. Unknown ids, including the reserved 1, go to skipUnknownField.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        String packageName = null;
        String applicationLabel = null;
        // It stays null when field 5 is absent, as when writeToParcel skipped a null teleporter;
        // LaunchData then stores a null bitmap.
        BitmapTeleporter bitmapTeleporter = null;
        // Repeated ids overwrite earlier values, so the last occurrence wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    if (fieldId != 4) {
                        if (fieldId != 5) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            bitmapTeleporter = SafeParcelReader.createParcelable(parcel, header, BitmapTeleporter.CREATOR);
                        }
                    } else {
                        applicationLabel = SafeParcelReader.createString(parcel, header);
                    }
                } else {
                    packageName = SafeParcelReader.createString(parcel, header);
                }
            } else {
                intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
            }
        }
        // Throws when reading ended anywhere but the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Any field missing from the parcel reaches the constructor as null, and the getters are
        // marked Nullable for that case.
        return new LaunchData(intent, packageName, applicationLabel, bitmapTeleporter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LaunchData[size];
    }
}
