/*
 * Turns an onStringResult call into an AchievementEntry built from the status code and string, and
 * passes it to the setResultValue inherited from ResultHolderBase.
 */
package games.internal;

import com.google.android.gms.common.api.internal.BaseImplementation;

public final class ErrorStringCallback extends ResultHolderBase {
    public ErrorStringCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override // games.internal.GamesCallbacks
    public final void onStringResult(int statusCode, String result) {
        setResultValue(new AchievementEntry(statusCode, result));
    }
}
