/*
 * Combines a board, the marks set through the setters and the shared CellPaints into a fresh list
 * of DigitCells in index order. Passing the previous list back lets pops that are still running
 * carry on, so build can run after every change.
 */
package app.cellanim;

import android.graphics.Paint;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import hc.Board;
import hc.Cell;
import hc.GivenCell;

/**
 * Turns a board and the view's marks into the DigitCells that draw it.
 */
public class BoardBuilder {
    public final Board board;
    public final PointF2 origin;
    public final float cellSize;
    public final CellPaints paints;
    public boolean animationsEnabled;
    public Integer activeCell;
    public Integer highlightableDigit;
    /**
     * Must hold at least Board.CELL_COUNT flags, since build reads one per index; every flag
     * starts false.
     */
    public boolean[] invalidCells = new boolean[Board.CELL_COUNT];
    public Integer selectedCell;
    public boolean showLockedCells;

    public BoardBuilder(Board board, PointF2 origin, float cellSize, CellPaints paints) {
        this.board = board;
        this.origin = origin;
        this.cellSize = cellSize;
        this.paints = paints;
    }

    public void setAnimationsEnabled(boolean animationsEnabled) {
        this.animationsEnabled = animationsEnabled;
    }

    public void setActiveCell(Integer activeCell) {
        this.activeCell = activeCell;
    }

    public void setHighlightableDigit(Integer highlightableDigit) {
        this.highlightableDigit = highlightableDigit;
    }

    public void setInvalidCells(boolean[] invalidCells) {
        this.invalidCells = invalidCells;
    }

    public void setSelectedCell(Integer selectedCell) {
        this.selectedCell = selectedCell;
    }

    public void setShowLockedCells(boolean showLockedCells) {
        this.showLockedCells = showLockedCells;
    }

    /**
     * One DigitCell per square, none without a board. With animations on, the selected cell starts
     * its animation and a cell of previous that is still animating goes on where it was.
     */
    public List<DigitCell> build(List<DigitCell> previous) {
        List<DigitCell> cells = new ArrayList<>();
        // No board gives an empty list, which also carries nothing over.
        if (board == null)
            return cells;
        for (int i = 0; i < Board.CELL_COUNT; i++) {
            Cell cell = board.get(i);
            // The top-left corner is the origin plus cellSize per column and row: origin (10, 20),
            // size 50, column 2 and row 3 give (110, 170).
            DigitCell drawn = new DigitCell(cell, origin.getX() + cellSize * Board.columnOf(i),
                    origin.getY() + cellSize * Board.rowOf(i), cellSize, paints);
            drawn.background = backgroundOf(i, cell);
            // Givens always take givenPaint; only entered digits can show as invalid.
            if (cell instanceof GivenCell)
                drawn.digitPaint = paints.givenPaint;
            else
                drawn.digitPaint = invalidCells[i] ? paints.invalidPaint : paints.enteredPaint;
            // A null selectedCell matches no index. The selected cell restarts its pop from now;
            // any other cell still mid-pop in previous, matched by index, keeps its old start
            // time.
            if (animationsEnabled && Integer.valueOf(i).equals(selectedCell))
                drawn.startAnimation(SystemClock.uptimeMillis());
            else if (animationsEnabled && previous != null && i < previous.size() && previous.get(i).isAnimating())
                drawn.startAnimation(previous.get(i).startTime);
            cells.add(drawn);
        }
        return cells;
    }

    /** The active cell first, then a cell holding the highlighted digit, then a locked cell. */
    public Paint backgroundOf(int index, Cell cell) {
        // Boxing the index lets a null activeCell compare as no match instead of throwing on
        // unboxing.
        if (Integer.valueOf(index).equals(activeCell))
            return paints.activePaint;
        // An empty cell's null value never equals the digit.
        if (highlightableDigit != null && highlightableDigit.equals(cell.getValue()))
            return paints.highlightPaint;
        if (showLockedCells && cell instanceof GivenCell)
            return paints.lockedPaint;
        // Null means no fill; DigitCell.draw then skips the background.
        return null;
    }
}
