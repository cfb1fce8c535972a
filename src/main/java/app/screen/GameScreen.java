/*
 * Runs one game and keeps its clock and saved state in step. bindViews builds the views and a
 * GamePresenter that drives them, then restores the board from the dependencies' sudoku. onReset
 * calls saveCurrentGame, which reads presenter, so bindViews must have run first. Time played is
 * playedBefore plus, while running, the elapsed realtime since resumedAt. onPause folds the
 * running part into playedBefore before saving, so each saved row carries the time up to that
 * pause. A full board reaches onBoardFilled, and a solved one goes on to onGameWon, which records
 * the result and hands it to the reporter.
 */
package app.screen;

import android.os.SystemClock;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.button.ButtonView;
import com.welnorix.sudokupro.view.digitselection.DigitSelectionView;
import com.welnorix.sudokupro.view.sudokuboard.SudokuBoardView;
import com.welnorix.sudokupro.view.text.TextView;

import app.leaderboard.GameResult;
import app.leaderboard.LeaderboardEntryFactory;
import app.prompt.LeaderboardPromptArgs;
import difficulty.Difficulty;
import game.GamePresenter;
import hc.Board;
import navigation.ResultReporter;
import navigation.ScreenId;
import savegame.UnfinishedGame;
import savegame.UnfinishedStore;
import screen.GameDependencies;
import theme.Theme;
import valnolia.AppSettings;
import valnolia.LayoutSettings;

/**
 * Plays one board: the board view, the digit selector and the pencil, undo, restart and validate
 * buttons, joined through a GamePresenter. The game is saved with the time played whenever the
 * screen is left or paused; a solved board is recorded among the times and its result reported.
 */
public class GameScreen extends AnimatedScreen implements GamePresenter.WinListener, GamePresenter.BoardFilledListener {

   /**
    * Supplies the sudoku restored in bindViews and the reporter; a null reporter makes onGameWon
    * record nothing.
    */
   public final GameDependencies dependencies;
   /**
    * Created in bindViews and null before it, so every method that reads it needs bindViews to
    * have run.
    */
   public GamePresenter presenter;

   public ConstraintLayout uiBoundsLayout;
   public ConstraintLayout rootLayout;
   public SudokuBoardView sudokuBoard;
   public DigitSelectionView digitSelector;
   public ButtonView pencilButton;
   public ButtonView undoButton;
   public ButtonView restartButton;
   public ButtonView validateButton;
   public TextView timeText;

   /**
    * Time played up to the last pause, and, while running, when play resumed (elapsed realtime).
    */
   public long playedBefore;
   /**
    * Read only while running is true; playedTime ignores it otherwise.
    */
   public long resumedAt;
   /**
    * Set by onResume and cleared by onPause; it picks which formula playedTime uses.
    */
   public boolean running;
   /**
    * Set once in onGameWon and never cleared here; it blocks any later save and a second recording
    * of the same win.
    */
   public boolean won;

   /**
    * Posts itself again on timeText each second, so onResume removes any pending copy before
    * posting and onPause removes it when play stops.
    */
   public final Runnable tick = new Runnable() {
      @Override
      public void run() {
         long seconds = playedTime() / 1000;
         // Minutes are whole minutes and seconds are padded to two digits: 125000 ms played gives
         // 125 s, shown as 2:05.
         timeText.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
         timeText.postDelayed(this, 1000);
      }
   };

   public GameScreen(ActivityArgs args, GameDependencies dependencies, Theme theme) {
      super(args, theme);
      this.dependencies = dependencies;
   }

   @Override
   public int getLayoutId() {
      return R.layout.game;
   }

   @Override
   public boolean isRootScreen() {
      return false;
   }

   @Override
   public void bindViews() {
      uiBoundsLayout = (ConstraintLayout) findView(R.id.ui_bounds_layout);
      rootLayout = (ConstraintLayout) findView(R.id.root_constraint_layout);
      sudokuBoard = (SudokuBoardView) findView(R.id.sudoku_board_view);
      digitSelector = (DigitSelectionView) findView(R.id.digit_selection_view);
      pencilButton = (ButtonView) findView(R.id.pencil_button);
      undoButton = (ButtonView) findView(R.id.undo_button);
      restartButton = (ButtonView) findView(R.id.restart_button);
      validateButton = (ButtonView) findView(R.id.validate_button);
      timeText = (TextView) findView(R.id.time_counter_text);
      // Theming is applied before the presenter is built, so the presenter starts with views that
      // already carry the theme's colours.
      applyThemeTo(sudokuBoard, digitSelector, pencilButton, undoButton, restartButton, validateButton, timeText);

      // The presenter gets every view before restoreState, and this screen as both end and state
      // listener, which is how onGameWon and onBoardFilled reach it.
      presenter = new GamePresenter(getActivity());
      presenter.setBoard(sudokuBoard);
      presenter.setDigitSelector(digitSelector);
      presenter.setPencilButton(pencilButton);
      presenter.setUndoButton(undoButton);
      presenter.setRestartButton(restartButton);
      presenter.setValidateButton(validateButton, this);
      presenter.setDialogHost(getController());
      presenter.setEndListener(this);
      presenter.setStateListener(this);
      presenter.restoreState(dependencies.getSudoku());

      // Hiding the text does not stop the tick; it still runs and updates the hidden view.
      timeText.setVisibility(AppSettings.getBoolean(R.string.settings_time_counter, getActivity()) ? View.VISIBLE : View.GONE);
      applyLayoutSettings();
   }

   /**
    * A board with a saved game of its level is resumed with the time played so far; any other
    * starts anew and is saved at once, so that validating it is recorded.
    */
   @Override
   public void onReset() {
      super.onReset();
      Difficulty difficulty = dependencies.getSudoku().getDifficulty();
      UnfinishedGame savedGame = UnfinishedStore.findByDifficulty(getActivity(), difficulty);
      // A negative saved duration is clamped to 0, and with no saved game of this difficulty the
      // clock starts from 0.
      playedBefore = savedGame != null ? Math.max(0, savedGame.getDuration()) : 0;
      // Whether resumed or new, the row is rewritten at once with the board and the time just set.
      saveCurrentGame();
   }

   @Override
   public void onResume() {
      super.onResume();
      // resumedAt is set before running turns true, so playedTime never adds a stale start time.
      resumedAt = SystemClock.elapsedRealtime();
      running = true;
      getUiLocker().keepScreenOn();
      // Removing first keeps exactly one tick pending, even if onResume comes twice without a
      // pause.
      timeText.removeCallbacks(tick);
      timeText.post(tick);
   }

   @Override
   public void onPause() {
      super.onPause();
      // This must come before running is cleared: once running is false, playedTime returns the
      // old playedBefore and the session would be lost. Example: 60000 ms before, resumed at
      // 1000000, paused at 1030000, gives 90000.
      playedBefore = playedTime();
      running = false;
      timeText.removeCallbacks(tick);
      getUiLocker().keepScreenOnOff();
      // Saved after the clock is folded in, so the row holds the time up to this pause.
      saveCurrentGame();
   }

   @Override
   public void goBack() {
      // Back always leads to the main menu, whatever screen opened the game.
      navigateTo(ScreenId.MAIN_MENU);
   }

   public final long playedTime() {
      // elapsedRealtime is monotonic, so changing the wall clock does not change the time played.
      return running ? playedBefore + SystemClock.elapsedRealtime() - resumedAt : playedBefore;
   }

   /**
    * Hooks for a game screen that logs its own games; a game opened from the main menu is logged
    * there.
    */
   public void logNewGameStarted(Difficulty difficulty, boolean oldSudokuLost) {
   }

   public void logGameResumed(Difficulty difficulty) {
   }

   /**
    * A won game is over and is not saved again.
    */
   public void saveCurrentGame() {
      // Also guards onPause and onReset, so a board already recorded as won is not written back as
      // an unfinished game.
      if (!won) {
         saveGameState(presenter.getBoardState());
      }
   }

   /**
    * Stores playedBefore rather than playedTime, so a save made while running holds the time up to
    * the last pause; onPause refreshes that value first.
    */
   public void saveGameState(Board board) {
      presenter.saveState(board);
      // saveState keeps no time; the saved row takes the time played here.
      UnfinishedStore.save(getActivity(), new UnfinishedGame(board, playedBefore));
   }

   /**
    * A filled board either wins, or stays open to be mended; Validate shows its wrong digits.
    */
   @Override
   public void onBoardFilled() {
      // A full board with wrong digits is not a win.
      if (presenter.getBoardState().isSolved()) {
         onGameWon();
      } else {
         // Unlocks the board so the player can change digits after filling it wrongly.
         presenter.gameLocked = false;
      }
   }

   /**
    * Stores the time with the assists used in the game, as its saved row has gathered them, and
    * shows it among the stored times; closing the result returns to the menu. A game without a
    * reporter (the tutorial) records nothing.
    */
   @Override
   public void onGameWon() {
      ResultReporter reporter = dependencies.getReporter();
      // The won check makes a second win callback do nothing; without a reporter, won stays false.
      if (won || reporter == null) {
         return;
      }
      won = true;
      // The duration is taken once here and used for the entry, so the time shown matches the time
      // stored.
      long duration = playedTime();
      Board board = presenter.getBoardState();
      // Assist flags come from the saved row when one exists; without one, the presenter's current
      // settings are used and validation counts as not used.
      UnfinishedGame savedGame = UnfinishedStore.findByDifficulty(getActivity(), board.getDifficulty());
      GameResult result = savedGame == null
            ? new GameResult(board.getDifficulty(), presenter.highlightSameDigits, presenter.showRemainingDigits,
                  presenter.autoRemovePencil, false)
            : new GameResult(board.getDifficulty(), savedGame.isDigitHighlight(), savedGame.isRemainingDigitCount(),
                  savedGame.isAutomaticPencilRemoval(), savedGame.isValidation());
      // The row is deleted only after its flags were read into result; deleting first would lose
      // them.
      UnfinishedStore.deleteByDifficulty(getActivity(), board.getDifficulty());
      // The returned id is handed to the prompt with the result.
      int id = LeaderboardEntryFactory.addEntry(result, duration, System.currentTimeMillis(), getActivity());
      sudokuBoard.setIsGameEndEnabled(true);
      // The prompt's close action goes to the main menu, not back to the board.
      reporter.showResultPrompt(new LeaderboardPromptArgs(result, id, () -> navigateTo(ScreenId.MAIN_MENU)));
   }

   /**
    * The board takes the saved width, height and position, where set.
    */
   public final void applyLayoutSettings() {
      // A null value means no saved setting, and the layout's own size or position stays.
      Integer width = LayoutSettings.getWidth(getActivity());
      Integer height = LayoutSettings.getHeight(getActivity());
      Float bias = LayoutSettings.getBoardBias(getActivity());
      ConstraintSet boundsSet = new ConstraintSet();
      // The set is cloned from the current layout so that applyTo changes only the width and
      // height set here, not the other constraints.
      boundsSet.clone(uiBoundsLayout);
      if (width != null) {
         boundsSet.constrainWidth(R.id.root_constraint_layout, width);
      }
      if (height != null) {
         boundsSet.constrainHeight(R.id.root_constraint_layout, height);
      }
      boundsSet.applyTo(uiBoundsLayout);
      // The bias moves only the board inside the root layout, and only when a value is saved.
      if (bias != null) {
         ConstraintSet rootSet = new ConstraintSet();
         rootSet.clone(rootLayout);
         rootSet.setVerticalBias(R.id.sudoku_board_view, bias);
         rootSet.applyTo(rootLayout);
      }
   }

   /**
    * Lets other code style a text view with this screen's theme.
    */
   public final void setupTextView(TextView textView) {
      applyThemeTo(textView);
   }

   public final GamePresenter getPresenter() {
      return presenter;
   }

   public final ConstraintLayout getRootLayout() {
      return rootLayout;
   }

   public final ConstraintLayout getUiBoundsLayout() {
      return uiBoundsLayout;
   }

   public final SudokuBoardView getSudokuBoard() {
      return sudokuBoard;
   }
}
