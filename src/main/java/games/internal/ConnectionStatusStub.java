/*
 * Like ClaimStatusStub, but its success result tells which of the two success codes arrived.
 */
package games.internal;

import app.games.ErrorHelper;
import callback.ConnectionCallback;

public final class ConnectionStatusStub extends GamesCallbacks {
    /**
     * 接收结果的回调
     */
    public final ConnectionCallback callback;

    public ConnectionStatusStub(ConnectionCallback mediationCallback) {
        this.callback = mediationCallback;
    }

    @Override
    public final void a0(int statusCode, String str) {
        // Code 0 reports false and code 3003 reports true. Any other code, such as 7, goes to
        // ErrorHelper instead.
        if (statusCode == 0 || statusCode == 3003) {
            /**
             * 执行回调
             */
            this.callback.onConnectionResult(statusCode == 3003);
        } else {
            ErrorHelper.reportError(this.callback, statusCode);
        }
    }
}
