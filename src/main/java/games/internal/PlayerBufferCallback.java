/*
 * Turns a loaded player DataHolder into a result for the completer. Status 0 or 3 wraps the holder
 * in a PlayerBuffer inside AnnotatedData, with a flag that is true only for 3. Status 10003 goes
 * to the owning client, and any other status is reported as an error through ErrorHelper. The
 * holder's lifetime follows the outcome: it stays open only when a buffer built on it is handed
 * over.
 */
package games.internal;

import app.games.AnnotatedData;
import app.games.PlayerBuffer;
import app.games.ErrorHelper;
import com.google.android.gms.common.data.DataHolder;
import tasks.Completer;

public final class PlayerBufferCallback extends GamesCallbacks
{

    /**
     * Used only for the status-10003 hand-off.
     */
    public final ClientOwner owner;
    public final Completer completer;

    public PlayerBufferCallback(ClientOwner clientowner, Completer completer1)
    {
        super();
        owner = clientowner;
        completer = completer1;
    }

    @Override
    public final void onPlayersLoaded(DataHolder dataHolder)
    {
        // Both entry points share one handler, so they behave identically.
        onPlayerBuffer(dataHolder);
    }

    @Override
    public final void onPlayerBuffer(DataHolder dataHolder)
    {
        // Every branch below depends on this one code; the flag just records whether it was 3.
        int i = dataHolder.getStatusCode();
        boolean flag;
        if (i == 3)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        // Status 10003 is handed over to the owning client.
        if (i == 10003)
        {
            // Checked before the success test, so 10003 never reaches the error reporter; the
            // holder is closed here.
            ClientOwner.completeForOwner(owner, completer);
            dataHolder.close();
            return;
        }
        // Status 3 is delivered like a success, with the flag set in the AnnotatedData.
        if (i == 0 || flag)
        {
            // Holder left open because the buffer built on it goes to the completer.
            completer.complete(new AnnotatedData<>(new PlayerBuffer(dataHolder), flag));
            return;
        }
        ErrorHelper.reportError(completer, i);
        // Only the error path closes the holder after reporting.
        dataHolder.close();
    }
}
