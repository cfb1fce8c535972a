/*
 * Settles a pending task from a boolean reply: status code 0 completes the stored completer with
 * the flag, and any other code goes to the error reporter.
 */
package games.internal;

import app.games.ErrorHelper;
import tasks.Completer;

public final class BooleanResultCallback extends GamesCallbacks
{

    public final Completer completer;

    public BooleanResultCallback(Completer completer1)
    {
        completer = completer1;
    }

    @Override
    public final void onBooleanResult(int i, boolean flag)
    {
        if (i == 0)
        {
            completer.complete(flag);
            return;
        }
        ErrorHelper.reportError(completer, i);
    }
}
