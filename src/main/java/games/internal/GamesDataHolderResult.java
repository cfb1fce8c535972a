/*
 * Base result that takes its Status from the holder's own status code, converted by
 * StatusUtils.toStatus, and passes both holder and status to DataHolderResult.
 */
package games.internal;

import app.games.StatusUtils;
import games.internal.DataHolderResult;
import com.google.android.gms.common.data.DataHolder;

public class GamesDataHolderResult extends DataHolderResult
{

    public GamesDataHolderResult(DataHolder dataHolder)
    {
        super(dataHolder, StatusUtils.toStatus(dataHolder.getStatusCode()));
    }
}
