package app.games;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import app.achievement.AchievementBuffer;

/**
 * Increment, load and loadByIds all return nothing or a y7.m_2 result; none returns an achievement
 * directly.
 */
public interface Achievements {
    /**
     * The annotation keeps amount at zero or more, so negative values are outside the contract.
     */
    void increment(@NonNull String id, @IntRange(from=0L) int amount);

    @NonNull
    y7.m_2<AnnotatedData<AchievementBuffer>> load(boolean forceReload);

    @NonNull
    y7.m_2<AnnotatedData<AchievementBuffer>> loadByIds(boolean forceReload, @NonNull String ... ids);
}
