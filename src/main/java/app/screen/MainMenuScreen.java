/*
 * Runs the main menu: it binds the buttons, the difficulty selector, the logo and the ad banner,
 * and routes each tap to a game, settings, leaderboard or store action. Most menu buttons go
 * through showAdPrompt with a ListenerHolder whose listener dismisses any open prompt, performs
 * the action and then calls showAd. The selected difficulty is saved to preferences and decides
 * which unfinished game is looked up, which in turn sets gameInProgress and whether the resume
 * button shows. updateResumeButton repeats that lookup on each resume and each selection change.
 * Hidden logo gestures unlock a puzzle-count toast and a generated game.
 */
package app.screen;

import ads.AdCallback;
import app.games.GamesOptions;
import app.prompt.AdPromptFragment;
import app.prompt.ListenerHolder;
import app.prompt.SimplePromptArgs;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import analytics.SoundManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.tasks.OnSuccessListener;
import com.welnorix.sudokupro.AppUtilsKt;
import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.adview.TextAdView;
import com.welnorix.sudokupro.view.button.ButtonView;
import com.welnorix.sudokupro.view.dimplay.DimPleView;
import com.welnorix.sudokupro.view.logo.LogoView2;
import com.welnorix.sudokupro.view.swipeselector.SwipeSelectorView;
import difficulty.Difficulty;
import difficulty.PuzzleGenerator;
import hc.Board;
import navigation.Navigator;
import prefs.IntPrefs;
import jalvifen.SudokuRepository;
import savegame.UnfinishedGame;
import savegame.UnfinishedStore;
import navigation.ScreenId;
import theme.Theme;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MainMenuScreen extends AnimatedScreen {
  /**
   * Request code passed to startActivityForResult when a leaderboard is opened, so the activity
   * can tell that result apart from others.
   */
  public static final int REQUEST_LEADERBOARD = 9004;

  public LogoView2 logoView;
  public ButtonView resumeGameButton;
  public ButtonView startGameButton;
  public SwipeSelectorView difficultySelector;
  public ButtonView settingsButton;
  /**
   * leaderboardsButton opens the per-difficulty leaderboard and needs a sign-in, while
   * leaderboardButton navigates to the LEADERBOARD screen.
   */
  public ButtonView leaderboardsButton;
  public ButtonView leaderboardButton;
  public ButtonView infoButton;
  public ButtonView chatButton;
 public ButtonView loginButton;
  public TextAdView adView;
  public DimPleView dimView;

  public String tag = MainMenuScreen.class.getSimpleName();
  /**
   * A long press on the logo sets this, and countLogoTap ignores taps until it is set; it and the
   * two counters below live only in this instance.
   */
  public boolean secretUnlocked;
  /**
   * Last selector position seen by the selection listener, compared with each new selection to
   * choose the logo's spin direction.
   */
  public int difficulty;
  public String leaderboardId;
  public int secretTapCount;
  public int longPressCount;
  /**
   * True while an unfinished game exists for the selected difficulty; initResumeButton and
   * updateResumeButton set it, and confirmNewGame reads it to decide whether to warn about lost
   * progress.
   */
  public boolean gameInProgress = false;

  public final int layoutResId = R.layout.main_menu;
  public final boolean rootScreen = true;
  public Navigator navigator;
  /**
   * Holds whatever getAdPrompt returned on the last wrapped tap, so that prompt can be dismissed
   * before the action runs.
   */
  public AdPromptFragment adPrompt;

  public MainMenuScreen(ActivityArgs activityArgs, Theme theme) {
    super(activityArgs, theme);
  }

  @Override
  public int getLayoutId() {
    return layoutResId;
  }

  /**
   * Always true, because this returns the constant rootScreen.
   */
  @Override
  public boolean isRootScreen() {
    return rootScreen;
  }



  @Override
  public void initViews() {
    logoView = (LogoView2) findView(R.id.logo_view);
    resumeGameButton = (ButtonView) findView(R.id.main_resume_game_button);
    startGameButton = (ButtonView) findView(R.id.main_start_game_button);
    difficultySelector = (SwipeSelectorView) findView(R.id.difficulty_selector);
    settingsButton = (ButtonView) findView(R.id.settings_button);
    leaderboardsButton = (ButtonView) findView(R.id.btn_leaderboards);
    leaderboardButton = (ButtonView) findView(R.id.leaderboard_button);
    infoButton = (ButtonView) findView(R.id.info_button);
  chatButton=(ButtonView)findView(R.id.chat_button);
    adView = (TextAdView) findView(R.id.ad_view);
    loginButton = (ButtonView) findView(R.id.btn_login);
   dimView=(DimPleView)findView(R.id.dimple);
   dimView.setup();
   // The login button's label doubles as the sign-in state: the click handler below compares its
   // text with the login string to choose between signIn and signOut.
   if(GoogleSignIn.getLastSignedInAccount(getActivity())!=null){
     loginButton.setText(getString(R.string.button_game_logout));
   }
   else{
     loginButton.setText(getString(R.string.button_game_login));
   }

    loginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SoundManager.getInstance(getActivity()).playSound("button", false);
        // Any label other than the login text, including the logout text, leads to signOut.
        if (loginButton.getText().equals(getString(R.string.button_game_login))) {
          signIn(loginButton);
        } else {
          signOut(loginButton);
        }
      }
    });

    logoView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        countLogoTap();
      }
    });

    logoView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View v) {
        onLogoLongPress();
        // Returning false marks the long press as not handled, so on release Android can still
        // deliver a click, which then reaches countLogoTap.
        return false;
      }
    });

    resumeGameButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        // The work is wrapped in a ListenerHolder and handed to showAdPrompt. Nothing below runs on
        // the tap itself.
        showAdPrompt(new ListenerHolder(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SoundManager.getInstance(getActivity()).playSound("button", false);
            // Any open prompt is dismissed before leaving the menu. getAdPrompt returns null when
            // none is shown.
            adPrompt=getAdPrompt();
            if(adPrompt!=null){
              adPrompt.dismiss();
            }
            resumeGame();
            showAd(new AdCallback() {
              @Override
              public void onAdDismissed() {
                super.onAdDismissed();
              }
            });
          }
        }));

      }
    });
    // Sets the resume button's visibility directly, without animation, from the unfinished game
    // stored for the current difficulty.
    initResumeButton();

    startGameButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showAdPrompt(new ListenerHolder(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SoundManager.getInstance(getActivity()).playSound("button", false);
            adPrompt=getAdPrompt();
            if(adPrompt!=null){
              adPrompt.dismiss();
            }
            confirmNewGame();
            showAd(new AdCallback() {
              @Override
              public void onAdDismissed() {
                super.onAdDismissed();
              }
            });
          }
        }));

      }
    });

    // Restores the saved selector position and starts listening for changes; this runs after
    // initResumeButton has already set the first resume state.
    setupDifficultySelector();

    settingsButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

        showAdPrompt(new ListenerHolder(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SoundManager.getInstance(getActivity()).playSound("button", false);
            adPrompt=getAdPrompt();
            if(adPrompt!=null){
              adPrompt.dismiss();
            }
            openSettings();
            showAd(new AdCallback() {
              @Override
              public void onAdDismissed() {
                super.onAdDismissed();
              }
            });
          }
        }));

      }
    });
    leaderboardsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        showAdPrompt(new ListenerHolder(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SoundManager.getInstance(getActivity()).playSound("button", false);
            adPrompt=getAdPrompt();
            if(adPrompt!=null){
              adPrompt.dismiss();
            }
            // Leaderboards need a signed-in account; without one a prompt offers signIn instead,
            // and showAd runs in both cases.
            if (GoogleSignIn.getLastSignedInAccount(getActivity()) != null) {
              openLeaderboard(difficultySelector.getSelection());
            } else {
              SimplePromptArgs args =
                      new SimplePromptArgs(getString(R.string.requires_login), getString(R.string.log_in),
                              getString(R.string.prompt_cancel), new View.OnClickListener() {
                        @Override public void onClick(View v) {
                          signIn(loginButton);
                        }
                      });
              showDialog(args);
            }
            showAd(new AdCallback() {
              @Override
              public void onAdDismissed() {
                super.onAdDismissed();
              }
            });
          }
        }));

      }
    });
    // This button goes through the same ad-prompt wrapper via openLeaderboardScreen, while info,
    // chat and the ad banner act at once.
    leaderboardButton.setOnClickListener((v) -> openLeaderboardScreen(v));
    infoButton.setOnClickListener((v) -> onInfoClicked(v));
    chatButton.setOnClickListener((v)->openStorePage(v));
    adView.setOnAdClicked(() -> openStorePage(adView));
    adView.setOnCloseClicked(() -> adView.setVisibility(View.GONE));




    themeViews();
  }


  /**
   * Joins the stored puzzle count of each of the five difficulties, easiest first, with each
   * number followed by a space; counts 120, 80, 60, 40 and 10 give "120 80 60 40 10 ".
   */
  public final String buildPuzzleCounts() {
    List<Difficulty> difficulties = new ArrayList<>();
    difficulties.add(Difficulty.VERY_EASY);
    difficulties.add(Difficulty.EASY);
    difficulties.add(Difficulty.MEDIUM);
    difficulties.add(Difficulty.HARD);
    difficulties.add(Difficulty.VERY_HARD);
    String names = "";

    for (Difficulty difficulty : difficulties) {
      names = names + SudokuRepository.countByDifficulty(difficulty, getActivity()) + " ";
    }
    return names;
  }

  /**
   * Logs the new-game event before opening the board; oldSudokuLost tells analytics whether an
   * unfinished game of that difficulty was replaced.
   */
  public final void beginGame(Board sudokuState, boolean oldSudokuLost) {


    logNewGameStarted(sudokuState.getDifficulty(), oldSudokuLost);
    openGame(sudokuState);
  }

  public final void logAdShown() {
    Bundle bundle=new Bundle();
    bundle.putString(getString(R.string.analytic_param_when),getString(R.string.analytic_before_game));

    String evnt=getString(R.string.analytic_log_ad_shown);
    logEvent(evnt,bundle);

  }

  /**
   * All event and parameter names come from string resources, and the from-main-menu flag is true
   * for every game started through this method.
   */
  public final void logNewGameStarted(Difficulty difficulty, boolean oldSudokuLost) {
    Bundle b = new Bundle();
    String par1 = getString(R.string.analytic_param_difficulty);
    String par2 = getString(R.string.analytic_param_old_sudoku_lost);
    String par3 = getString(R.string.analytic_param_from_main_menu);

    String evnt = getString(R.string.analytic_log_new_game_started);
    b.putString(par1, difficulty.toString());
    b.putBoolean(par2, oldSudokuLost);
    b.putBoolean(par3, true);

    logEvent(evnt, b);
  }

  public final void logGameResumed(Difficulty difficulty) {
    Bundle b = new Bundle();
    final String par1 = getString(R.string.analytic_param_difficulty);

    final String evnt = getString(R.string.analytic_log_game_resumed);
    b.putString(par1, difficulty.toString());

    logEvent(evnt, b);
  }

  public final void logSudokuNotReady(Difficulty difficulty) {
    Bundle b = new Bundle();
    String par = getString(R.string.analytic_param_difficulty);
    String evnt = getString(R.string.analytic_log_sudoku_not_ready);
    b.putString(par, difficulty.toString());
    logEvent(evnt, b);
  }

  /**
   * Saves the selector position, then refreshes the resume button through runOnUiThread because
   * that refresh changes views and starts animations.
   */
  public final void saveDifficulty(final int difficulty) {
    IntPrefs.putInt(R.string.selector_difficulty, difficulty, getActivity());
    runOnUiThread(new Runnable() {
      @Override public void run() {
        updateResumeButton();
      }
    });
  }


  /**
   * When an unfinished game exists, starting a new one would replace it, so a dialog asks first
   * and only its confirm button calls startGameImmediately; otherwise the game starts straight
   * away with a button sound.
   */
  public final void confirmNewGame() {
    if (gameInProgress) {
      SoundManager.getInstance(getActivity()).playSound("pop1", false);
      SimplePromptArgs args =
              new SimplePromptArgs(getString(R.string.prompt_message_progress_lost),
                      getString(R.string.prompt_button_start_new_game), getString(R.string.prompt_cancel),
                      new View.OnClickListener() {
                        @Override public void onClick(View v) {
                          SoundManager.getInstance(getActivity()).playSound("button", false);
                          startGameImmediately();
                        }
                      });
      showDialog(args);
    } else {
      SoundManager.getInstance(getActivity()).playSound("button", false);
      startGameImmediately();
    }
  }


  /**
   * Looks up the unfinished game for the difficulty that AppUtilsKt reports; if none is found,
   * only the ad call and the sound happen and no game opens.
   */
  public final void resumeGame() {
    showAd(new AdCallback() {

    });
    SoundManager.getInstance(getActivity()).playSound("button", false);
    Difficulty difficulty = AppUtilsKt.getDifficulty(getActivity());
    UnfinishedGame unfinishedGame = UnfinishedStore.findByDifficulty(getActivity(), difficulty);
    if (unfinishedGame != null) {
      final Board sudokuState = unfinishedGame.getSudokuState();





      logGameResumed(sudokuState.getDifficulty());
      openGame(sudokuState);
    }
  }

  public final void openSettings() {
    SoundManager.getInstance(getActivity()).playSound("button", false);
    navigateTo(ScreenId.SETTINGS);
  }

  public final void startGame() {
    Difficulty difficulty = AppUtilsKt.getDifficulty(getActivity());

    // This is read before the delete below, because afterwards the lookup would no longer find the
    // old game and the lost-game flag passed to beginGame would be wrong.
    boolean gameAlreadyInProgress = UnfinishedStore.findByDifficulty(getActivity(), difficulty) != null;

    // Null when no puzzle is available for this difficulty. That case is logged and a toast is
    // shown instead, and the old game stays.
    final Board sudokuState = SudokuRepository.loadRandomSudoku(difficulty, getActivity());
    if(sudokuState!=null){
      // The old game is removed only once a new puzzle is loaded.
      UnfinishedStore.deleteByDifficulty(getActivity(), difficulty); // cancel previous unfinished game
      beginGame(sudokuState, gameAlreadyInProgress);
    }else{
      logSudokuNotReady(difficulty);
      Toast.makeText(getActivity(), "Sudoku not ready yet.", Toast.LENGTH_SHORT).show();
    }



  }

  public final void setupDifficultySelector() {
    final int savedDifficulty = IntPrefs.getInt(R.string.selector_difficulty, getActivity());
    // difficulty starts from the selector's current position, so the first change is compared
    // against that value.
    difficulty = difficultySelector.getSelection();

    difficultySelector.setOnSelectionChangedListener(new SwipeSelectorView.OnSelectionChangedListener() {
      @Override
      public void onSelectionChanged(int selection) {
        // A higher index spins the logo by +90 degrees over 500 ms and a lower one by -90; an
        // unchanged selection plays no sound and no spin, but is still saved.
        if (selection > difficulty) {
          SoundManager.getInstance(getActivity()).playSound("slide1", false);
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              logoView.spin(90.0F, 500L);
            }
          });
        } else if (selection < difficulty) {
          SoundManager.getInstance(getActivity()).playSound("slide2", false);
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              logoView.spin(-90.0F, 500L);
            }
          });
        }
        difficulty = selection;
        saveDifficulty(selection);
      }

    });
    // The label order follows the index order that openLeaderboard expects, where 0 is the easiest
    // and 4 the hardest.
    Resources r = getResources();
    String[] texts = r.getStringArray(R.array.difficulty_selector_labels);
    difficultySelector.setLabels(texts);
    difficultySelector.setSelection(savedDifficulty);
  }





  /**
   * Maps selector index 0 to 4 to the beginner through extreme leaderboard ids; any other value
   * leaves leaderboardId as it was, which is null if it was never set. The intent is fetched
   * asynchronously, and the leaderboard activity starts only from the success listener.
   */
  public final void openLeaderboard(int difficulty) {
    switch (difficulty) {
      case 0:
        leaderboardId = getString(R.string.leaderboards_beginner);
        break;
      case 1:
        leaderboardId = getString(R.string.leaderboards_easy);
        break;
      case 2:
        leaderboardId = getString(R.string.leaderboards_medium);
        break;
      case 3:
        leaderboardId = getString(R.string.leaderboards_hard);
        break;
      case 4:
        leaderboardId = getString(R.string.leaderboards_extreme);
        break;
      default:
        break;
    }
    GamesOptions.getLeaderboardsClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity()))
            .getLeaderboardIntent(leaderboardId)
            .addOnSuccessListener(new OnSuccessListener<Intent>() {
              @Override
              public void onSuccess(Intent intent) {
                getActivity().startActivityForResult(intent, REQUEST_LEADERBOARD);
              }
            });
  }


  /**
   * Only delegates to startGame; confirmNewGame's dialog and direct path both come through here.
   */
  public final void startGameImmediately() {

  startGame();
  }

  /**
   * The string is built inside the runnable, so the repository counts for all five difficulties
   * are queried on the UI thread.
   */
  public final void showPuzzleCounts() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        Toast.makeText(getActivity(), buildPuzzleCounts(), Toast.LENGTH_SHORT).show();
      }
    });
  }

 

  /**
   * Starts the button one third of its height above its resting place and fully transparent, then
   * eases it down and in; a 90 px button moves from -30 px to 0.
   */
  public final void showResumeButton() {
    resumeGameButton.clearAnimation();

    resumeGameButton.setTranslationY(-resumeGameButton.getHeight() / 3.0f);
    resumeGameButton.setAlpha(0.0f);
    resumeGameButton.setVisibility(View.VISIBLE);
    resumeGameButton.animate().setInterpolator(new DecelerateInterpolator()).alpha(1.0f).translationY(0.0f).start();
  }

  /**
   * Animates translationY back to 0 over one second, undoing hideLoginButton.
   */
  public final void showLoginButton() {
    loginButton.clearAnimation();
    ObjectAnimator anim = ObjectAnimator.ofFloat(loginButton, "translationY", 0f);
    anim.setDuration(1000);
    anim.start();
  }

  public final void hideLoginButton() {
    loginButton.clearAnimation();
    // Moves the login button up by its own height plus 20 dp; for a 120 px button at 2 px per dp,
    // that is -(120 + 40) = -160 px.
    ObjectAnimator anim = ObjectAnimator.ofFloat(loginButton, "translationY", -(loginButton.getHeight() + ViewUtils.dpToPx(20.0F, getActivity())));
    anim.setDuration(1000);
    anim.start();
  }

  public final void hideResumeButton() {
    resumeGameButton.clearAnimation();

    // Fades from full alpha to 0, then marks the button INVISIBLE so it keeps its layout space,
    // and only after the fade slides the login button up.
    resumeGameButton.setTranslationY(0);
    resumeGameButton.setAlpha(1.0f);
    resumeGameButton.animate()
            .setInterpolator(new LinearInterpolator())
            .alpha(0.0f)
            .withEndAction(new Runnable() {
              @Override
              public void run() {
                resumeGameButton.setVisibility(View.INVISIBLE);
                hideLoginButton();
              }
            })
            .start();
  }

  /**
   * When a game exists and gameInProgress was already true, the button is made visible without the
   * entrance animation, so it does not replay on every resume; the login button is moved back down
   * in both of those cases.
   */
  public final void updateResumeButton() {
    Difficulty difficulty = AppUtilsKt.getDifficulty(getActivity());
    UnfinishedGame unfinishedGame = UnfinishedStore.findByDifficulty(getActivity(), difficulty);
    if (unfinishedGame == null) {
      if (gameInProgress) {
        gameInProgress = false;
        hideResumeButton();
      } else {
        hideResumeButton();
      }
    } else if (!gameInProgress) {
      gameInProgress = true;
      showResumeButton();
      showLoginButton();
    } else {
      resumeGameButton.setVisibility(View.VISIBLE);
      showLoginButton();
    }
  }

  /**
   * Sets the state and visibility with no animation for the first layout; later changes go through
   * updateResumeButton.
   */
  public final void initResumeButton() {
    Difficulty difficulty = AppUtilsKt.getDifficulty(getActivity());
    UnfinishedGame unfinishedGame = UnfinishedStore.findByDifficulty(getActivity(), difficulty);
    if (unfinishedGame == null) {
      gameInProgress = false;
      resumeGameButton.setVisibility(View.INVISIBLE);
    } else {
      gameInProgress = true;
      resumeGameButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Taps count only after a long press has unlocked the secret; every tenth tap resets the counter
   * and shows the puzzle counts.
   */
  public final void countLogoTap() {
    if (!secretUnlocked) {
      return;
    }
    secretTapCount++;
    if (secretTapCount == 10) {
      secretTapCount = 0;
      showPuzzleCounts();
    }
  }

  /**
   * Each long press vibrates for 100 ms, and exactly the third one starts a generated game;
   * longPressCount is not reset, so later long presses do not start another.
   */
  public final boolean onLogoLongPress() {
    secretUnlocked = true;
    Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    v.vibrate(100);
    longPressCount++;
    if (longPressCount == 3) {
      startSecretGame();
    }
    return true;
  }

  /**
   * Builds a fresh puzzle with Difficulty.NONE rather than loading one from the repository, and
   * unlocks the achievement only when an account is signed in.
   */
  public final void startSecretGame() {
    Board sudokuState = PuzzleGenerator.generate(Difficulty.NONE);
    beginGame(sudokuState, false);
    if (GoogleSignIn.getLastSignedInAccount(getActivity()) != null) {
      GamesOptions.getAchievementsClient(getActivity(), GoogleSignIn.getLastSignedInAccount(getActivity())).unlock(getString(R.string.achievement_only_one));
    }
  }

 


  private void onInfoClicked(View v) {
    SoundManager.getInstance(getActivity()).playSound("pop2", false);
    showInfoPrompt();

  }

  /**
   * The package name comes from the running app, so both the Play Store intent and the browser
   * fallback open this app's own listing.
   */
  private void openStorePage(View v){
    String package_name = getActivity().getPackageName();
    Intent sintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name));
    sintent.setPackage("com.android.vending");
    try {
      getActivity().startActivity(sintent);
    } catch (ActivityNotFoundException e) {
      // Market (Google play) app seems not installed, let's try to open a webbrowser
      getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
    } }

  /**
   * Wraps navigation to the leaderboard screen in the same ad-prompt flow as the other menu
   * buttons: dismiss any prompt, navigate, then call showAd.
   */
  private void openLeaderboardScreen(View v){
    showAdPrompt(new ListenerHolder(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SoundManager.getInstance(getActivity()).playSound("button", false);
        adPrompt=getAdPrompt();
        if(adPrompt!=null){
          adPrompt.dismiss();
        }
        navigateTo(ScreenId.LEADERBOARD);
        showAd(new AdCallback() {
          @Override
          public void onAdDismissed() {
            super.onAdDismissed();
          }
        });
      }
    }));
  }






  @Override public void onPause() {
    super.onPause();
  }

  public final void themeViews(){
    applyThemeTo(logoView,resumeGameButton,startGameButton,difficultySelector,settingsButton,leaderboardButton,infoButton,adView,leaderboardsButton,loginButton,dimView,chatButton);
  }

  /**
   * Rechecks the unfinished game on each resume, because playing or finishing a game on another
   * screen can change whether one exists.
   */
  @Override public void onResume() {
    super.onResume();
    updateResumeButton();
  }
}
