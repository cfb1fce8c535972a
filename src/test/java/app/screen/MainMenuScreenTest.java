/*
 * Exercises main-menu actions that start other activities or hidden paths: the online leaderboard
 * with and without a signed-in account, long presses and taps on the logo, and the banner and rate
 * buttons. Started intents and toasts are read from Robolectric shadows. The signed-in account is
 * static state set through GoogleSignIn.setSignedIn, so each test that sets it clears it back to
 * null when it ends.
 */
package app.screen;

import static com.welnorix.sudokupro.AppDriver.idle;
import static com.welnorix.sudokupro.AppDriver.tap;
import static com.welnorix.sudokupro.AppDriver.tapAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.welnorix.sudokupro.AppDriver;
import com.welnorix.sudokupro.NativeActivity;
import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.adview.TextAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.games.GamesOptions;
import difficulty.Difficulty;
import hc.Board;
import hc.Cell;

@RunWith(RobolectricTestRunner.class)
public class MainMenuScreenTest {

    public static void longPress(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates, because the events go to the root view, which passes them down to
        // whatever lies under the point.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The down is held for 1000 ms of looper time before the up, so it counts as a long press
        // rather than a tap.
        idle(1000);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    @Test
    public void onlineLeaderboardAsksToLogInThenOpensTheSelectedOne() {
        // Signed out, the online choice shows the login requirement, and the log-in button starts
        // sign-in for a result with RC_SIGN_IN.
        GoogleSignIn.setSignedIn(null);
        NativeActivity activity = AppDriver.start().get();
        tap(activity, "Online");
        tap(activity, "Okay");
        assertTrue(AppDriver.texts(activity.promptView).contains(activity.getString(R.string.requires_login)));
        tap(activity, activity.getString(R.string.log_in));
        assertEquals(NativeActivity.RC_SIGN_IN, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Signed in, the same choice starts the leaderboard activity for a result, carrying the
        // beginner leaderboard id from resources.
        GoogleSignIn.setSignedIn(new GoogleSignInAccount("Ada"));
        tap(activity, "Online");
        tap(activity, "Okay");
        ShadowActivity.IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainMenuScreen.REQUEST_LEADERBOARD, leaderboard.requestCode);
        assertEquals(activity.getString(R.string.leaderboards_beginner),
                leaderboard.intent.getStringExtra(GamesOptions.EXTRA_LEADERBOARD_ID));
        GoogleSignIn.setSignedIn(null);
    }

    @Test
    public void logoLongPressesOpenTheSecretGameAndTapsThenCountPuzzles() {
        NativeActivity activity = AppDriver.start().get();
        View logo = activity.findViewById(R.id.logo_view);
        // After one long press, taps 2 to 10 are checked to show no toast before each one; the
        // toast shown after the last tap is compared exactly.
        longPress(logo);
        for (int tap = 2; tap <= 10; tap++) {
            assertFalse(ShadowToast.shownToastCount() > 0);
            tap(logo);
        }
        assertEquals("0 0 0 0 0 ", ShadowToast.getTextOfLatestToast());

        GoogleSignIn.setSignedIn(new GoogleSignInAccount("Ada"));
        // With an account signed in, two more long presses open a game on a board of difficulty
        // NONE with exactly one empty cell, and add an achievement to GamesOptions.unlocked.
        longPress(logo);
        longPress(logo);
        idle(1000);
        Board secret = ((GameScreen) activity.currentScreen).getPresenter().getBoardState();
        assertEquals(Difficulty.NONE, secret.getDifficulty());
        int empty = 0;
        for (Cell cell : secret) {
            empty += cell.isEmpty() ? 1 : 0;
        }
        assertEquals(1, empty);
        assertTrue(GamesOptions.unlocked.contains(activity.getString(R.string.achievement_only_one)));
        GoogleSignIn.setSignedIn(null);
    }

    @Test
    public void bannerOpensTheStorePageAndItsCloseMarkHidesIt() {
        NativeActivity activity = AppDriver.start().get();
        tap(activity, activity.getString(R.string.ad_view_text));
        // Tapping the banner text starts an intent whose data is the store page.
        assertEquals("market://details?id=com.welnorix.sudokupro", shadowOf(activity).getNextStartedActivity().getDataString());

        TextAdView banner = activity.findViewById(R.id.ad_view);
        RectF close = banner.getBounds().closeBounds();
        // Tapping the centre of the banner's close area hides the banner and starts no activity.
        tapAt(banner, close.centerX(), close.centerY());
        assertEquals(View.GONE, banner.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The Rate button starts an intent for the same store page.
        tap(activity, "Rate");
        assertEquals("market://details?id=com.welnorix.sudokupro", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
