/*
 * Combines the two holders of a paired reply into one LeaderboardResult, first holder first, and
 * sets it on the result holder without checking either holder's status code.
 */
package games.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;

public final class DataHolderPairCallback extends ResultHolderBase
{

    public DataHolderPairCallback(BaseImplementation.ResultHolder resultHolder)
    {
        super(resultHolder);
    }

    @Override
    public final void onDataHolderPair(DataHolder dataHolder, DataHolder dataHolder1)
    {
        setResultValue(new LeaderboardResult(dataHolder, dataHolder1));
    }
}
