package app.games;

/**
 * Increment, load and loadByIds all return nothing or a Task result; none returns an achievement
 * directly.
 */
public interface Achievements {
    /**
     * The annotation keeps amount at zero or more, so negative values are outside the contract.
     */
    void increment(@h.o0_2 String id, @h.g0_2(from=0L) int amount);

    @h.o0_2
    com.google.android.gms.tasks.Task<AchievementResult<c7.b_2>> load(boolean forceReload);

    @h.o0_2
    com.google.android.gms.tasks.Task<AchievementResult<c7.b_2>> loadByIds(boolean forceReload, @h.o0_2 String ... ids);
}
