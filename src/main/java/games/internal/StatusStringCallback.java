/*
 * Wraps every string reply, success or not, in a SnapshotIdResult carrying the code as a Status
 * together with the string, then sets it on the result holder.
 */
package games.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;

public final class StatusStringCallback extends ResultHolderBase
{

    public StatusStringCallback(BaseImplementation.ResultHolder resultHolder)
    {
        super(resultHolder);
    }

    @Override
    public final void onStringResult(int i, String s)
    {
        setResultValue(new SnapshotIdResult(i, s));
    }
}
