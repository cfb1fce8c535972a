/*
 * Requests a game load. Once the games client is connected, doExecute casts it to GamesClientImpl
 * and passes this operation to loadGame as the result holder.
 */
package app.games;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import games.internal.GamesClientImpl;

public final class GameLoadOperation extends GamesFailureOperation {
    public GameLoadOperation(GoogleApiClient client) {
        // No operation marker is passed, and GamesFailureOperation does not keep the one it
        // receives.
        super(client, null);
    }

    /**
     * The cast expects the client built for GAMES_API to be a GamesClientImpl, as
     * GamesClientBuilder produces; any other client type throws ClassCastException.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((GamesClientImpl) anyClient).loadGame(this);
    }
}
