/*
 * Turns each snapshot holder into a SnapshotMetadataResult, which takes the holder's first row and
 * status, and sets that result on the result holder.
 */
package games.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;

public final class SnapshotResultHolderCallback extends ResultHolderBase
{

    public SnapshotResultHolderCallback(BaseImplementation.ResultHolder resultHolder)
    {
        super(resultHolder);
    }

    @Override
    public final void onSnapshotHolder(DataHolder dataHolder)
    {
        setResultValue(new SnapshotMetadataResult(dataHolder));
    }
}
