/*
 * Hosts the whole app in one activity: it swaps full-screen AnimatedScreen views inside one
 * container, overlays one prompt at a time in a shared prompt view, and acts as the callback
 * object handed to every screen and prompt through ActivityArgs and PromptArgs. Navigation
 * requests arrive through showScreen or showGameState and pass through transitionScreen, which
 * installs the new screen only when the old one's hide animation ends. The saved theme is loaded
 * at creation, and a pick from the theme selector is applied and saved on a single background
 * thread, with view updates posted back to the UI thread. It also refreshes Google sign-in on each
 * resume, logs lifecycle events to Firebase Analytics, forwards ad requests to AdManager and
 * requests an in-app review when onDismiss is called.
 */
package com.welnorix.sudokupro;

import analytics.SafeHandler;
import analytics.SoundManager;

import storage.ThemeStorage;

import app.prompt.AdPromptFragment;
import app.prompt.InfoPromptFragment;
import app.prompt.LayoutSettingsPromptArgs;
import app.prompt.LeaderboardAssistsPrompt;
import app.prompt.LeaderboardAssistsPromptArgs;
import app.prompt.LeaderboardPrompt;
import app.prompt.LeaderboardPromptArgs;
import app.prompt.ListenerHolder;
import app.prompt.PromptArgs;
import app.prompt.PromptBase;
import app.prompt.SettingsPrompt;
import app.prompt.SimplePrompt;
import app.prompt.SimplePromptArgs;

import app.screen.ActivityArgs;
import app.screen.AnimatedScreen;
import app.screen.AssistsSettingsScreen;
import screen.GameDependencies;
import app.screen.ControlsTutorialScreen;
import app.screen.DismissListener;
import app.screen.GameScreen;
import screen.GameplaySettingsScreen;
import app.screen.LeaderboardScreen;
import screen.SplashScreen;
import app.screen.MainMenuScreen;
import screen.SudokuSettingsScreen;
import app.screen.SettingsScreen;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welnorix.sudokupro.service.GenerationService;
import com.welnorix.sudokupro.view.button.ButtonView;
import com.welnorix.sudokupro.view.themeselector.ThemeSelector2;

import difficulty.Difficulty;
import difficulty.PuzzleGenerator;

import es.dmoral.toasty.Toasty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hc.Board;

import theme.Theme;
import theme.ThemeChoice;

import kotlin.NoWhenBranchMatchedException;

import prompt.BasePrompt;

import java.security.InvalidParameterException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import navigation.AdCommands;
import navigation.AnalyticsListener;
import navigation.ButtonHandler;
import navigation.DialogHost;
import navigation.NavigateListener;
import navigation.ResultReporter;
import navigation.ScreenId;
import navigation.UiLocker;

import ads.AdCallback;
import ads.AdManager;
import ads.PromptEvent;

/**
 * Implements all the navigation callback interfaces itself, so createScreenContext and
 * createControllerContext pass this same instance into every callback slot of ActivityArgs and
 * PromptArgs.
 */
public class NativeActivity extends AppCompatActivity
    implements
        NavigateListener,
        ResultReporter,
        DialogHost,
        AdCommands,
        AnalyticsListener,
        UiLocker,
        ButtonHandler,
        DismissListener {
  /**
   * Request code that launchSignInIntent sends and onActivityResult matches to recognize the
   * sign-in result.
   */
  public static final int RC_SIGN_IN = 9001;

  /**
   * Callback type given to the theme selector; the implementation in initThemeSelector opens the
   * ad prompt and applies the picked theme.
   */
  public interface ThemeSelectedListener {
    void onThemeSelected(Theme theme);
  }

  public static final String LOG_TAG = "NativeActivity";

  /**
   * The screen on display, set by setInitialScreen and then only by transitionScreen's
   * end-of-animation callback, so while the old screen is hiding it still points to that old
   * screen.
   */
  public AnimatedScreen currentScreen;
  /**
   * The prompt most recently presented; every show method overwrites it, and onBackPressed and
   * applyThemeToViews act on whatever it holds.
   */
  public PromptBase currentController;
  /**
   * Set only by showAdPrompt; the theme selector's click handler reaches it through getAdPrompt to
   * dismiss it.
   */
  public AdPromptFragment currentAdPrompt;

  public FrameLayout containerLayout;
  public ButtonView backButton;
  public View rootView;
  /**
   * Parent view into which each prompt is built, handed over through createControllerContext.
   */
  public View promptView;

  /**
   * Set by setTheme; each create method passes it to the new screen or prompt, and
   * applyThemeAndSave copies it.
   */
  public Theme currentTheme;
  /**
   * One worker thread, so theme picks are applied and saved one at a time in the order they were
   * made.
   */
  public final ExecutorService themeThread = Executors.newSingleThreadExecutor();
  public SafeHandler safeHandler;
  public FirebaseAnalytics analytics;
  public AdManager adManager;
  public GoogleSignInClient signInClient;
  /**
   * gamesClient and playersClient are set in onSignedIn and cleared in onSignedOut.
   */
  public GamesClient gamesClient;
  public PlayersClient playersClient;

  public ButtonView loginButton;
  public ThemeSelector2 themeSelector;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Obtains the shared SoundManager before the theme code below plays a sound through it.
    initSoundManager();

    safeHandler = new SafeHandler();
    analytics = FirebaseAnalytics.getInstance(this);

    adManager = AdManager.getInstance(this);

    // Default games sign-in options; the client built from them serves both the silent sign-in in
    // refreshSignInState and the interactive intent in launchSignInIntent.
    GoogleSignInOptions gso =
        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
    // Build a GoogleSignInClient with the options specified by gso.
    signInClient = GoogleSignIn.getClient(this, gso);

    // The content view must be set before any findViewById below, or those lookups return null.
    setContentView(R.layout.activity_native);

    rootView = findViewById(R.id.activity_native);

    backButton = findViewById(R.id.back_button);
    backButton.setOnClickListener(this::onBackButtonClicked);
    // The selector is looked up before loadSavedTheme so applyThemeToViews can theme it, and the
    // saved theme is set before showInitialScreen because createSplashScreen passes currentTheme.
    initThemeSelector();
    loadSavedTheme();
    // Must run before showInitialScreen, since createScreenContext hands containerLayout to the
    // splash screen.
    initViews();

    startGenerationService();

    showInitialScreen();
  }

  /**
   * A visible prompt takes the back press first. Otherwise a screen whose isRootScreen is true
   * closes the app, and any other screen goes back only if it has no back handler of its own.
   */
  @Override
  public void onBackPressed() {
    AnimatedScreen screen = currentScreen;
    BasePrompt controller = currentController;
    // Checking isHidden lets a prompt that is still referenced but already hidden fall through, so
    // the press reaches the screen.
    if (controller != null && !controller.isHidden()) {
      controller.hide();
    } else if (screen != null) {
      if (screen.isRootScreen()) {
        logAppClosed();
        this.finish();
      } else if (!screen.hasBackHandler()) {
        screen.goBack();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, including the one after the sign-in activity returns, so the clients
    // and login button follow the current account.
    refreshSignInState();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the shared sound resources only when getInstance returns an instance.
    if (SoundManager.getInstance(NativeActivity.this) != null) {
      SoundManager.getInstance(NativeActivity.this).release();
    }
    // Cleared so showAd reports false after destruction.
    adManager = null;
    // A theme already picked is still applied and saved.
    themeThread.shutdown();
  }

  @Override
  public void onActivityResult(
      int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RC_SIGN_IN results are handled; other request codes are left to the superclass call
    // above.
    if (requestCode == RC_SIGN_IN) {
      GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
      // A null result opens no dialog.
      if (result != null) {
        if (result.isSuccess()) {
          // The account is fetched but not used here.
          result.getSignInAccount();
        } else {
          // Show the failure reason.
          String statusMessage = result.getStatus().getStatusMessage();
          // A status without a message falls back to a string resource, so the failure dialog has
          // text.
          if (statusMessage == null || statusMessage.isEmpty()) {
            statusMessage = getString(R.string.signin_other_error);
          }
          showDialog(new SimplePromptArgs(statusMessage, getString(R.string.prompt_okay), getString(R.string.prompt_cancel), null));
        }
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    logAppOpened();
    AnimatedScreen screen = currentScreen;
    if (screen != null) {
      // Only a screen that is already showing is resumed.
      if (screen.isShowing()) {
        screen.onResume();
      }
    }
  }

  @Override
  public void onPause() {
    // Logged and timestamped on every pause, including the pause before a finish.
    logAppPaused();
    AppUtilsKt.saveLastClosedTimestamp(this);
    AnimatedScreen screen = currentScreen;
    if (screen != null) {
      if (screen.isShowing()) {
        screen.onPause();
      }
    }
    super.onPause();
  }

  public final void initViews() {
    containerLayout = findViewById(R.id.activity_container);
    promptView = findViewById(R.id.prompt_view);
  }

  public final void refreshSignInState() {
    if (signInClient != null) {
      signInClient
          .silentSignIn()
          .addOnCompleteListener(this, this::onSignInResult);
    }
  }

  public final void hideBackButtonAnimated() {
    // An already invisible button has nothing to fade, so returning early avoids restarting a fade
    // that would end by hiding it again.
    if (backButton.getVisibility() == View.INVISIBLE) {
      return;
    }
    // Cancels any running animation and resets translation and alpha so the fade always starts
    // from full opacity, even if a show animation was mid-way.
    backButton.clearAnimation();
    backButton.setTranslationY(0);
    backButton.setAlpha(1f);
    // Visibility becomes INVISIBLE only in the end action, after alpha reaches 0, so the button
    // stays laid out during the fade.
    backButton.animate().setInterpolator(new LinearInterpolator()).alpha(0)
        .withEndAction(this::hideBackButton).start();
  }

  public final void setInitialScreen(@NonNull AnimatedScreen screen) {
    // Only the first call takes effect; once a screen is current, later calls are ignored. The 600
    // argument is passed to show only here, while transitionScreen calls show without it.
    if (currentScreen == null) {
      currentScreen = screen;
      screen.show(null, 600);
    }
  }

  public final void showBackButtonAnimated() {
    backButton.clearAnimation();
    // Starts from alpha 0 and animates alpha to 1 and translationY to 0, so the button fades in
    // and returns to its resting position if it was moved.
    backButton.setAlpha(0);
    backButton.setVisibility(View.VISIBLE);
    backButton.animate().setInterpolator(new DecelerateInterpolator()).alpha(1)
        .translationY(0).start();
  }

  public final void startGenerationService() {
    // Started on each onCreate; if the service is already running, startService delivers this
    // intent to it again.
    Intent intent = new Intent(this, GenerationService.class);
    startService(intent);
  }

  /**
   * Applying and saving run on the theme thread, one pick after another, so this returns before
   * currentTheme changes and the last pick wins.
   */
  public final void applyThemeAndSave(Theme theme) {
    applyThemeInBackground(currentTheme.copy(), theme);
  }

  public final void applyThemeInBackground(@NonNull Theme oldTheme, @NonNull final Theme newTheme) {
    // saveTheme runs on themeThread, so setTheme there assigns currentTheme off the UI thread
    // while its view updates are posted back through runOnUiThread. Once onDestroy has shut the
    // executor down, execute throws RejectedExecutionException.
    themeThread.execute(() -> saveTheme(newTheme));
  }

  public final void applyThemeChange(@NonNull Theme theme) {
    setTheme(theme);

    // The task description is set only for non-dark themes here; after a dark pick it keeps
    // whatever was last set, such as the one from loadSavedTheme.
    if (!theme.isDark()) {
      applyTaskDescription(theme);
    }
    logThemeChanged(theme.getName());
  }

  /**
   * The first screen is a SplashScreen. The back button visibility is set directly here, without
   * animation, since nothing is on screen yet.
   */
  public final void showInitialScreen() {
    AnimatedScreen screen = createSplashScreen();

    if (screen.isRootScreen()) {
      backButton.setVisibility(View.INVISIBLE);
    } else {
      backButton.setVisibility(View.VISIBLE);
    }
    setInitialScreen(screen);
  }

  @Override
  public void showScreen(@NonNull ScreenId screenId) {
    AnimatedScreen screen;

    // Each id except SUDOKU builds a fresh screen; SUDOKU throws because a game needs a Board,
    // which showGameState supplies.
    switch (screenId) {
      case MAIN_MENU:
        screen = createMainMenuScreen();
        break;
      case SUDOKU:
        throw new InvalidParameterException("Sudoku has to be initialized with an initial state.");
      case SETTINGS:
        screen = createSettingsMenuScreen();
        break;
      case LEADERBOARD:
        screen = createLeaderboardScreen();
        break;
      case CONTROLS_TUTORIAL:
        screen = createControlsTutorialScreen();
        break;
      case SETTINGS_CONTROLS:
        screen = createAssistsSettingsScreen();
        break;
      case SETTINGS_GAMEPLAY:
        screen = createGameplaySettingsScreen();
        break;
      case SETTINGS_LAYOUT:
        screen = createLayoutSettingsScreen();
        break;
      default:
        // Reached only by an id with no case above.
        throw new NoWhenBranchMatchedException();
    }
    // currentScreen is passed as the screen to hide, so this needs a screen already installed by
    // setInitialScreen.
    transitionScreen(currentScreen, screen);
  }

  public final void transitionScreen(@NonNull AnimatedScreen screen, @NonNull AnimatedScreen newScreen) {
    // Collapses the theme selector so it is not left open over the next screen.
    if (themeSelector != null) {
      themeSelector.collapse();
    }
    // The back button follows the new screen and starts animating at once, alongside the old
    // screen's hide animation.
    if (newScreen.isRootScreen()) {
      hideBackButtonAnimated();
    } else {
      showBackButtonAnimated();
    }
    screen.hide(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // currentScreen changes only after the hide animation ends, so until then back presses and
        // theme updates still reach the old screen.
        currentScreen = newScreen;
        newScreen.show(null);
      }
    });
  }

  @Override
  public void showResultPrompt(@NonNull LeaderboardPromptArgs args) {
    // Each show method builds its prompt with the current theme and stores it in currentController
    // before presenting, so back presses and theme changes reach the newest prompt.
    currentController = createResultPrompt(args);
    currentController.present();
  }

  @Override
  public AdPromptFragment getAdPrompt() {
    return currentAdPrompt;
  }

  @Override
  public void showDialog(@NonNull SimplePromptArgs args) {
    currentController = createDialogController(args);
    currentController.present();
  }

  @Override
  public void showAssistsPrompt(LeaderboardAssistsPromptArgs args) {
    currentController = new LeaderboardAssistsPrompt(createControllerContext(), args, currentTheme);
    currentController.present();
  }

  @Override
  public void showAdPrompt(ListenerHolder listener) {
    // Stored in both fields so back presses can hide it and getAdPrompt can dismiss it.
    currentAdPrompt = createAdPrompt(listener);
    currentController = currentAdPrompt;
    currentAdPrompt.present();
  }

  @Override
  public void showLayoutSettingsPrompt(LayoutSettingsPromptArgs args) {
    currentController = new SettingsPrompt(createControllerContext(), args, currentTheme);
    currentController.present();
  }

  @Override
  public void showInfoPrompt() {
    currentController = new InfoPromptFragment(createControllerContext(), currentTheme);
    currentController.present();
  }

  public final void launchSignInIntent() {
    Intent signInIntent = signInClient.getSignInIntent();
    // The result returns through onActivityResult with RC_SIGN_IN; the onResume that follows then
    // runs the silent sign-in that updates the clients and the login button.
    startActivityForResult(signInIntent, RC_SIGN_IN);
  }

  @Override
  public void showGameState(Board gameState) {
    // The board passed in becomes the game's state through GameDependencies; this is the only path
    // to the game screen, since showScreen rejects SUDOKU.
    AnimatedScreen screen = createGameScreen(gameState);
    transitionScreen(currentScreen, screen);
  }

  @Override
  public void signIn(ButtonView buttonView) {
    // Keeps the button so onSignedIn and onSignedOut can relabel it once the sign-in finishes.
    loginButton = buttonView;
    launchSignInIntent();
  }

  @Override
  public void signOut(ButtonView button) {
    loginButton = button;
    // isSignedIn checks only the last signed-in account, so without one this returns before any
    // sign-out call.
    if (!isSignedIn()) {
      Toasty.u(this, "signOut() called, but was not signed in!", Toast.LENGTH_SHORT, true)
          .show();
      return;
    }
    signInClient
        .signOut()
        .addOnCompleteListener(
            this,
            task -> {
              boolean successful = task.isSuccessful();
              Toasty.Q(
                      this, "signOut: " + (successful ? "success" : "failed"), Toast.LENGTH_SHORT,
                      true)
                  .show();
              // onSignedOut runs whether or not the task succeeded, so the clients are cleared and
              // the login label is shown in both cases.
              onSignedOut();
            });
  }

  @Override
  public void keepScreenOn() {
    // The flag stays set until keepScreenOnOff clears it.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  public void keepScreenOnOff() {
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  /**
   * The current screen pauses while an ad covers it.
   */
  public void pauseForAd() {
    if (currentScreen != null) {
      currentScreen.onPause();
    }
  }

  @Override
  public boolean showAd(AdCallback callback) {
    if (adManager != null) {
      return adManager.handleCallback(callback);
    }
    return false;
  }

  @Override
  public boolean showRewardedAd(@NonNull PromptEvent event) {
    // Always returns false; no rewarded ad is requested here.
    return false;
  }

  @Override
  public void onDismiss() {
    // Each dismissal creates its own ReviewManager and starts a new request for a review flow.
    ReviewManager reviewManager = ReviewManagerFactory.create(this);
    reviewManager
        .requestReviewFlow()
        .addOnCompleteListener(reviewRequest -> {
          // On success the result is passed on and that call's own outcome is ignored. Only a
          // failure of type ReviewException is handed to onReviewFailed.
          if (reviewRequest.isSuccessful()) {
            reviewManager
                .launchReviewFlow(this, reviewRequest.getResult())
                .addOnCompleteListener(NativeActivity::ignoreResult);
          } else if (reviewRequest.getException() instanceof ReviewException) {
            onReviewFailed((ReviewException) reviewRequest.getException());
          }
        });
  }

  public final void onReviewFailed(ReviewException reviewException) {
    reviewException.getErrorCode();
  }

  @Override
  public void logEvent(@NonNull String eventName, @NonNull Bundle params) {
    // Every log helper below routes through this, each with an event name from string resources
    // and a fresh Bundle.
    analytics.logEvent(eventName, params);
  }

  public final void logAppOpened() {
    Bundle params = new Bundle();
    logEvent(getString(R.string.analytic_log_app_opened), params);
  }

  public final void logAppPaused() {
    Bundle params = new Bundle();
    logEvent(getString(R.string.analytic_log_app_paused), params);
  }

  public final void logAppClosed() {
    Bundle params = new Bundle();
    logEvent(getString(R.string.analytic_log_app_closed), params);
  }

  public final void logThemeChanged(String themeName) {
    Bundle params = new Bundle();
    // The theme name goes under a parameter key that is also read from resources.
    params.putString(getString(R.string.analytic_param_theme_name), themeName);
    logEvent(getString(R.string.analytic_log_theme_changed), params);
  }

  public final boolean isSignedIn() {
    // Checks only the locally cached last account; no network call is made.
    return GoogleSignIn.getLastSignedInAccount(this) != null;
  }

  public final void setTheme(@NonNull Theme theme) {
    // currentTheme updates at once on the calling thread, which may be themeThread; the view
    // updates are posted to the UI thread because views may only be touched there.
    currentTheme = theme;
    // Plays the sound on every theme set, including the one from loadSavedTheme at startup.
    SoundManager.getInstance(this).playRandomGrid(false);
    runOnUiThread(() -> applyThemeToViews(theme));
  }

  private void applyThemeToViews(Theme theme) {
    // currentScreen and currentController are each read once into locals, so a field change during
    // the update cannot swap the object between the null check and the call.
    AnimatedScreen screen = currentScreen;
    if (screen != null) {
      screen.setTheme(theme);
    }
    BasePrompt controller = currentController;
    if (controller != null) {
      controller.setTheme(theme);
    }
    if (themeSelector != null) {
      themeSelector.setTheme(theme);
    }
    // backButton needs no null check because onCreate assigns it before loadSavedTheme sets any
    // theme.
    backButton.setTheme(theme);
    applyBottomBarColor(theme);
    applyWindowColors(theme);
  }

  public final void applyBottomBarColor(@NonNull Theme theme) {
    // The root view and its parent get two different theme colors, 17 and 16; the parent is
    // colored only when the root view is attached to one.
    rootView.setBackgroundColor(theme.getColor(17));
    ViewParent parent = rootView.getParent();
    if (parent != null) {
      ((View) parent).setBackgroundColor(theme.getColor(16));
    }
  }

  public final void applyTaskDescription(@NonNull Theme theme) {
    // Only the color is given; the null label and icon leave those to the activity's defaults.
    setTaskDescription(new ActivityManager.TaskDescription(null, null, theme.getColor(16)));
  }

  public final void applyWindowColors(@NonNull Theme theme) {
    // Apply status and navigation bar colors.
    getWindow().setStatusBarColor(theme.getColor(16));
    getWindow().setNavigationBarColor(theme.getColor(16));
    // Navigation comes first because applyLightNavigationBar replaces the system UI flags outright
    // and applyLightStatusBar then ORs its flag into the current value: for a light color both
    // flags end up set, for a dark one both calls clear every flag.
    applyLightNavigationBar(theme);
    applyLightStatusBar(theme);
  }

  public final void initSoundManager() {
    SoundManager.getInstance(this); // called only for its side effect
  }

  public final boolean isLightColor(int color) {
    // Weights red, green and blue by 0.299, 0.587 and 0.114 and scales to 0..1. White gives 1.0
    // and counts as light; pure red 255,0,0 gives 0.299 and counts as dark; gray 128,128,128 gives
    // 128/255, about 0.502, and just counts as light.
    double luminance =
        (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color))
            / 255;
    return luminance >= 0.5;
  }

  public final void applyLightStatusBar(@NonNull Theme theme) {
    if (isLightColor(theme.getColor(16))) {
      getWindow()
          .getDecorView()
          .setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                  | getWindow().getDecorView().getSystemUiVisibility());
    } else {
      // Setting 0 clears every system UI flag, not only the light status flag.
      getWindow().getDecorView().setSystemUiVisibility(0);
    }
  }

  public final void applyLightNavigationBar(@NonNull Theme theme) {
    if (isLightColor(theme.getColor(16))) {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    } else {
      getWindow().getDecorView().setSystemUiVisibility(0);
    }
  }

  @NonNull
  public final SimplePrompt createDialogController(SimplePromptArgs args) {
    return new SimplePrompt(createControllerContext(), args, currentTheme);
  }

  @NonNull
  public final PromptArgs createControllerContext() {
    // Each prompt gets a new PromptArgs, all built on the same promptView with this activity in
    // every callback slot.
    return new PromptArgs(promptView, this, this, this, this);
  }

  @NonNull
  public final LeaderboardPrompt createResultPrompt(LeaderboardPromptArgs args) {
    return new LeaderboardPrompt(createControllerContext(), args, currentTheme);
  }

  @NonNull
  public final AdPromptFragment createAdPrompt(ListenerHolder listener) {
    return new AdPromptFragment(createControllerContext(), listener, currentTheme);
  }

  @NonNull
  public final AnimatedScreen createSplashScreen() {
    return new SplashScreen(createScreenContext(), currentTheme);
  }

  @NonNull
  public final AnimatedScreen createMainMenuScreen() {
    return new MainMenuScreen(createScreenContext(), currentTheme);
  }

  @NonNull
  public final AnimatedScreen createSettingsMenuScreen() {
    return new SettingsScreen(createScreenContext(), currentTheme);
  }

  @NonNull
  public final AnimatedScreen createAssistsSettingsScreen() {
    return new AssistsSettingsScreen(createScreenContext(), currentTheme);
  }

  @NonNull
  public final AnimatedScreen createGameplaySettingsScreen() {
    return new GameplaySettingsScreen(createScreenContext(), currentTheme);
  }

  @NonNull
  public final AnimatedScreen createLayoutSettingsScreen() {
    ActivityArgs screenContext = createScreenContext();
    Board board;
    try {
      // The sample board comes from a string resource; if parsing throws, a very easy generated
      // puzzle is used so the screen always has a board.
      board = Board.parse(getString(R.string.layout_settings_sudoku));
    } catch (Exception e) {
      board = PuzzleGenerator.generate(Difficulty.VERY_EASY);
    }
    GameDependencies boardContext = new GameDependencies(
        board, this);

    return new SudokuSettingsScreen(screenContext, boardContext, currentTheme);
  }

  @NonNull
  public final AnimatedScreen createControlsTutorialScreen() {
    return new ControlsTutorialScreen(createScreenContext(), currentTheme);
  }

  @NonNull
  public final AnimatedScreen createLeaderboardScreen() {
    return new LeaderboardScreen(createScreenContext(), currentTheme);
  }

  @NonNull
  public final AnimatedScreen createGameScreen(Board gameState) {
    return new GameScreen(createScreenContext(),
        new GameDependencies(gameState, this), currentTheme);
  }

  @NonNull
  public final ActivityArgs createScreenContext() {
    // Every screen shares containerLayout, so the new screen is built in the same container the
    // old one hides from.
    return new ActivityArgs(containerLayout, this, this, this, this, this, this, this);
  }

  public Theme themeOf(@NonNull NativeActivity activity) {
    return activity.currentTheme;
  }

  public final void loadSavedTheme() {
    final Theme savedTheme = ThemeStorage.loadTheme(this);

    // Called on the UI thread from onCreate, so runOnUiThread inside setTheme applies the view
    // updates before this returns.
    setTheme(savedTheme);

    // Set here for every theme, dark or light, unlike applyThemeChange, which skips dark themes.
    applyTaskDescription(savedTheme);
  }

  public final void initThemeSelector() {
    themeSelector = findViewById(R.id.theme_selector);
    syncThemeSelector();
    if (themeSelector != null) {
      themeSelector.setOnThemeSelectedListener(new ThemeSelectedListener() {
        @Override
        public void onThemeSelected(Theme theme) {
          // A pick opens the ad prompt and also applies the theme at once through the call after
          // it; confirming in the prompt applies the same theme a second time and then requests an
          // ad.
          showAdPrompt(new ListenerHolder(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SoundManager.getInstance(NativeActivity.this).playRandomGrid(false);
              getAdPrompt().dismiss();
              // With no screen yet or on the splash screen, the click only dismisses the prompt:
              // no second apply and no ad.
              if (currentScreen == null || currentScreen instanceof SplashScreen) {
                return;
              }
              applyThemeAndSave(theme);
              showAd(new AdCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                  super.onAdShowedFullScreenContent();
                }
              });
            }
          }));
          applyThemeAndSave(theme);
        }
      });
    }
  }

  public final void syncThemeSelector() {
    if (themeSelector != null) {
      // The selector gets the stored choice and the stored theme name, both read from storage
      // rather than from currentTheme.
      themeSelector.setThemeChoice(ThemeChoice.getChoice(this));
    }
    if (themeSelector != null) {
      themeSelector.setActiveThemeName(ThemeStorage.getThemeName(NativeActivity.this));
    }
  }

  private void onBackButtonClicked(View view) {
    SoundManager.getInstance(this).playRandomGrid(false);
    // Reuses onBackPressed, so the on-screen button follows the same prompt-first order as the
    // system back.
    onBackPressed();
  }

  private void hideBackButton() {
    backButton.setVisibility(View.INVISIBLE);
  }

  private void saveTheme(Theme theme) {
    // Applies the theme before writing to disk, and only the theme's name is written.
    applyThemeChange(theme);

    ThemeStorage.saveThemeOnDisk(this, theme.getName());
  }

  private void onSignInResult(Task result) {
    if (result.isSuccessful()) {
      // The signed in account is stored in the task's result.
      GoogleSignInAccount signedInAccount = (GoogleSignInAccount) result.getResult();
      onSignedIn(signedInAccount);
    } else {
      // The exception is read but not reported; any failed silent sign-in is treated as signed
      // out.
      result.getException();
      onSignedOut();
    }
  }

  public final void onSignedIn(@NonNull GoogleSignInAccount account) {
    // Both clients are rebuilt for this account on each successful sign-in, including every silent
    // one from onResume.
    gamesClient = Games.getGamesClient(this, account);
    playersClient = Games.getPlayersClient(this, account);
    // loginButton is null until a screen registers one through signIn or signOut.
    if (loginButton != null) {
      loginButton.setText(getString(R.string.button_game_logout));
    }
    // The player lookup result is handled in onPlayerLoaded.
    playersClient
        .getCurrentPlayer()
        .addOnCompleteListener(this::onPlayerLoaded);
  }

  public final void onSignedOut() {
    gamesClient = null;
    playersClient = null;
    if (loginButton != null) {
      loginButton.setText(getString(R.string.button_game_login));
    }
  }

  private void onPlayerLoaded(Task task) {
    // Placeholder used when loading fails, so a failure leads to both the error dialog and
    // showGreeting with this placeholder.
    String player = "???";

    if (task.isSuccessful()) {
      Player result = (Player) task.getResult();
      player = result.getDisplayName();
    } else {
      Exception exception = task.getException();
      showErrorDialog(exception, getString(R.string.players_exception));
    }

    String finalPlayer = player;
    runOnUiThread(() -> showGreeting(finalPlayer));
  }

  public final void showErrorDialog(Exception exception, String message) {
    // Stays 0 unless the exception is an ApiException. message, the status and the
    // exception fill the string's format arguments in that order.
    int status = 0;

    if (exception instanceof ApiException) {
      ApiException apiException = (ApiException) exception;
      status = apiException.getStatusCode();
    }

    // With a plain exception, status stays 0, so the formatted text carries 0 in place of a status
    // code.
    String errorString = getString(R.string.status_exception_error, message, status, exception);

    showDialog(new SimplePromptArgs(errorString, getString(R.string.prompt_okay), getString(R.string.prompt_cancel),
        null));
  }

  private void showGreeting(String player) {
    Toasty.Q(
        this, "Hello, " + player,
        Toast.LENGTH_SHORT, true)
        .show();
  }

  /**
   * Completion listener for launchReviewFlow that discards the task, so the review flow's outcome
   * never changes app state.
   */
  public static void ignoreResult(Task it) {
  }
}
