/*
 * Plays the game screen end to end through the app's own UI: puzzles are stocked in the
 * repository, cells and digit buttons are tapped at computed points, and the presenter, board
 * view, digit counts, stores and leaderboard are checked afterwards. The helpers turn a cell index
 * into a point on the board view and a digit into a point on the digit selector, and send raw
 * touch sequences for double taps, long presses and slider drags. Each test starts its own
 * activity. A puzzle must be stocked for the selected difficulty before a new game can open.
 */
package app.screen;

import static com.welnorix.sudokupro.AppDriver.idle;
import static com.welnorix.sudokupro.AppDriver.tap;
import static com.welnorix.sudokupro.AppDriver.tapAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welnorix.sudokupro.AppDriver;
import com.welnorix.sudokupro.AppUtilsKt;
import com.welnorix.sudokupro.view.swipeselector.SwipeSelectorView;
import com.welnorix.sudokupro.NativeActivity;
import com.welnorix.sudokupro.view.digitselection.DigitSelectionView;
import com.welnorix.sudokupro.view.sudokuboard.SudokuBoardView;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.welnorix.sudokupro.R;

import java.util.List;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.leaderboard.GameResult;
import app.leaderboard.LeaderboardEntry;
import app.leaderboard.LeaderboardEntryFactory;
import app.prompt.LeaderboardPrompt;
import app.prompt.SettingsPrompt;
import com.welnorix.sudokupro.view.slider.Slider;
import difficulty.Difficulty;
import screen.SudokuSettingsScreen;
import valnolia.LayoutSettings;
import navigation.ScreenId;
import difficulty.PuzzleGenerator;
import hc.Board;
import hc.CandidateCell;
import hc.EmptyCell;
import jalvifen.SudokuRepository;
import savegame.UnfinishedStore;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    public static void tapCell(SudokuBoardView board, int cell) {
        // Cells run row by row, nine to a row, so the column is cell % 9 and the row is cell / 9;
        // adding 0.5 aims at the middle. For example, cell 20 is column 2, row 2, and is tapped at
        // the padding plus 2.5 cell sizes on both axes.
        tapAt(board, board.getPaddingLeft() + (cell % 9 + 0.5f) * board.cellSize,
                board.getPaddingTop() + (cell / 9 + 0.5f) * board.cellSize);
    }

    /** 0 is the X that clears. */
    public static void tapDigit(DigitSelectionView digits, int digit) {
        // The selector's centres hold digits 1 to 9 at indexes 0 to 8 and the clearing X at index
        // 9, so digit 5 reads index 4 and 0 reads index 9.
        DigitSelectionView.Point2 center = digits.cellCenters[digit == 0 ? 9 : digit - 1];
        tapAt(digits, center.x, center.y);
    }

    public static int firstEmpty(Board board) {
        int cell = 0;
        // A cell counts only when it is an EmptyCell, meaning not a given, and has no value
        // entered yet. The board must have such a cell, and the loop stops at the first one.
        while (!(board.get(cell) instanceof EmptyCell) || board.get(cell).getValue() != null) {
            cell++;
        }
        return cell;
    }

    public static GameScreen newGame(NativeActivity activity) {
        // The first tap opens a confirming prompt and the second accepts it. The screen shown
        // afterwards is cast to GameScreen, so without a stocked puzzle the cast fails.
        tap(activity, "New game");
        tap(activity, "Okay");
        return (GameScreen) activity.currentScreen;
    }

    @Test
    public void newGameOpensAStockedPuzzleAfterConfirmingTheOldOnesLoss() throws Exception {
        NativeActivity activity = AppDriver.start().get();
        // Nothing is stocked yet, so confirming stays on the main menu and shows a toast instead
        // of opening a game.
        tap(activity, "New game");
        tap(activity, "Okay");
        assertTrue(activity.currentScreen instanceof MainMenuScreen);
        assertEquals("Sudoku not ready yet.", ShadowToast.getTextOfLatestToast());

        Board first = PuzzleGenerator.generate(Difficulty.VERY_EASY);
        SudokuRepository.saveSudoku(first, Difficulty.VERY_EASY, activity);
        GameScreen game = newGame(activity);
        // The game that opens plays exactly the puzzle just saved.
        assertEquals(first, game.getPresenter().getBoardState());

        // Leaving keeps the game as unfinished, so the next new game first asks whether to start
        // over before the stocked second puzzle opens.
        activity.onBackPressed();
        idle(1000);
        Board second = PuzzleGenerator.generate(Difficulty.VERY_EASY);
        SudokuRepository.saveSudoku(second, Difficulty.VERY_EASY, activity);
        tap(activity, "New game");
        tap(activity, "Okay");
        assertTrue(activity.currentScreen instanceof MainMenuScreen);
        tap(activity, activity.getString(R.string.prompt_button_start_new_game));
        assertEquals(second, ((GameScreen) activity.currentScreen).getPresenter().getBoardState());

        activity.onBackPressed();
        idle(1000);
        tap(activity, "New game");
        tap(activity, "Okay");
        tap(activity, activity.getString(R.string.prompt_button_start_new_game));
        // No puzzle is stocked this time, so starting over does not happen: the menu stays, and
        // the unfinished game is still the second one.
        assertTrue(activity.currentScreen instanceof MainMenuScreen);
        assertEquals(second, UnfinishedStore.findByDifficulty(activity, Difficulty.VERY_EASY).getSudokuState());
        SwipeSelectorView selector = activity.findViewById(R.id.difficulty_selector);
        // A tap near the right edge steps the selector from very easy to easy. The sleep passes
        // real time, which idling the looper does not.
        tapAt(selector, selector.getWidth() - 10, selector.getHeight() / 2f);
        Thread.sleep(1000);
        assertEquals(Difficulty.EASY, AppUtilsKt.getDifficulty(activity));
        Board easy = PuzzleGenerator.generate(Difficulty.EASY);
        SudokuRepository.saveSudoku(easy, Difficulty.EASY, activity);
        // A puzzle saved for the newly chosen difficulty is the one the next game opens.
        assertEquals(easy, newGame(activity).getPresenter().getBoardState());
    }

    public static GameScreen stockedGame(NativeActivity activity) {
        // Stocks one very easy puzzle and opens it; this relies on very easy being the selected
        // difficulty, as it is on a fresh start.
        SudokuRepository.saveSudoku(PuzzleGenerator.generate(Difficulty.VERY_EASY), Difficulty.VERY_EASY, activity);
        return newGame(activity);
    }

    /** Two taps on the cell within the double-tap time. */
    public static void doubleTapCell(SudokuBoardView board, int cell) {
        float x = board.getPaddingLeft() + (cell % 9 + 0.5f) * board.cellSize;
        float y = board.getPaddingTop() + (cell / 9 + 0.5f) * board.cellSize;
        // Each tap lasts 50 ms, and 100 ms of looper time separate the two taps, so both fall
        // inside the double-tap window; each tap gets a fresh down time.
        for (int i = 0; i < 2; i++) {
            long time = SystemClock.uptimeMillis();
            board.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            board.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
            idle(100);
        }
    }

    public static void longPressCell(SudokuBoardView board, int cell) {
        float x = board.getPaddingLeft() + (cell % 9 + 0.5f) * board.cellSize;
        float y = board.getPaddingTop() + (cell / 9 + 0.5f) * board.cellSize;
        long time = SystemClock.uptimeMillis();
        // The down is held for 1000 ms of looper time before the up, which is long enough to count
        // as a long press rather than a tap.
        board.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(1000);
        board.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    @Test
    public void playDigitsPencilMarksUndoEraseAndHighlights() {
        NativeActivity activity = AppDriver.start().get();
        GameScreen game = stockedGame(activity);
        SudokuBoardView board = game.getSudokuBoard();
        Board state = game.getPresenter().getBoardState();
        int cell = firstEmpty(state);
        // The solution digit is entered, so the entry is correct and that digit's used count goes
        // up by exactly one.
        int digit = ((EmptyCell) state.get(cell)).solution();
        int used = game.digitSelector.usedDigitCounts.get(digit);

        tapCell(board, cell);
        assertEquals(Integer.valueOf(cell), board.getActiveCell());
        tapDigit(game.digitSelector, digit);
        assertEquals(Integer.valueOf(digit), board.getCell(cell).getValue());
        assertEquals(Integer.valueOf(used + 1), game.digitSelector.usedDigitCounts.get(digit));
        // After a digit is entered, the board highlights that digit.
        assertEquals(Integer.valueOf(digit), board.getHighlightableDigit());

        // Now that the first cell is filled, the next empty cell takes the pencil marks.
        int marked = firstEmpty(board.getState());
        // Pencil mode makes digit taps toggle candidates instead of setting a value. Undo then
        // removes only the last mark, 2, leaving [1].
        tap(activity, "Pencil");
        tapCell(board, marked);
        tapDigit(game.digitSelector, 1);
        tapDigit(game.digitSelector, 2);
        assertEquals(List.of(1, 2), ((CandidateCell) board.getCell(marked)).getCandidates());
        tap(activity, "Undo");
        assertEquals(List.of(1), ((CandidateCell) board.getCell(marked)).getCandidates());
        // Pencil mode is switched off again so the taps below enter values.
        tap(activity, "Pencil");

        // A double tap clears a filled cell, and so does a long press after the digit is entered
        // again.
        doubleTapCell(board, cell);
        assertNull(board.getCell(cell).getValue());
        tapCell(board, cell);
        tapDigit(game.digitSelector, digit);
        longPressCell(board, cell);
        assertNull(board.getCell(cell).getValue());
    }

    @Test
    public void validateMarksWrongDigitsAndRestartClearsTheBoard() {
        NativeActivity activity = AppDriver.start().get();
        GameScreen game = stockedGame(activity);
        SudokuBoardView board = game.getSudokuBoard();
        int cell = firstEmpty(board.getState());
        // solution % 9 + 1 is always a different digit from 1 to 9: 9 becomes 1 and 4 becomes 5.
        int wrong = ((EmptyCell) board.getCell(cell)).solution() % 9 + 1;
        tapCell(board, cell);
        tapDigit(game.digitSelector, wrong);
        // A wrong digit is not marked until validation is asked for.
        assertFalse(board.invalidCells[cell]);

        tap(activity, "Validate");
        // The first validation shows its own prompt text. After one check, the store records the
        // game as validated and the next prompt uses the other text.
        assertTrue(AppDriver.texts(activity.promptView).contains(activity.getString(R.string.prompt_validate_text_first)));
        tap(activity, "Check");
        assertTrue(board.invalidCells[cell]);
        assertTrue(UnfinishedStore.findByDifficulty(activity, Difficulty.VERY_EASY).isValidation());
        tap(activity, "Validate");
        assertTrue(AppDriver.texts(activity.promptView).contains(activity.getString(R.string.prompt_validate_text)));
        tap(activity, "Cancel");

        // The first Restart is on the game screen and the second confirms it in the prompt;
        // restarting clears both the entry and its invalid mark.
        tap(activity, "Restart");
        tap(activity, "Restart");
        assertNull(board.getCell(cell).getValue());
        assertFalse(board.invalidCells[cell]);
    }

    @Test
    public void leftGameResumesWithBoardTimeAndPencilMarks() {
        NativeActivity activity = AppDriver.start().get();
        GameScreen game = stockedGame(activity);
        SudokuBoardView board = game.getSudokuBoard();
        int cell = firstEmpty(board.getState());
        tapCell(board, cell);
        tapDigit(game.digitSelector, ((EmptyCell) board.getCell(cell)).solution());
        int marked = firstEmpty(board.getState());
        tap(activity, "Pencil");
        tapCell(board, marked);
        tapDigit(game.digitSelector, 4);
        // Three seconds of looper time pass so the played time is above zero before leaving.
        idle(3000);
        // The board is printed and parsed back, so the comparison uses a board separate from the
        // live one.
        Board left = Board.parse(board.getState().toString());
        long played = game.playedTime();

        activity.onBackPressed();
        idle(1000);
        // Resume asks for confirmation first. The screen that reopens is a new object holding the
        // left board, pencil mark included, and a played time at least as long.
        tap(activity, "Resume");
        tap(activity, "Okay");
        GameScreen resumed = (GameScreen) activity.currentScreen;
        assertNotSame(game, resumed);
        assertEquals(left, resumed.getPresenter().getBoardState());
        assertTrue(resumed.playedTime() >= played);
        // Far less than a minute was played, so the shown time begins with "0:".
        assertTrue(resumed.timeText.getText().toString().startsWith("0:"));
    }

    @Test
    public void completedBoardIsRecordedAndShownAmongTheTimes() {
        NativeActivity activity = AppDriver.start().get();
        // A one-hour time is stored first so the new, faster time has an entry to rank against.
        // Its flags match those loaded below.
        LeaderboardEntryFactory.addEntry(new GameResult(Difficulty.VERY_EASY, true, true, true, false), 3600000, 1, activity);
        GameScreen game = stockedGame(activity);
        SudokuBoardView board = game.getSudokuBoard();
        int last = firstEmpty(board.getState());
        // Every empty cell after the first is solved through the presenter, leaving the first
        // empty cell for the real tap that completes the board.
        for (int cell = last + 1; cell < 81; cell++) {
            if (board.getCell(cell) instanceof EmptyCell) {
                game.getPresenter().setCell(cell, ((EmptyCell) board.getCell(cell)).solution());
            }
        }
        tapCell(board, last);
        tapDigit(game.digitSelector, ((EmptyCell) board.getCell(last)).solution());

        // Completing the board opens the leaderboard prompt. The new time is under the hour, so it
        // ranks first, and the finished game is removed from the unfinished store.
        assertTrue(activity.currentController instanceof LeaderboardPrompt);
        List<LeaderboardEntry> times = LeaderboardEntryFactory.loadEntries(
                new GameResult(Difficulty.VERY_EASY, true, true, true, false), activity);
        assertEquals(2, times.size());
        assertTrue(times.get(0).getDuration() < 3600000);
        ListView list = activity.findViewById(R.id.leaderboard_list);
        assertEquals(2, list.getCount());
        assertNull(UnfinishedStore.findByDifficulty(activity, Difficulty.VERY_EASY));

        tap(activity, "Close");
        idle(1000);
        assertTrue(activity.currentScreen instanceof MainMenuScreen);
    }

    @Test
    public void filledBoardWithAMistakeStaysOpenToMend() {
        NativeActivity activity = AppDriver.start().get();
        GameScreen game = stockedGame(activity);
        SudokuBoardView board = game.getSudokuBoard();
        int last = firstEmpty(board.getState());
        int digit = ((EmptyCell) board.getCell(last)).solution();
        for (int cell = last + 1; cell < 81; cell++) {
            if (board.getCell(cell) instanceof EmptyCell) {
                game.getPresenter().setCell(cell, ((EmptyCell) board.getCell(cell)).solution());
            }
        }
        tapCell(board, last);
        // A wrong last digit leaves the full board unsolved, so no leaderboard shows; entering the
        // solution over it finishes the game.
        tapDigit(game.digitSelector, digit % 9 + 1);
        assertFalse(activity.currentController instanceof LeaderboardPrompt);

        tapCell(board, last);
        tapDigit(game.digitSelector, digit);
        assertTrue(activity.currentController instanceof LeaderboardPrompt);
    }

    @Test
    public void tutorialOpensItsOwnBoardAndPlaysAgainAfterRestart() {
        NativeActivity activity = AppDriver.start().get();
        // The tutorial loads its board from a string resource, not from the repository.
        activity.showScreen(ScreenId.CONTROLS_TUTORIAL);
        idle(1000);
        assertTrue(activity.currentScreen instanceof ControlsTutorialScreen);
        ControlsTutorialScreen tutorial = (ControlsTutorialScreen) activity.currentScreen;
        assertEquals(Board.parse(activity.getString(R.string.controls_tutorial_sudoku)),
                tutorial.getPresenter().getBoardState());

        SudokuBoardView board = tutorial.getSudokuBoard();
        int first = firstEmpty(board.getState());
        int digit = ((EmptyCell) board.getCell(first)).solution();
        // The loop starts at the first empty cell itself, so every empty cell is filled through
        // the presenter and the board is solved without a tap.
        for (int cell = first; cell < 81; cell++) {
            if (board.getCell(cell) instanceof EmptyCell) {
                tutorial.getPresenter().setCell(cell, ((EmptyCell) board.getCell(cell)).solution());
            }
        }
        assertTrue(board.getState().isSolved());
        // After restart the tutorial is playable again: a tap enters a digit into the cleared
        // first cell.
        tap(activity, "Restart");
        tap(activity, "Restart");
        assertNull(board.getCell(first).getValue());
        tapCell(board, first);
        tapDigit(tutorial.digitSelector, digit);
        assertEquals(Integer.valueOf(digit), board.getCell(first).getValue());
    }

    /** Drags the slider's knob to the middle of its track. */
    public static void dragToMiddle(Slider slider) {
        float y = slider.getHeight() / 2f;
        float from = slider.getBounds().getKnobX();
        // The target is the track's start plus half its length, which is the fraction 0.5 checked
        // later.
        float to = slider.getBounds().getStart() + slider.getBounds().getLength() / 2;
        long time = SystemClock.uptimeMillis();
        // The touch presses on the knob, moves halfway, then reaches the target in 50 ms steps
        // before lifting, so the slider sees a drag rather than a jump.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, to, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, to, y, 0));
        idle(500);
    }

    public static SudokuSettingsScreen openLayoutSettings(NativeActivity activity) {
        activity.showScreen(ScreenId.SETTINGS_LAYOUT);
        idle(1500);
        return (SudokuSettingsScreen) activity.currentScreen;
    }

    @Test
    public void layoutSlidersResizeTheBoardApplySavesAndCancelLeaves() {
        NativeActivity activity = AppDriver.start().get();
        SudokuSettingsScreen layout = openLayoutSettings(activity);
        assertTrue(activity.currentController instanceof SettingsPrompt);
        dragToMiddle(activity.findViewById(R.id.width_slider));
        int width = layout.getRootLayout().getLayoutParams().width;
        // The root width must be within 2 px of the width computed for the fraction 0.5.
        assertEquals(layout.widthForFraction(0.5f), width, 2);
        dragToMiddle(activity.findViewById(R.id.position_slider));
        // Apply stores the width and a board bias near 0.5, then returns to the settings screen.
        tap(activity, "Apply");
        idle(1000);
        assertEquals(Integer.valueOf(width), LayoutSettings.getWidth(activity));
        assertEquals(0.5f, LayoutSettings.getBoardBias(activity), 0.01f);
        assertTrue(activity.currentScreen instanceof SettingsScreen);

        openLayoutSettings(activity);
        dragToMiddle(activity.findViewById(R.id.width_slider));
        // Cancel leaves the stored width as it was applied before.
        tap(activity, "Cancel");
        idle(1000);
        assertEquals(Integer.valueOf(width), LayoutSettings.getWidth(activity));

        activity.showScreen(ScreenId.MAIN_MENU);
        idle(1000);
        GameScreen game = stockedGame(activity);
        // A newly opened game lays out its root at the stored width.
        assertEquals(width, game.getRootLayout().getLayoutParams().width);
    }
}
