/*
 * Connection callback that forwards a status code from a0 to a ConnectionCallback, treating two
 * codes as success.
 */
package games.internal;

import app.games.ErrorHelper;
import callback.ConnectionCallback;

public final class ClaimStatusStub extends GamesCallbacks {
    /**
     * 接收结果的回调
     */
    public final ConnectionCallback connectionCallback;

    public ClaimStatusStub(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    @Override
    public final void a0(int statusCode, String str) {
        // Codes 0 and 3003 both count as success and pass null as the result. For example, 7 goes
        // to ErrorHelper with the callback and code.
        if (statusCode == 0 || statusCode == 3003) {
            /**
             * 执行回调
             */
            this.connectionCallback.onConnectionResult(null);
        } else {
            ErrorHelper.reportError(this.connectionCallback, statusCode);
        }
    }
}
