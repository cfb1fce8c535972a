/*
 * Completes a task with the first game row of a DataHolder, wrapped in AnnotatedData with a flag
 * that is true only for status 3. Codes 0 and 3 both yield data; other codes are reported as
 * errors, after which the holder is closed.
 */
package games.internal;

import app.games.AnnotatedData;
import app.games.GameBuffer;
import app.games.ErrorHelper;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.GameEntity;
import tasks.Completer;

public final class GameResultCallback extends GamesCallbacks
{

    public final Completer completer;

    public GameResultCallback(Completer completer1)
    {
        completer = completer1;
    }

    @Override
    public final void onGameHolder(DataHolder dataHolder)
    {
        int i = dataHolder.getStatusCode();
        if (i == 0 || i == 3)
        {
            boolean flag;
            if (i == 3)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            GameEntity gameentity;
            // The entity is built inside the try block, so it exists before the buffer is closed
            // at the block's end; an empty buffer yields null rather than an error.
            try (GameBuffer gamebuffer = new GameBuffer(dataHolder))
            {
                if (gamebuffer.getCount() > 0)
                {
                    gameentity = new GameEntity(gamebuffer.get(0));
                } else
                {
                    gameentity = null;
                }
            }
            completer.complete(new AnnotatedData<>(gameentity, flag));
            return;
        }
        ErrorHelper.reportError(completer, i);
        dataHolder.close();
    }
}
