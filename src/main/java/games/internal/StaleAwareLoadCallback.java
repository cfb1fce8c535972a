package games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.achievement.AchievementBuffer;
import app.games.AnnotatedData;
import app.games.GamesStatusUtils;
import tasks.ResultCallback;

/**
 * Turns a loaded holder into an AnnotatedData. Status 0 and status 3 both deliver data; status
 * 3 also sets the stale flag.
 */
public final class StaleAwareLoadCallback extends GamesCallbacks {

    public final ResultCallback callback;

    public StaleAwareLoadCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override // games.internal.GamesCallbacks
    public final void onPlayerLoaded(DataHolder dataHolder) {
        int statusCode = dataHolder.I2();
        // Any status other than 0 or 3 is passed to dispatchStatus instead of a result. The holder
        // is closed here because no buffer will wrap it.
        if (statusCode != 0 && statusCode != 3) {
            GamesStatusUtils.dispatchStatus(this.callback, statusCode);
            dataHolder.close();
            return;
        }
        // Status 3 still delivers the data, marked with a flag
        AchievementBuffer achievementBuffer = new AchievementBuffer(dataHolder);
        boolean stale = statusCode == 3;
        // The holder stays open on this path, because the AchievementBuffer inside the result
        // still reads from it.
        this.callback.setResult(new AnnotatedData<>(achievementBuffer, stale));
    }
}
