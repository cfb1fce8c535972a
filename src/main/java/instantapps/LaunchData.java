/*
 * Holds an app's launch intent, package name, label and BitmapTeleporter as a safe parcelable.
 * writeToParcel writes ids 2 to 5, and LaunchDataCreator reads those ids back into the
 * constructor. The bitmap is not written to the parcel; each constructor call, including one made
 * from a parcel, recomputes it from the teleporter.
 */
package instantapps;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Contains the launch information of an Instant App.
 */
@SafeParcelable.Class(creator = "LaunchDataCreator")
@SafeParcelable.Reserved(1)
public class LaunchData extends AbstractSafeParcelable {

    /**
     * Parcelable lookup uses this public static CREATOR, which reads with LaunchDataCreator.
     */
    @NonNull
    public static final Parcelable.Creator<LaunchData> CREATOR = new LaunchDataCreator();

    @SafeParcelable.Field(getter = "getIntent", id = 2)
    public final Intent intent;
    /**
     * It has no Field annotation, so it is never parcelled; it is null when the teleporter is
     * null.
     */
    @Nullable
    public final Bitmap bitmap;
    @SafeParcelable.Field(getter = "getPackageName", id = 3)
    public final String packageName;
    @SafeParcelable.Field(getter = "getApplicationLabel", id = 4)
    public final String applicationLabel;
    /**
     * Id 5 has no getter, so writeToParcel reads this field directly.
     */
    @SafeParcelable.Field(id = 5)
    public final BitmapTeleporter bitmapTeleporter;

    @SafeParcelable.Constructor
    public LaunchData(
            @NonNull @SafeParcelable.Param(id = 2) Intent intent,
            @NonNull @SafeParcelable.Param(id = 3) String packageName,
            @NonNull @SafeParcelable.Param(id = 4) String applicationLabel,
            @NonNull @SafeParcelable.Param(id = 5) BitmapTeleporter bitmapTeleporter) {
        this.intent = intent;
        this.packageName = packageName;
        this.applicationLabel = applicationLabel;
        this.bitmapTeleporter = bitmapTeleporter;
        // A null teleporter gives a null bitmap instead of a NullPointerException.
        this.bitmap = bitmapTeleporter != null ? bitmapTeleporter.C2() : null;
    }

    /** Returns the bitmap taken from the bitmap teleporter, or null if there is none */
    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Returns the label of the app */
    @Nullable
    public String getApplicationLabel() {
        return applicationLabel;
    }

    /** Returns the launch intent */
    @Nullable
    public Intent getIntent() {
        return intent;
    }

    /** Returns the package name of the app */
    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // These ids must match the annotations and LaunchDataCreator. The false argument means a
        // null value writes no field at all, so the creator leaves that value null.
        SafeParcelWriter.writeParcelable(parcel, 2, getIntent(), flags, false);
        SafeParcelWriter.writeString(parcel, 3, getPackageName(), false);
        SafeParcelWriter.writeString(parcel, 4, getApplicationLabel(), false);
        SafeParcelWriter.writeParcelable(parcel, 5, this.bitmapTeleporter, flags, false);
        // finishObjectHeader fills in the total size at start, and the reader's
        // validateObjectHeader takes its end offset from that size.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

}
