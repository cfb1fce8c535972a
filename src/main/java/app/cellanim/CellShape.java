/*
 * An immutable segment whose draw uses whatever paint the caller passes, so one paint can serve
 * many segments; PulsingCell overrides draw to vary that paint's alpha.
 */
package app.cellanim;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A line segment of the board's grid, from (x1, y1) to (x2, y2).
 */
public class CellShape {
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    public CellShape(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawLine(x1, y1, x2, y2, paint);
    }
}
