/*
 * Leaderboard-with-scores result built from two holders. The leaderboard holder is read once for
 * its first row and then released. The scores holder is kept both by the DataHolderResult base and
 * by a ScoreBuffer over the same rows.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;

import leaderboard.Leaderboard;
import leaderboard.LeaderboardBuffer;
import leaderboard.LeaderboardEntity;
import leaderboard.Leaderboards.LeaderboardResultData;
import leaderboard.ScoreBuffer;

public final class LeaderboardResult extends DataHolderResult implements LeaderboardResultData {
    public final LeaderboardEntity leaderboard;
    public final ScoreBuffer scores;

    public LeaderboardResult(DataHolder leaderboardHolder, DataHolder scoresHolder) {
        // The base class keeps the scores holder, not the leaderboard holder.
        super(scoresHolder);
        LeaderboardBuffer leaderboardBuffer = new LeaderboardBuffer(leaderboardHolder);
        try {
            // Only the first leaderboard row is used; it is frozen before the finally block
            // releases the buffer, and an empty holder gives null.
            this.leaderboard = leaderboardBuffer.getCount() > 0 ? (LeaderboardEntity) ((Leaderboard) leaderboardBuffer.get(0)).freeze() : null;
        } finally {
            leaderboardBuffer.release();
        }
        // Wraps the same holder the base class keeps, so both see the same rows.
        this.scores = new ScoreBuffer(scoresHolder);
    }

    @Override // leaderboard.Leaderboards.LeaderboardResultData
    public final Leaderboard getLeaderboard() {
        return this.leaderboard;
    }

    @Override // leaderboard.Leaderboards.LeaderboardResultData
    public final ScoreBuffer getScores() {
        return this.scores;
    }
}
