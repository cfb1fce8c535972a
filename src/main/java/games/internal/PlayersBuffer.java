package games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.games.GameBuffer2;
import app.games.PlayersCallbacks.PlayersResult;

/**
 * Players result. The GameBuffer2 wraps the same holder the base class keeps, so both see the same
 * rows.
 */
public final class PlayersBuffer extends SolverCounter implements PlayersResult {
    public final GameBuffer2 players;

    public PlayersBuffer(DataHolder dataHolder) {
        super(dataHolder);
        this.players = new GameBuffer2(dataHolder);
    }

    @Override // app.games.PlayersCallbacks.PlayersResult
    public final GameBuffer2 getPlayers() {
        return this.players;
    }
}
