/*
 * Player-stats result over a holder. The DataHolderResult base keeps the holder, while a temporary
 * PlayerStatsDataBuffer turns only the first row into a PlayerStatsEntity and gives null when
 * there are no rows.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;

import stats.PlayerStats;
import stats.PlayerStatsDataBuffer;
import stats.PlayerStatsEntity;
import stats.PlayerStatsResults.PlayerStatsResult;

public final class PlayerStatsBuffer extends DataHolderResult implements PlayerStatsResult {
    public final PlayerStats playerStats;

    public PlayerStatsBuffer(DataHolder dataHolder) {
        super(dataHolder);
        PlayerStatsDataBuffer playerStatsDataBuffer = new PlayerStatsDataBuffer(dataHolder);
        try {
            if (playerStatsDataBuffer.getCount() > 0) {
                this.playerStats = new PlayerStatsEntity(playerStatsDataBuffer.get(0));
            } else {
                this.playerStats = null;
            }
        } finally {
            // Released in finally, so the temporary buffer is let go even if building the entity
            // throws.
            playerStatsDataBuffer.release();
        }
    }

    @Override // stats.PlayerStatsResults.PlayerStatsResult
    public final PlayerStats getPlayerStats() {
        return this.playerStats;
    }
}
