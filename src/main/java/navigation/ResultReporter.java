/*
 * A single call that passes the leaderboard prompt arguments for a finished game.
 */
package navigation;

import app.prompt.LeaderboardPromptArgs;

/**
 * Shows the result of a won game.
 */
public interface ResultReporter {
    void showResultPrompt(LeaderboardPromptArgs args);
}
