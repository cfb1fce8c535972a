package app.games;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import app.achievement.AchievementBuffer;

/**
 * Increment, load and loadByIds all return nothing or a Task result; none returns an achievement
 * directly.
 */
public interface Achievements {
    /**
     * The annotation keeps amount at zero or more, so negative values are outside the contract.
     */
    void increment(@NonNull String id, @IntRange(from=0L) int amount);

    @NonNull
    com.google.android.gms.tasks.Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload);

    @NonNull
    com.google.android.gms.tasks.Task<AnnotatedData<AchievementBuffer>> loadByIds(boolean forceReload, @NonNull String ... ids);
}
