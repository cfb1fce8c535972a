/*
 * Draws its segment with the caller's paint at an alpha driven by the clock, then restores that
 * alpha, so the shared paint is unchanged for the next segment.
 */
package app.cellanim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

/**
 * A grid segment of the game end: its paint fades in and out with the clock, so each redraw of
 * the blinking board shows the pulse where it has got to.
 */
public class PulsingCell extends CellShape {
    public static final long PERIOD_MS = 1000;
    public static final float MIN_ALPHA = 0.2f;

    public PulsingCell(CellShape shape) {
        super(shape.x1, shape.y1, shape.x2, shape.y2);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        int alpha = paint.getAlpha();
        double phase = 2 * Math.PI * (SystemClock.uptimeMillis() % PERIOD_MS) / PERIOD_MS;
        // Strength is 1 at the start of each period, falls to MIN_ALPHA halfway and then rises
        // back: at 250 ms the phase is pi/2, giving 0.6.
        float strength = MIN_ALPHA + (1 - MIN_ALPHA) * (float) (1 + Math.cos(phase)) / 2;
        paint.setAlpha((int) (alpha * strength));
        super.draw(canvas, paint);
        paint.setAlpha(alpha);
    }
}
