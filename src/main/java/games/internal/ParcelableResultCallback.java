/*
 * Settles a pending task from a ParcelableResult reply: status code 0 completes the completer with
 * the result object as it came, while any other code goes to the error reporter and the object is
 * dropped.
 */
package games.internal;

import app.games.ErrorHelper;
import games.capture.ParcelableResult;
import tasks.Completer;

public final class ParcelableResultCallback extends GamesCallbacks
{

    public final Completer completer;

    public ParcelableResultCallback(Completer completer1)
    {
        completer = completer1;
    }

    @Override
    public final void onParcelableResult(int i, ParcelableResult parcelableresult)
    {
        if (i == 0)
        {
            completer.complete(parcelableresult);
            return;
        }
        ErrorHelper.reportError(completer, i);
    }
}
