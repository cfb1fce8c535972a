/*
 * Sizes are fixed when create runs, so a new cell size needs a new CellPaints. Colours alone come
 * from applyTheme, which create calls last, once every paint exists.
 */
package app.cellanim;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.welnorix.sudokupro.view.sudokuboard.SudokuBoardView;

import theme.Theme;
import util.ViewUtils;

/**
 * The paints of the board: its lines, the digits and candidates of its cells, and the fills that
 * mark cells. The board's DigitCells share them, so applyTheme recolours a board already built.
 */
public class CellPaints {
    /**
     * Line widths are in dp and create turns them into pixels, so they keep the same physical
     * thickness at any screen density.
     */
    public static final float NARROW_DP = 1.5f;
    public static final float THICK_DP = 2.5f;
    /** A candidate's text takes this share of the third of a cell it sits in. */
    public static final float CANDIDATE_SCALE = 0.8f;

    public Paint narrowPaint;
    public Paint thickPaint;
    public Paint gameEndPaint;
    public Paint givenPaint;
    public Paint enteredPaint;
    public Paint invalidPaint;
    public Paint candidatePaint;
    public Paint activePaint;
    public Paint highlightPaint;
    public Paint lockedPaint;

    public static CellPaints create(Theme theme, float cellSize, Context context) {
        CellPaints paints = new CellPaints();
        paints.narrowPaint = linePaint(ViewUtils.dpToPx(NARROW_DP, context));
        paints.thickPaint = linePaint(ViewUtils.dpToPx(THICK_DP, context));
        // Same width as the thick lines; only its theme slot differs.
        paints.gameEndPaint = linePaint(ViewUtils.dpToPx(THICK_DP, context));
        // The digit text size is the cell size divided by SudokuBoardView.DRAW_SCALE.
        float digitSize = cellSize / SudokuBoardView.DRAW_SCALE;
        paints.givenPaint = textPaint(digitSize, ViewUtils.primaryTypeface(context));
        // Entered and invalid digits share a typeface but are separate Paint objects, so each
        // keeps its own colour.
        paints.enteredPaint = textPaint(digitSize, ViewUtils.getTypeface(context));
        paints.invalidPaint = textPaint(digitSize, ViewUtils.getTypeface(context));
        // A cell of 90 pixels gives candidate text of 90 / 3 * 0.8 = 24 pixels.
        paints.candidatePaint = textPaint(cellSize / 3 * CANDIDATE_SCALE, ViewUtils.getTypeface(context));
        // Fill paints get only a colour; their default FILL style suits the rounded backgrounds
        // that DigitCell draws.
        paints.activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paints.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paints.lockedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paints.applyTheme(theme);
        return paints;
    }

    public static Paint linePaint(float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(width);
        // Round caps reach half the width past each end, so segments meeting at a corner overlap
        // instead of leaving a notch.
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    public static Paint textPaint(float size, Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setTypeface(typeface);
        // Centre alignment makes the x passed to drawText the horizontal middle of the text, which
        // DigitCell.drawText relies on.
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Lines in slot 2, the game end in the accent 10; givens 0, entries 7, errors 6, candidates 1;
     * the active cell 12, same digits 4, locked cells 11.
     */
    public void applyTheme(Theme theme) {
        narrowPaint.setColor(theme.getColor(2));
        // Narrow and thick lines share one colour and differ only in width.
        thickPaint.setColor(theme.getColor(2));
        gameEndPaint.setColor(theme.getColor(10));
        givenPaint.setColor(theme.getColor(0));
        enteredPaint.setColor(theme.getColor(7));
        invalidPaint.setColor(theme.getColor(6));
        candidatePaint.setColor(theme.getColor(1));
        activePaint.setColor(theme.getColor(12));
        highlightPaint.setColor(theme.getColor(4));
        lockedPaint.setColor(theme.getColor(11));
    }
}
