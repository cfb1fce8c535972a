/*
 * Wraps each loaded DataHolder in a PlayerStatsBuffer and sets it on the result holder; the
 * holder's status code is not read here, so every holder is passed on.
 */
package games.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;

public final class DataHolderLoadCallback extends ResultHolderBase
{

    public DataHolderLoadCallback(BaseImplementation.ResultHolder resultHolder)
    {
        super(resultHolder);
    }

    @Override
    public final void onLoadedHolder(DataHolder dataHolder)
    {
        setResultValue(new PlayerStatsBuffer(dataHolder));
    }
}
