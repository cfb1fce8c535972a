/*
 * Completes a task with the first player row of a DataHolder, as a PlayerEntity inside
 * AnnotatedData whose flag is true only for status 3. Codes other than 0 and 3 are reported as
 * errors, after which the holder is closed.
 */
package games.internal;

import app.games.AnnotatedData;
import app.games.PlayerBuffer;
import app.games.ErrorHelper;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;
import tasks.Completer;

public final class PlayerResultCallback extends GamesCallbacks
{

    public final Completer completer;

    public PlayerResultCallback(Completer completer1)
    {
        completer = completer1;
    }

    @Override
    public final void onPlayerBuffer(DataHolder dataHolder)
    {
        int j = dataHolder.getStatusCode();
        if (j == 0 || j == 3)
        {
            PlayerBuffer players = new PlayerBuffer(dataHolder);
            PlayerEntity playerentity;
            // The finally block releases the buffer even if building the entity throws; the entity
            // is made before that release, and an empty buffer gives null.
            try
            {
                if (players.getCount() > 0)
                {
                    playerentity = new PlayerEntity(players.get(0));
                } else
                {
                    playerentity = null;
                }
            }
            finally
            {
                players.release();
            }
            boolean flag;
            if (j == 3)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            completer.complete(new AnnotatedData<>(playerentity, flag));
            return;
        }
        ErrorHelper.reportError(completer, j);
        dataHolder.close();
    }
}
