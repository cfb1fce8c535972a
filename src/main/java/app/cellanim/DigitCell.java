/*
 * Draws one cell scaled about its centre by the progress of its pop animation. BoardBuilder sets
 * its fill, digit paint and start time, while candidates use the shared CellPaints.
 */
package app.cellanim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.animation.OvershootInterpolator;

import hc.CandidateCell;
import hc.Cell;

/**
 * One square of the board as drawn: an optional fill, then its digit, or else its candidates in a
 * three by three grid. An animated cell pops in over ANIMATION_MS.
 */
public class DigitCell {
    public static final long ANIMATION_MS = 200;
    /** The fill keeps this share of the cell clear on each side, so the grid lines stay whole. */
    public static final float INSET = 0.06f;
    /**
     * Corner radius as a share of the size: a 90 pixel cell gets an inset of 5.4 and corners of
     * 13.5.
     */
    public static final float CORNER = 0.15f;

    public final Cell cell;
    public final float left;
    public final float top;
    public final float size;
    public final CellPaints paints;
    /** The fill, or null for none. */
    public Paint background;
    public Paint digitPaint;
    /**
     * While this is false, progress is always 1 and the cell draws at full size.
     */
    public boolean animated;
    public long startTime;

    public DigitCell(Cell cell, float left, float top, float size, CellPaints paints) {
        this.cell = cell;
        this.left = left;
        this.top = top;
        this.size = size;
        this.paints = paints;
    }

    public void startAnimation(long time) {
        animated = true;
        startTime = time;
    }

    public float progress() {
        if (!animated)
            return 1;
        // Elapsed uptime over ANIMATION_MS, capped at 1: 50 ms after the start gives 0.25.
        return Math.min(1, (SystemClock.uptimeMillis() - startTime) / (float) ANIMATION_MS);
    }

    public boolean isAnimating() {
        return progress() < 1;
    }

    public void draw(Canvas canvas) {
        // The interpolator maps 0 to 0 and 1 to 1 but passes 1 in between, so the cell grows from
        // nothing and briefly overshoots its size.
        float scale = new OvershootInterpolator().getInterpolation(progress());
        canvas.save();
        canvas.scale(scale, scale, left + size / 2, top + size / 2);
        if (background != null) {
            float inset = size * INSET;
            RectF rect = new RectF(left + inset, top + inset, left + size - inset, top + size - inset);
            canvas.drawRoundRect(rect, size * CORNER, size * CORNER, background);
        }
        // A value wins over candidates; a cell with neither draws only its fill.
        if (cell.getValue() != null) {
            drawText(canvas, cell.getValue(), left + size / 2, top + size / 2, digitPaint);
        }
        else if (cell instanceof CandidateCell) {
            float third = size / 3;
            for (int digit : ((CandidateCell) cell).getCandidates()) {
                // Digit d sits in column (d - 1) % 3 and row (d - 1) / 3 of the cell's thirds: 5
                // lands in the centre and 7 at the bottom left.
                drawText(canvas, digit, left + third * ((digit - 1) % 3 + 0.5f),
                        top + third * ((digit - 1) / 3 + 0.5f), paints.candidatePaint);
            }
        }
        canvas.restore();
    }

    /** Draws the digit centred on (x, y); the paint aligns it to the centre horizontally. */
    public static void drawText(Canvas canvas, int digit, float x, float y, Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the glyphs on y: ascent -40 and descent
        // 10 put the baseline 15 below y.
        canvas.drawText(String.valueOf(digit), x, y - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
