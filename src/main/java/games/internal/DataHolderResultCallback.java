/*
 * Completes a task with achievement rows from a DataHolder, judging success by the holder's own
 * status code: 0 and 3 succeed with a flag that is true only for 3, and any other code is reported
 * as an error.
 */
package games.internal;

import app.games.AnnotatedData;
import app.games.ErrorHelper;
import com.google.android.gms.common.data.DataHolder;
import games.achievement.AchievementBuffer;
import tasks.Completer;

public final class DataHolderResultCallback extends GamesCallbacks
{

    public final Completer completer;

    public DataHolderResultCallback(Completer completer1)
    {
        completer = completer1;
    }

    @Override
    public final void onDataHolderLoaded(DataHolder dataHolder)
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
        if (i == 0 || flag)
        {
            completer.complete(new AnnotatedData<>(new AchievementBuffer(dataHolder), flag));
            return;
        }
        ErrorHelper.reportError(completer, i);
        // The holder is closed only on this error path; on success it is handed to the
        // AchievementBuffer instead.
        dataHolder.close();
    }
}
