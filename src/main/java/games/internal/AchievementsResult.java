/*
 * Load result that exposes a DataHolder's rows as an AchievementBuffer, with the holder also kept
 * by DataHolderResult.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.achievement.AchievementBuffer;
import app.achievement.AchievementsApi;

public final class AchievementsResult extends DataHolderResult implements AchievementsApi.LoadResult {
    public final AchievementBuffer achievements;

    public AchievementsResult(DataHolder dataHolder) {
        super(dataHolder);
        // Both the superclass and the buffer wrap the same DataHolder, so they read the same data
        // rather than separate copies.
        this.achievements = new AchievementBuffer(dataHolder);
    }

    @Override // app.achievement.AchievementsApi.LoadResult
    public final AchievementBuffer getAchievements() {
        return this.achievements;
    }
}
