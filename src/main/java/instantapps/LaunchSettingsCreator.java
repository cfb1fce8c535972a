package instantapps;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class LaunchSettingsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every field id goes to h0. The result is always a new, empty LaunchSettings, whatever
        // the parcel contained.
        int end = SafeParcelReader.i0(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.X(parcel);
            SafeParcelReader.getFieldId(header);
            SafeParcelReader.h0(parcel, header);
        }
        SafeParcelReader.N(parcel, end);
        return new LaunchSettings();
    }

    @Override
    public final Object[] newArray(int size) {
        return new LaunchSettings[size];
    }
}
