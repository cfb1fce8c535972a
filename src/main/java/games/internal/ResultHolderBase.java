/*
 * Base for callbacks that report through a result holder: the constructor rejects a null holder
 * with the message "Holder must not be null", and setResultValue forwards any object to it.
 */
package games.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;

public class ResultHolderBase extends GamesCallbacks
{

    public final BaseImplementation.ResultHolder resultHolder;

    public ResultHolderBase(BaseImplementation.ResultHolder resultHolder1)
    {
        resultHolder = Preconditions.checkNotNull(resultHolder1, "Holder must not be null");
    }

    public final void setResultValue(Object obj)
    {
        resultHolder.setResult(obj);
    }
}
