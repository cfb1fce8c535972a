/*
 * Base for anything that paints a view onto a canvas; each subclass supplies the drawing.
 */
package widget;

import android.graphics.Canvas;

/**
 * Draws a ThemeableView.
 */
public abstract class Drawer {
    public abstract void draw(Canvas canvas);
}
