/*
 * Drives NativeActivity under Robolectric through its splash, menus, prompts, theme selector and
 * sign-in, and asserts on the activity's own fields (currentScreen, currentController, promptView,
 * currentTheme) rather than on pixels. Most tests begin from the activity that AppDriver.start()
 * returns and act through AppDriver's tap, tapAt, texts and idle helpers. The idle calls after
 * back presses, results and closings give queued screen changes time to run before the next check.
 * Settings and the picked theme are stored, so a second activity started within the same test
 * reads back what the first one wrote.
 */
package com.welnorix.sudokupro;

import static com.welnorix.sudokupro.AppDriver.idle;
import static com.welnorix.sudokupro.AppDriver.tap;
import static com.welnorix.sudokupro.AppDriver.tapAt;
import static com.welnorix.sudokupro.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welnorix.sudokupro.service.GenerationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.welnorix.sudokupro.view.themeselector.ThemeSelector2;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.prompt.AdPromptFragment;
import app.prompt.InfoPromptFragment;
import theme.Theme;
import theme.ThemeChoice;
import app.screen.AssistsSettingsScreen;
import app.screen.MainMenuScreen;
import app.screen.SettingsScreen;
import com.welnorix.sudokupro.view.switchview.SwitchView;
import screen.GameplaySettingsScreen;
import screen.SudokuSettingsScreen;
import valnolia.AppSettings;
import screen.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class NativeActivityTest {

    @Test
    public void splashThenMenuAndGeneration() {
        // The activity is created, started and resumed but not yet made visible. By this point the
        // splash is current, and the start of GenerationService has already been recorded on the
        // application's shadow; it has been recorded, not run.
        ActivityController<NativeActivity> controller = Robolectric.buildActivity(NativeActivity.class).create().start().resume();
        NativeActivity activity = controller.get();
        assertTrue(activity.currentScreen instanceof SplashScreen);
        assertEquals(GenerationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // visible() attaches the window so that its views lay out. The 4000 ms of looper time then
        // carry the activity past the splash.
        controller.visible();
        idle(4000);
        assertTrue(activity.currentScreen instanceof MainMenuScreen);
        String shown = texts(activity.getWindow().getDecorView());
        // texts joins the on-screen strings with newlines, so this checks that the difficulty
        // label comes directly before "New game". The whole text is used as the failure message.
        assertTrue(shown, shown.contains("Very easy\nNew game\n"));
    }

    @Test
    public void menuActionsPassTheAdPromptAndBackGoesStepByStep() {
        NativeActivity activity = AppDriver.start().get();
        tap(activity, "Settings");
        // Choosing Settings first raises the ad prompt over the menu. The screen only changes once
        // "Okay" is tapped.
        assertTrue(activity.currentController instanceof AdPromptFragment);
        assertTrue(activity.currentScreen instanceof MainMenuScreen);
        tap(activity, "Okay");
        assertTrue(activity.currentController.isHidden());
        assertTrue(activity.currentScreen instanceof SettingsScreen);

        tap(activity, "Gameplay");
        assertTrue(activity.currentScreen instanceof GameplaySettingsScreen);
        SwitchView timeCounter = activity.findViewById(R.id.time_counter_switch);
        tap(timeCounter);
        // The tap writes to AppSettings straight away, so the stored value can be read without
        // leaving the screen.
        assertFalse(AppSettings.getBoolean(R.string.settings_time_counter, activity));
        tap(activity, "Back");
        assertTrue(activity.currentScreen instanceof SettingsScreen);
        tap(activity, "Gameplay");
        // Re-entering builds the screen again, so the switch is looked up afresh. Its checked
        // state must come from the stored setting, not from the old view.
        assertFalse(((SwitchView) activity.findViewById(R.id.time_counter_switch)).checked);

        // Each back press steps back one level, from a settings page to Settings and from Settings
        // to the menu. The idle lets each step finish before the next tap looks for a label.
        activity.onBackPressed();
        idle(1000);
        tap(activity, "Assists");
        assertTrue(activity.currentScreen instanceof AssistsSettingsScreen);
        activity.onBackPressed();
        idle(1000);
        tap(activity, "Board layout");
        assertTrue(activity.currentScreen instanceof SudokuSettingsScreen);
        activity.onBackPressed();
        idle(1000);
        activity.onBackPressed();
        idle(1000);
        assertTrue(activity.currentScreen instanceof MainMenuScreen);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // Only a back press from the main menu finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoShowsTheVersionAndStoreOpensThePage() {
        NativeActivity activity = AppDriver.start().get();
        tap(activity, "Info");
        assertTrue(activity.currentController instanceof InfoPromptFragment);
        assertTrue(texts(activity.promptView).contains("Version "));
        tap(activity, "Close");
        idle(1000);
        assertTrue(activity.currentController.isHidden());

        tap(activity, "Rate");
        // The shadow records the store intent instead of launching it. The intent is an
        // ACTION_VIEW on a market URI for the app's package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.welnorix.sudokupro", store.getDataString());
    }

    @Test
    public void pickedThemeColoursTheAppAndStaysAfterARestartAndTheSelectorFoldsUp() throws Exception {
        NativeActivity activity = AppDriver.start().get();
        int lightBars = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        // Under the first theme both light-bar flags are set and nothing else is.
        assertEquals(lightBars, activity.getWindow().getDecorView().getSystemUiVisibility());
        ThemeSelector2 selector = activity.themeSelector;
        // Tapping the centre of the corner square expands the selector. The item at index 1 is
        // then the second entry of ThemeChoice's list, which the checks below compare against.
        tapAt(selector, selector.layout.cornerSquare().centerX(), selector.layout.cornerSquare().centerY());
        assertTrue(selector.isExpanded());
        RectF dark = selector.layout.itemBounds(1);
        tapAt(selector, dark.centerX(), dark.centerY());
        // Picking a theme also passes through the ad prompt, yet the assertions below expect the
        // theme to be applied without "Okay" being tapped. Both the wall clock and the looper are
        // advanced before checking.
        assertTrue(activity.currentController instanceof AdPromptFragment);
        Thread.sleep(500);
        idle(500);

        Theme theme = ThemeChoice.getChoice(activity).get(1);
        assertEquals(theme, activity.currentTheme);
        assertEquals(theme, activity.currentScreen.getTheme());
        assertEquals(theme, activity.backButton.getTheme());
        assertEquals(theme.getColor(17), ((ColorDrawable) activity.rootView.getBackground()).getColor());
        assertEquals(theme.getColor(16), activity.getWindow().getStatusBarColor());
        // With the second theme in place, neither light-bar flag is left.
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility());
        // Left untouched, the selector folds up by itself; its idle time runs on the wall clock.
        long end = System.currentTimeMillis() + 2 * ThemeSelector2.IDLE_TIMEOUT_MS;
        // The wait is capped at twice IDLE_TIMEOUT_MS, so a selector that never folds fails the
        // assertion instead of hanging the test. Each turn sleeps real time and then drains the
        // same amount of looper time.
        while (selector.isExpanded() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle(100);
        }
        assertFalse(selector.isExpanded());

        NativeActivity restarted = AppDriver.start().get();
        // The new activity reads the theme from storage, not from the first activity.
        assertEquals(theme, restarted.currentTheme);
        assertEquals(theme.getName(), restarted.themeSelector.getActiveThemeName());
    }

    @Test
    public void signInByTheResultAndSignOut() {
        ActivityController<NativeActivity> controller = AppDriver.start();
        NativeActivity activity = controller.get();
        tap(activity, "Log in");
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // "Log in" starts an activity for a result under RC_SIGN_IN. Its results are fed back
        // through the same recorded intent.
        assertEquals(NativeActivity.RC_SIGN_IN, signIn.requestCode);

        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        idle(1000);
        // A cancelled result shows the signin_other_error prompt. It has to be dismissed before
        // the next result arrives.
        assertTrue(texts(activity.promptView).contains(activity.getString(R.string.signin_other_error)));
        tap(activity, "Okay");

        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "Ada"));
        // The button label and the greeting toast are checked only after a pause/resume cycle and
        // an idle have followed the successful result.
        controller.pause().resume();
        idle(1000);
        assertEquals("Log out", activity.loginButton.getText());
        assertEquals("Hello, Ada", ShadowToast.getTextOfLatestToast());

        tap(activity, "Log out");
        assertEquals("Log in", activity.loginButton.getText());
        // Signing out also clears GoogleSignIn's last signed-in account, not just the button
        // label.
        assertNull(GoogleSignIn.getLastSignedInAccount(activity));
    }
}
