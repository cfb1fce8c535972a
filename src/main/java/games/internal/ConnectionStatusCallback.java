/*
 * Callback that ignores everything but completion: when onComplete fires, it passes the result
 * ResultFactory builds from code 0 to the setResultValue it inherits from ResultHolderBase.
 */
package games.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;

import app.games.ResultFactory;

public final class ConnectionStatusCallback extends ResultHolderBase {
    public ConnectionStatusCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override // games.internal.GamesCallbacks
    public final void onComplete() {
        setResultValue(ResultFactory.createResult(0));
    }
}
