/*
 * Load result that takes its status from the holder and exposes all of its rows as a
 * LeaderboardBuffer over that same holder, created once in the constructor.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;
import games.leaderboard.LeaderboardBuffer;
import games.leaderboard.Leaderboards;

public final class LeaderboardsResult extends GamesDataHolderResult
    implements Leaderboards.LoadResult
{

    public final LeaderboardBuffer leaderboards;

    public LeaderboardsResult(DataHolder dataHolder)
    {
        super(dataHolder);
        leaderboards = new LeaderboardBuffer(dataHolder);
    }

    @Override
    public final LeaderboardBuffer getLeaderboards()
    {
        return leaderboards;
    }
}
