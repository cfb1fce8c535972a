/*
 * Routes players-loaded and player-buffer replies the same way: each holder is wrapped in a
 * PlayersBuffer and set on the result holder, with no status check.
 */
package games.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;

public final class SnapshotListCallback extends ResultHolderBase
{

    public SnapshotListCallback(BaseImplementation.ResultHolder resultHolder)
    {
        super(resultHolder);
    }

    @Override
    public final void onPlayersLoaded(DataHolder dataHolder)
    {
        setResultValue(new PlayersBuffer(dataHolder));
    }

    @Override
    public final void onPlayerBuffer(DataHolder dataHolder)
    {
        setResultValue(new PlayersBuffer(dataHolder));
    }
}
