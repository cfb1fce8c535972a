/*
 * Completes a task with a SnapshotMetadataBuffer over the whole holder, annotated with a flag for
 * status 3, when the code is 0 or 3. Other codes are reported as errors and the holder is then
 * closed; on success it is not closed here but is handed to the buffer.
 */
package games.internal;

import app.games.AnnotatedData;
import app.games.ErrorHelper;
import com.google.android.gms.common.data.DataHolder;
import games.snapshot.SnapshotMetadataBuffer;
import tasks.Completer;

public final class SnapshotResultCallback extends GamesCallbacks
{

    public final Completer completer;

    public SnapshotResultCallback(Completer completer1)
    {
        completer = completer1;
    }

    @Override
    public final void onSnapshotLoaded(DataHolder dataHolder)
    {
        int i = dataHolder.getStatusCode();
        boolean flag;
        if (i == 3)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        // Status 3 still delivers data; it is passed on with the flag set.
        if (i == 0 || flag)
        {
            completer.complete(new AnnotatedData<>(new SnapshotMetadataBuffer(dataHolder), flag));
            return;
        }
        ErrorHelper.reportError(completer, i);
        dataHolder.close();
    }
}
