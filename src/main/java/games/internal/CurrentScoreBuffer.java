package games.internal;

import com.google.android.gms.common.data.DataHolder;

import leaderboard.Leaderboards.CurrentScoreResult;
import leaderboard.ScoreBuffer;
import leaderboard.ScoreEntry;
import leaderboard.ScoreValue;

/**
 * Current-score result over a holder. The DataHolderResult base keeps the holder; a temporary
 * ScoreBuffer reads only its first row.
 */
public final class CurrentScoreBuffer extends DataHolderResult implements CurrentScoreResult {
    public final ScoreValue score;

    public CurrentScoreBuffer(DataHolder dataHolder) {
        super(dataHolder);
        ScoreBuffer scoreBuffer = new ScoreBuffer(dataHolder);
        try {
            // With zero rows, score is null and getScore() returns null.
            if (scoreBuffer.getCount() > 0) {
                this.score = new ScoreValue(scoreBuffer.get(0));
            } else {
                this.score = null;
            }
        } finally {
            // Released in finally, so the temporary buffer is let go even if building ScoreValue
            // throws.
            scoreBuffer.release();
        }
    }

    @Override // leaderboard.Leaderboards.CurrentScoreResult
    public final ScoreEntry getScore() {
        return this.score;
    }
}
