package games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.games.PlayerBuffer;
import app.games.PlayersCallbacks.PlayersResult;

/**
 * Players result. The PlayerBuffer wraps the same holder the base class keeps, so both see the same
 * rows.
 */
public final class PlayersBuffer extends DataHolderResult implements PlayersResult {
    public final PlayerBuffer players;

    public PlayersBuffer(DataHolder dataHolder) {
        super(dataHolder);
        this.players = new PlayerBuffer(dataHolder);
    }

    @Override // app.games.PlayersCallbacks.PlayersResult
    public final PlayerBuffer getPlayers() {
        return this.players;
    }
}
