/*
 * Paints the slider from SliderBounds and SliderParams. The theme is read at each draw, so a theme
 * change shows at the next draw.
 */
package tc;

import android.graphics.Canvas;
import android.graphics.Paint;

import theme.Theme;

import widget.Drawer;

/**
 * Draws the track in the inactive colour (9), its part left of the knob in the accent (10), and
 * the knob as an accent disc with a dot in the colour drawn on the accent (3).
 */
public class SliderDrawer extends Drawer {
    public final SliderParams params;
    public final SliderBounds bounds;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SliderDrawer(SliderParams params, SliderBounds bounds) {
        this.params = params;
        this.bounds = bounds;
        // Round caps give the track lines rounded ends; they do not affect the circles.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Theme theme = params.getTheme();
        float y = bounds.getCenterY();
        float knobX = bounds.getKnobX();
        float r = bounds.knobRadius;

        // The line is a third of the knob radius wide, the same size as the radius of the centre
        // dot.
        paint.setStrokeWidth(r / 3f);
        paint.setColor(theme.getColor(9));
        canvas.drawLine(knobX, y, bounds.getEnd(), y, paint);
        paint.setColor(theme.getColor(10));
        // The accent part is drawn after the inactive part and the knob after both, so the knob
        // covers where the two lines meet at knobX.
        canvas.drawLine(bounds.getStart(), y, knobX, y, paint);
        // The disc is filled because the paint keeps its default fill style; only the stroke width
        // and cap were set.
        canvas.drawCircle(knobX, y, r, paint);
        paint.setColor(theme.getColor(3));
        canvas.drawCircle(knobX, y, r / 3f, paint);
    }
}
