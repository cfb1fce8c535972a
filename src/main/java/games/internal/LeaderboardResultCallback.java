/*
 * Completes a task with the first score row of a DataHolder, but first diverts status 10003 to the
 * owning client through ClientOwner.completeForOwner. Codes 0 and 3 produce an AnnotatedData whose
 * flag is true only for 3; any other code is reported as an error. On both the hand-off and the
 * error path the holder is closed after the completer is dealt with.
 */
package games.internal;

import app.games.AnnotatedData;
import app.games.ErrorHelper;
import com.google.android.gms.common.data.DataHolder;
import games.leaderboard.ScoreBuffer;
import games.leaderboard.ScoreEntity;
import tasks.Completer;

public final class LeaderboardResultCallback extends GamesCallbacks
{

    public final ClientOwner owner;
    public final Completer completer;

    public LeaderboardResultCallback(ClientOwner clientowner, Completer completer1)
    {
        super();
        owner = clientowner;
        completer = completer1;
    }

    @Override
    public final void onLeaderboardHolder(DataHolder dataHolder)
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
        // Status 10003 is handed over to the owning client.
        if (i == 10003)
        {
            ClientOwner.completeForOwner(owner, completer);
            dataHolder.close();
            return;
        }
        // Example: status 3 sets the flag and builds the ScoreEntity from row 0, while status 7
        // skips both branches and reaches the error report below.
        if (i == 0 || flag)
        {
            ScoreEntity scoreentity;
            try (ScoreBuffer scorebuffer = new ScoreBuffer(dataHolder))
            {
                if (scorebuffer.getCount() > 0)
                {
                    scoreentity = new ScoreEntity(scorebuffer.get(0));
                } else
                {
                    scoreentity = null;
                }
            }
            completer.complete(new AnnotatedData<>(scoreentity, flag));
            return;
        }
        ErrorHelper.reportError(completer, i);
        dataHolder.close();
    }
}
