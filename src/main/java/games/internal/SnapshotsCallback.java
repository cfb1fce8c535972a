/*
 * Completes a task with LeaderboardData built from a DataHolder when its code is 0 or 5, and
 * reports any other code as an error. Unlike the sibling callbacks, status 3 goes to the error
 * path here and no AnnotatedData flag is added.
 */
package games.internal;

import app.games.ErrorHelper;
import com.google.android.gms.common.data.DataHolder;
import games.leaderboard.LeaderboardData;
import tasks.Completer;

public final class SnapshotsCallback extends GamesCallbacks
{

    public final Completer completer;

    public SnapshotsCallback(Completer completer1)
    {
        completer = completer1;
    }

    @Override
    public final void onSnapshotsBuffer(DataHolder dataHolder)
    {
        int i = dataHolder.getStatusCode();
        if (i != 0 && i != 5)
        {
            ErrorHelper.reportError(completer, i);
            dataHolder.close();
            return;
        }
        // The result copies what it needs, so the holder is closed right after.
        try
        {
            // The holder is closed in the finally block, so this happens even if building the
            // result or completing the task throws.
            completer.complete(new LeaderboardData(dataHolder));
        }
        finally
        {
            dataHolder.close();
        }
    }
}
