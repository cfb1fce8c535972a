/*
 * Immutable result that pairs an achievement ID with a Status built from an integer code.
 */
package games.internal;

import com.google.android.gms.common.api.Status;

import app.achievement.AchievementsApi;
import app.games.StatusUtils;

/**
 * 条目对象
 */
public final class AchievementEntry implements AchievementsApi.Entry {
    public final Status status;
    public final String achievementId;

    public AchievementEntry(int statusCode, final String achievementId) {
        // The int code is turned into a Status once, at construction, so getStatus returns the
        // same object on every call.
        status = StatusUtils.toStatus(statusCode);
        this.achievementId = achievementId;
    }

    @Override
    public final String getAchievementId() {
        return achievementId;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
