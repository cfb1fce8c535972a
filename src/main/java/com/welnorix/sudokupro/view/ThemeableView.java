/*
 * Base view that sizes itself from a subclass-supplied Bounds, paints through a Drawer and sends
 * touches to a GestureDetector. Measuring writes the edges of getBounds() as a side effect, so the
 * drawer sees the laid-out area. Subclasses supply bounds, drawer and params; if they override
 * getGestures they must call updateGestureDetector so the detector uses it. The theme lives in
 * getParams(), and findCachedViewById keeps view lookups in a map that is created on first use.
 */
package com.welnorix.sudokupro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import theme.Theme;
import theme.Themeable;

import java.util.HashMap;

import widget.Bounds;
import widget.Drawer;
import widget.GestureHandler;
import widget.ViewParams;

public abstract class ThemeableView extends View implements Themeable {

    public final GestureHandler defaultGestures = new GestureHandler();
    /**
     * This detector gets a fresh GestureHandler, not getGestures(), so an overriding subclass's
     * handler only takes effect once updateGestureDetector replaces it.
     */
    public GestureDetector gestureDetector = new GestureDetector(
            getContext(), new GestureHandler());
    public HashMap viewCache;
    public final void updateGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), getGestures());
    }

    /**
     * Returns the height and sets the top and bottom of the bounds. The desired height is kept
     * only under UNSPECIFIED, or under AT_MOST with room to spare; EXACTLY, or AT_MOST that is too
     * small, stretches the bounds to the given size minus padding.
     */
    public final int measureVertical(int measureSpec) {
        int size = MeasureSpec.getSize(measureSpec);
        Float boundsHeight = getBounds().getHeight();

        // Without a desired height the bounds fill the given size
        if (boundsHeight == null) {
            getBounds().top = getPaddingTop();
            getBounds().bottom = (float) size - getPaddingBottom();
            return size;
        }

        int mode = MeasureSpec.getMode(measureSpec);
        // With padding 10 at top and bottom and desired height 100.5, vh is 120 because the
        // fraction is dropped; AT_MOST 200 gives height 120 with bounds 10 to 110.5, while AT_MOST
        // 100 gives height 100 with bounds 10 to 90.
        int vh = getPaddingTop() + (int) boundsHeight.floatValue()
                 + getPaddingBottom();
        int height = 0;

        if ((mode == MeasureSpec.AT_MOST && vh < size) ||
            mode == MeasureSpec.UNSPECIFIED) {
            getBounds().top = getPaddingTop();
            getBounds().bottom = getPaddingTop() + boundsHeight;
            height = vh;
        } else {
            getBounds().top = getPaddingTop();
            getBounds().bottom = (float) size - getPaddingBottom();
            height = size;
        }
        return height;
    }

    /**
     * Same rules as measureVertical along the horizontal axis, writing left and right and using
     * left and right padding.
     */
    public final int measureHorizontal(int measureSpec) {
        int size = MeasureSpec.getSize(measureSpec);
        Float boundsWidth = getBounds().getWidth();

        // Without a desired width the bounds fill the given size
        if (boundsWidth == null) {
            getBounds().left = getPaddingLeft();
            getBounds().right = (float) size - getPaddingRight();
            return size;
        }

        int mode = MeasureSpec.getMode(measureSpec);
        int vw = getPaddingLeft() + (int) boundsWidth.floatValue()
                 + getPaddingRight();
        int width = 0;

        if ((mode == MeasureSpec.AT_MOST && vw < size) ||
            mode == MeasureSpec.UNSPECIFIED) {
            getBounds().left = getPaddingLeft();
            getBounds().right = getPaddingLeft() + boundsWidth;
            width = vw;
        } else {
            getBounds().left = getPaddingLeft();
            getBounds().right = (float) size - getPaddingRight();
            width = size;
        }
        return width;
    }

    public ThemeableView(final Context ctx, final AttributeSet attrs) {
        super(ctx, attrs);
    }

    /**
     * Cached entries are never checked again, so clearing is the only way to drop stale lookups.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public View findCachedViewById(final int resId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View v;
        // A stored null looks the same as a miss, so ids that findViewById cannot resolve are
        // searched again on every call.
        if ((v = (View) viewCache.get(resId)) != null) {
            return v;
        }
        v = findViewById(resId);
        viewCache.put(resId, v);
        return v;
    }

    public abstract Bounds getBounds();

    public GestureHandler getGestures() {
        return defaultGestures;
    }

    @Override
    public Theme getTheme() {
        return getParams().getTheme();
    }

    public abstract Drawer getDrawer();

    @Override
    public void onDraw(final Canvas canvas) {
        if (canvas != null) {
            getDrawer().draw(canvas);
        }
    }

    public abstract ViewParams getParams();

    @Override
    public void onMeasure(final int widthMeasureSpec,
                          final int heightMeasureSpec) {
        // Width is measured before height; both calls also update the bounds edges that drawing
        // uses.
        final int width = measureHorizontal(widthMeasureSpec);
        final int height = measureVertical(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the current detector, and its result decides whether this view
        // consumes the event.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void setTheme(final Theme theme) {
        getParams().setTheme(theme);
        invalidate();
    }
}
