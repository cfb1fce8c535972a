/*
 * Completes a task with the first leaderboard of a DataHolder, frozen into a standalone object and
 * annotated with a flag that marks status 3. Codes other than 0 and 3 are reported as errors and
 * then close the holder.
 */
package games.internal;

import app.games.AnnotatedData;
import app.games.ErrorHelper;
import com.google.android.gms.common.data.DataHolder;
import games.leaderboard.LeaderboardBuffer;
import games.leaderboard.LeaderboardRef;
import tasks.Completer;

public final class LeaderboardBufferCallback extends GamesCallbacks
{

    public final Completer completer;

    public LeaderboardBufferCallback(Completer completer1)
    {
        completer = completer1;
    }

    @Override
    public final void onLeaderboardBuffer(DataHolder dataHolder)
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
            Object obj;
            try (LeaderboardBuffer leaderboardbuffer = new LeaderboardBuffer(dataHolder))
            {
                // freeze() runs inside the try block, before the buffer is closed; with no rows
                // the result value is null and the task still completes.
                obj = leaderboardbuffer.getCount() > 0 ? ((LeaderboardRef) leaderboardbuffer.get(0)).freeze() : null;
            }
            completer.complete(new AnnotatedData<>(obj, flag));
            return;
        }
        ErrorHelper.reportError(completer, i);
        dataHolder.close();
    }
}
