/*
 * Declares Task-based calls that get the current Game or load it wrapped in AnnotatedData.
 */
package app.games;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface GamesTasksApi {
    @NonNull
    Task<Game> getCurrentGame();

    @NonNull
    Task<AnnotatedData<Game>> loadGame();
}
