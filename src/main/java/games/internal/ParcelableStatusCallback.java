/*
 * Packs every ParcelableResult reply, whatever its code, into a CapabilitiesResult with a Status
 * built from the code, and sets it on the result holder.
 */
package games.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import games.capture.ParcelableResult;

public final class ParcelableStatusCallback extends ResultHolderBase
{

    public ParcelableStatusCallback(BaseImplementation.ResultHolder resultHolder)
    {
        super(resultHolder);
    }

    @Override
    public final void onParcelableResult(int i, ParcelableResult parcelableresult)
    {
        setResultValue(new CapabilitiesResult(new Status(i), parcelableresult));
    }
}
