package app.games;

import app.achievement.AchievementBuffer;

/**
 * Increment, load and loadByIds all return nothing or a y7.m_2 result; none returns an achievement
 * directly.
 */
public interface Achievements {
    /**
     * The annotation keeps amount at zero or more, so negative values are outside the contract.
     */
    void increment(@h.o0_2 String id, @h.g0_2(from=0L) int amount);

    @h.o0_2
    y7.m_2<AnnotatedData<AchievementBuffer>> load(boolean forceReload);

    @h.o0_2
    y7.m_2<AnnotatedData<AchievementBuffer>> loadByIds(boolean forceReload, @h.o0_2 String ... ids);
}
