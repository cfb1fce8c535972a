/*
 * Empty safe parcelable: writeToParcel writes only an object header with no fields, and
 * LaunchSettingsCreator skips any fields it meets and returns a new instance, so no state survives
 * a round trip.
 */
package instantapps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * Deprecated parcelable without fields.
 */
@Deprecated
@SafeParcelable.Class(creator = "LaunchSettingsCreator")
@SafeParcelable.Reserved(1)
public final class LaunchSettings extends AbstractSafeParcelable {

  public static final Parcelable.Creator<LaunchSettings> CREATOR = new LaunchSettingsCreator();

  @SafeParcelable.Constructor
  public LaunchSettings() {}

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(dest);
    // Finishing right after beginning records an object with no field bytes.
    SafeParcelWriter.finishObjectHeader(dest, start);
  }
}
