/*
 * Load result that exposes a DataHolder's rows as a GameBuffer, with the holder also kept by
 * DataHolderResult.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.games.GameBuffer;
import app.games.GamesApi;

public final class GamesResult extends DataHolderResult implements GamesApi.GamesResult {
    public final GameBuffer games;

    public GamesResult(DataHolder dataHolder) {
        super(dataHolder);
        // The buffer and the superclass share this DataHolder, so both read the same rows.
        this.games = new GameBuffer(dataHolder);
    }

    @Override // app.games.GamesApi.GamesResult
    public final GameBuffer getGames() {
        return this.games;
    }
}
