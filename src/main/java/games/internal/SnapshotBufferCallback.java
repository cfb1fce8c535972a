/*
 * Completes a task with the first row of a DataHolder as a SnapshotRowEntity, annotated with a
 * flag that is true only for status 3. Codes 0 and 3 yield data; any other code is reported as an
 * error, after which the holder is closed.
 */
package games.internal;

import app.games.AnnotatedData;
import app.games.ErrorHelper;
import com.google.android.gms.common.data.DataHolder;
import games.records.SnapshotBuffer;
import games.records.SnapshotRowEntity;
import tasks.Completer;

public final class SnapshotBufferCallback extends GamesCallbacks
{

    public final Completer completer;

    public SnapshotBufferCallback(Completer completer1)
    {
        completer = completer1;
    }

    @Override
    public final void onLoadedHolder(DataHolder dataHolder)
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
            SnapshotRowEntity entity;
            // The entity is built inside the try-with-resources block, before the buffer is
            // closed; with no rows it is null and the task still completes.
            try (SnapshotBuffer snapshotbuffer = new SnapshotBuffer(dataHolder))
            {
                if (snapshotbuffer.getCount() > 0)
                {
                    entity = new SnapshotRowEntity(snapshotbuffer.get(0));
                } else
                {
                    entity = null;
                }
            }
            completer.complete(new AnnotatedData<>(entity, flag));
            return;
        }
        ErrorHelper.reportError(completer, i);
        dataHolder.close();
    }
}
