/*
 * Derives the strip's height from the AdParams paint and its close square from the current edges,
 * for AdDrawer to draw and AdGestures to hit-test.
 */
package ads;

import android.graphics.RectF;

import widget.Bounds;

/**
 * One line of text with a margin of half its size all round, and a square close area at the
 * right end. The view fills the offered width.
 */
public class AdBounds extends Bounds {
    public final AdParams params;

    public AdBounds(AdParams params) {
        this.params = params;
    }

    @Override
    public Float getHeight() {
        return params.getTextPaint().getTextSize() * 2;
    }

    public RectF closeBounds() {
        // Side equals the height: top 0, bottom 40 and right 300 span x 260 to 300.
        return new RectF(right - (bottom - top), top, right, bottom);
    }

    public boolean isOnClose(float x, float y) {
        return closeBounds().contains(x, y);
    }
}
