/*
 * Plays an intro in which the title and description fade in while the logo spins once over three
 * seconds, with a dimple view animating behind them, and then opens the main menu. bindViews
 * starts these animations and creates the handler. onReset plays a sound and schedules the
 * navigation through that handler, so it depends on bindViews having run. onPause stops the dimple
 * animation.
 */
package screen;

import app.screen.ActivityArgs;
import app.screen.AnimatedScreen;
import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.dimplay.DimPleView;
import com.welnorix.sudokupro.view.logo.LogoView2;
import com.welnorix.sudokupro.view.text.TextView;
import analytics.SafeHandler;
import analytics.SoundManager;
import analytics.WeakRunnable;
import navigation.ScreenId;
import theme.Theme;

public class SplashScreen extends AnimatedScreen {

    public static final String SCREEN_KEY = "r";
    public static final int ANIMATION_DURATION_MS = 3000;

    public LogoView2 logoView;
    public TextView projectTitle, description;

    public DimPleView dimView;

    public SafeHandler handler;

    /**
     * The navigation is wrapped once in a WeakRunnable. onReset removes and posts this same
     * instance, so removeCallbacks matches a pending post.
     */
    public Runnable navigateToMenu = () -> navigateToMainMenu();
    public final WeakRunnable weakNavigate = new WeakRunnable(navigateToMenu);

    public SplashScreen(ActivityArgs args, Theme theme) {
        super(args, theme);
    }

    private void navigateToMainMenu() {
        navigateTo(ScreenId.MAIN_MENU);
    }

    @Override public void bindViews() {
        logoView = (LogoView2) findView(R.id.splash_logo_view);
        projectTitle = (TextView) findView(R.id.tv_project9);
        description = (TextView) findView(R.id.tv_description);
        dimView = (DimPleView) findView(R.id.dimple);
        // The dimple starts here and is stopped in onPause.
        dimView.start();

        handler = new SafeHandler();

        registerViews();

        description.setAlpha(0.0F);
        description.animate().alpha(1.0F).setDuration(ANIMATION_DURATION_MS);

        projectTitle.setAlpha(0.0F);
        projectTitle.animate().alpha(1.0F).setDuration(ANIMATION_DURATION_MS);

        // The logo turns 360 degrees over the same duration as the fades, so all three finish
        // together.
        logoView.spin(360, ANIMATION_DURATION_MS);
    }

    @Override public void onPause() {
        super.onPause();
        dimView.stop();
    }

    @Override public int getLayoutId() {
        return R.layout.layout_splash;
    }

    @Override public boolean isRootScreen() {
        return true;
    }

    /**
     * The delay matches the fades and the logo spin, so the main menu appears as they end. A
     * reset replaces the navigation an earlier one posted.
     */
    @Override public void onReset() {
        super.onReset();

        // The splash sound is played on every reset, not only the first.
        SoundManager.getInstance(getActivity()).playSound("splash", false);

        handler.removeCallbacks(weakNavigate);
        handler.postDelayed(weakNavigate, ANIMATION_DURATION_MS);
    }

    public final void registerViews() {
        applyThemeTo(
                logoView,
                projectTitle,
                description,
                dimView
        );
    }

    @Override public void onStop() {
        super.onStop();
    }
}
