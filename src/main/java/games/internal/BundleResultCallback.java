/*
 * Settles a pending task from a Bundle reply: with status 0 the bundle is converted by
 * ResultBundles.fromBundle and completes the completer, while other codes go to the error reporter
 * and the bundle is ignored.
 */
package games.internal;

import android.os.Bundle;
import app.games.ErrorHelper;
import games.capture.ResultBundles;
import tasks.Completer;

public final class BundleResultCallback extends GamesCallbacks
{

    public final Completer completer;

    public BundleResultCallback(Completer completer1)
    {
        completer = completer1;
    }

    @Override
    public final void onBundleResult(int i, Bundle bundle)
    {
        if (i == 0)
        {
            completer.complete(ResultBundles.fromBundle(bundle));
            return;
        }
        ErrorHelper.reportError(completer, i);
    }
}
