/*
 * Stacks a SudokuBoardView above a DigitSelectionView in a plain activity, on a fixed 360x640 dp
 * screen, with a board whose even-numbered cells are givens. Touch tests go through
 * ControlsTouchTest.touch or raw MotionEvents, and drawing tests render with
 * ControlsDrawTest.draw. Colours are then counted per cell, or whole bitmaps are compared. Timed
 * behaviour (long press, pop-in, pulsing) is driven by advancing the paused main looper with idle.
 */
package com.welnorix.sudokupro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welnorix.sudokupro.view.digitselection.DigitSelectionView;
import com.welnorix.sudokupro.view.sudokuboard.SudokuBoardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.cellanim.PulsingCell;
import hc.Board;
import theme.Theme;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BoardViewsTest {
    /**
     * 81 digits, row by row, one per cell, indexed as cell = row * 9 + column.
     */
    static final String SOLUTION = "534678912672195348198342567859761423426853791713924856961537284287419635345286179";

    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final Theme theme = new Theme(activity);
    final SudokuBoardView board = new SudokuBoardView(activity, null);
    final DigitSelectionView digits = new DigitSelectionView(activity, null);
    final LinearLayout window = new LinearLayout(activity);

    /** The board above the digits, as the game screen stacks them; every other cell is a given. */
    public BoardViewsTest() {
        // The state text is "|" followed by 81 comma-separated cells: even cells are "g" plus the
        // digit, odd ones "e0" plus the digit. It starts "|g5,e03,g4".
        StringBuilder text = new StringBuilder("|");
        for (int i = 0; i < 81; i++)
            text.append(i == 0 ? "" : ",").append(i % 2 == 0 ? "g" : "e0").append(SOLUTION.charAt(i));
        board.setTheme(theme);
        digits.setTheme(theme);
        board.setState(Board.parse(text.toString()));
        window.setOrientation(LinearLayout.VERTICAL);
        window.setBackgroundColor(theme.getColor(17));
        window.addView(board, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The board takes its own height, and the digits fill the remaining height through weight
        // 1.
        window.addView(digits, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        activity.setContentView(window);
        // Runs pending main-looper work so the layout pass completes and cellSize and cellCenters
        // are set before any test reads them.
        idle(0);
    }

    static void idle(long ms) {
        // Advances the looper clock, and SystemClock.uptimeMillis with it, running whatever falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** How many pixels of the cell have exactly the theme's colour in that slot. */
    int pixels(Bitmap bitmap, int cell, int slot) {
        // The cell's square is at column cell % 9 and row cell / 9, each side cellSize truncated.
        // For cell 11 that is x from size to 3 * size... more precisely x from 2 * size to 3 *
        // size and y from size to 2 * size. Only exact colour matches count, so blended edge
        // pixels are left out.
        int size = (int) board.cellSize, found = 0;
        for (int x = cell % 9 * size; x < (cell % 9 + 1) * size; x++)
            for (int y = cell / 9 * size; y < (cell / 9 + 1) * size; y++)
                if (bitmap.getPixel(x, y) == theme.getColor(slot)) found++;
        return found;
    }

    Bitmap crop(Bitmap bitmap, DigitSelectionView.Point2 center) {
        // Returns a square of one digit cell's width, centred on that cell.
        int r = (int) (digits.cellSize / 2);
        return Bitmap.createBitmap(bitmap, (int) center.x - r, (int) center.y - r, 2 * r, 2 * r);
    }

    @Test
    public void tapDoubleTapAndLongPressOnACellReachTheListeners() {
        List<String> heard = new ArrayList<>();
        board.setOnCellSelectedListener((cell, state) -> {
            heard.add("selected " + cell + " " + state.getValue());
            board.setActiveCell(cell);
        });
        board.setOnCellDoubleTappedListener((cell, state) -> heard.add("double " + cell));
        board.setOnCellLongPressedListener(cell -> heard.add("long " + cell));
        float size = board.cellSize;

        // The point (2.5, 1.5) in cells lands in row 1, column 2, which is cell 11. That is an odd
        // cell, so it has no given value and the state reports null. The second tap at the same
        // point reaches only the double-tap listener.
        ControlsTouchTest.touch(board, 2.5f * size, 1.5f * size);
        assertEquals(Integer.valueOf(11), board.getActiveCell());
        ControlsTouchTest.touch(board, 2.5f * size, 1.5f * size);
        long down = SystemClock.uptimeMillis();
        // Holds the finger down for 1000 ms of looper time on row 8, column 4, which is cell 76.
        // This produces a long press and no selection.
        board.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 4.5f * size, 8.5f * size, 0));
        idle(1000);
        board.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 4.5f * size, 8.5f * size, 0));
        assertEquals(List.of("selected 11 null", "double 11", "long 76"), heard);
    }

    @Test
    public void boardDrawsItsCellsAndMarksFromTheTheme() throws Exception {
        board.setAnimationsEnabled(false);
        // Only odd, non-given cells receive values. Cell 13 gets 5 and then 0, which leaves it
        // empty. Cell 5 gets two candidates.
        board.setCellValueAndRefresh(1, 3);
        board.setCellValueAndRefresh(3, 9);
        board.setCellValueAndRefresh(13, 5);
        board.setCellValueAndRefresh(13, 0);
        board.toggleCandidate(5, 2);
        board.toggleCandidate(5, 7);
        board.setHighlightingEnabled(true);
        board.setHighlightableDigit(5);
        board.setActiveCell(7);
        Bitmap drawn = ControlsDrawTest.draw(board);
        // Given cell 0 shows slot 0 but not slot 7, and entered cell 1 shows the reverse, so
        // givens and entries are drawn in different slots. Cleared cell 13 shows no slot 7.
        assertTrue(pixels(drawn, 0, 0) > 0 && pixels(drawn, 0, 7) == 0);
        assertTrue(pixels(drawn, 1, 7) > 0 && pixels(drawn, 1, 0) == 0);
        assertEquals(0, pixels(drawn, 13, 7));
        assertTrue(pixels(drawn, 5, 1) > 0);
        // With 5 highlighted, cell 0 (solution 5) shows slot 4 and cell 2 (solution 4) does not.
        // Active cell 7 shows slot 12.
        assertTrue(pixels(drawn, 0, 4) > 0 && pixels(drawn, 2, 4) == 0);
        assertTrue(pixels(drawn, 7, 12) > 0);
        // Cell 3 holds 9 while its solution digit is 6. It shows no slot 6 until
        // refreshInvalidCells runs, and cell 1, which holds its solution digit 3, never shows it.
        assertEquals(0, pixels(drawn, 3, 6));

        board.refreshInvalidCells();
        board.setShowLockedCells(true);
        board.refreshBoard(null);
        drawn = ControlsDrawTest.draw(board);
        assertTrue(pixels(drawn, 3, 6) > 0 && pixels(drawn, 1, 6) == 0);
        // With locked cells shown, given cell 2 shows slot 11 and entered cell 1 does not.
        assertTrue(pixels(drawn, 2, 11) > 0 && pixels(drawn, 1, 11) == 0);

        // With animations on, a newly active cell pops in rather than showing at once.
        board.setAnimationsEnabled(true);
        board.setActiveCell(9);
        // With animations on, the active-cell slot is missing straight after selection and present
        // 300 ms of looper time later.
        assertEquals(0, pixels(ControlsDrawTest.draw(board), 9, 12));
        idle(300);
        assertTrue(pixels(ControlsDrawTest.draw(board), 9, 12) > 0);

        // Saves the whole stacked window as target/board.png for viewing; nothing is asserted on
        // it.
        Bitmap screen = ControlsDrawTest.draw(window);
        try (FileOutputStream out = new FileOutputStream("target/board.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void tapOnADigitTellsTheListenerAndCountsShow() {
        List<Integer> heard = new ArrayList<>();
        digits.setOnDigitSelectedListener(heard::add);
        digits.setShowRemainingDigits(true);
        Bitmap before = ControlsDrawTest.draw(digits);
        // With remaining counts shown, giving digit 3 a count changes only the cell at index 2.
        // The cell at index 0 draws the same.
        digits.setUsedDigits(Map.of(3, 4));
        Bitmap after = ControlsDrawTest.draw(digits);
        assertTrue(crop(before, digits.cellCenters[0]).sameAs(crop(after, digits.cellCenters[0])));
        assertFalse(crop(before, digits.cellCenters[2]).sameAs(crop(after, digits.cellCenters[2])));

        ControlsTouchTest.touch(digits, digits.cellCenters[2].x, digits.cellCenters[2].y);
        ControlsTouchTest.touch(digits, digits.cellCenters[9].x, digits.cellCenters[9].y);
        // The cell at index 2 reports 3, and the one at index 9 reports 0.
        assertEquals(List.of(3, 0), heard);
    }

    @Test
    public void gameEndLinesPulseWhileBlinkingThenStop() {
        board.setIsGameEndEnabled(true);
        board.setBlinking(true);
        // Idles up to the next multiple of PERIOD_MS: at uptime 1300 with a 1000 ms period it
        // idles 700 ms, reaching 2000. Half a period later the frame must differ.
        idle(PulsingCell.PERIOD_MS - SystemClock.uptimeMillis() % PulsingCell.PERIOD_MS);
        Bitmap bright = ControlsDrawTest.draw(board);
        idle(PulsingCell.PERIOD_MS / 2);
        assertFalse(bright.sameAs(ControlsDrawTest.draw(board)));

        // Once blinking stops, the frame holds still over half a period and differs from the
        // bright frame.
        board.setBlinking(false);
        Bitmap still = ControlsDrawTest.draw(board);
        idle(PulsingCell.PERIOD_MS / 2);
        assertTrue(still.sameAs(ControlsDrawTest.draw(board)));
        assertFalse(still.sameAs(bright));
    }
}
