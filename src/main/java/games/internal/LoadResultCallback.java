/*
 * Wraps each loaded DataHolder in an EventsResult and sets it on the result holder, without
 * reading the holder's status code here.
 */
package games.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;

public final class LoadResultCallback extends ResultHolderBase
{

    public LoadResultCallback(BaseImplementation.ResultHolder resultHolder)
    {
        super(resultHolder);
    }

    @Override
    public final void onDataHolderLoaded(DataHolder dataHolder)
    {
        setResultValue(new EventsResult(dataHolder));
    }
}
