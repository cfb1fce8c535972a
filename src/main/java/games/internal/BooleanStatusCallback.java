/*
 * Turns every boolean reply, whatever its code, into an AvailabilityResult that pairs a Status
 * built from the raw code with the flag, then sets it on the result holder.
 */
package games.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class BooleanStatusCallback extends ResultHolderBase
{

    public BooleanStatusCallback(BaseImplementation.ResultHolder resultHolder)
    {
        super(resultHolder);
    }

    @Override
    public final void onBooleanResult(int i, boolean flag)
    {
        setResultValue(new AvailabilityResult(new Status(i), flag));
    }
}
