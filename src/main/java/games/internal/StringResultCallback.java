/*
 * Settles a pending task from a string reply: code 0 completes the completer with the string, and
 * any other code goes to the error reporter instead.
 */
package games.internal;

import app.games.ErrorHelper;
import tasks.Completer;

public final class StringResultCallback extends GamesCallbacks
{

    public final Completer completer;

    public StringResultCallback(Completer completer1)
    {
        completer = completer1;
    }

    @Override
    public final void onStringResult(int i, String s)
    {
        if (i == 0)
        {
            completer.complete(s);
            return;
        }
        ErrorHelper.reportError(completer, i);
    }
}
