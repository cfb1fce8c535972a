// Stand-in for the Play Games leaderboards and achievements clients. Their screens are Google's
// and are not rebuilt: the leaderboard Intent names the leaderboard, unlocked achievements are
// recorded.
package app.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class GamesOptions {

    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    /** The ids of the achievements unlocked in this process. */
    public static final Set<String> unlocked = new CopyOnWriteArraySet<>();

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(account);
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient(account);
    }

    public static final class LeaderboardsClient {
        private final GoogleSignInAccount account;

        LeaderboardsClient(GoogleSignInAccount account) {
            this.account = account;
        }

        /** The Intent that shows the leaderboard; it fails when no account is signed in. */
        public Task<Intent> getLeaderboardIntent(String leaderboardId) {
            if (account == null) {
                return Task.failed(new ApiException(new Status(Status.SIGN_IN_REQUIRED, "Sign-in required")));
            }
            return Task.done(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
        }
    }

    public static final class AchievementsClient {
        private final GoogleSignInAccount account;

        AchievementsClient(GoogleSignInAccount account) {
            this.account = account;
        }

        /** Records the achievement as unlocked; without an account signed in nothing is. */
        public void unlock(String achievementId) {
            if (account != null) {
                // Unlocks land only in this in-memory set and are lost when the process ends,
                // whereas the Play Games client sends them to its servers.
                unlocked.add(achievementId);
            }
        }
    }
}
