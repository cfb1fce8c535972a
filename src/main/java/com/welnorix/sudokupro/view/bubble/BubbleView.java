/*
 * Round indicator: when inactive it draws a themed circle outline; when active it draws a filled
 * circle, plus a tinted tick icon if enabled. onMeasure derives the content size from the measure
 * specs minus padding, then the centre, radius, tick bounds and stroke settings, so drawing
 * depends on a measure pass having run. Colours come from three theme slots through
 * applyThemeColors, which runs on each measure and whenever setTheme swaps the theme. Point2 is a
 * small mutable x and y pair that holds the centre.
 */
package com.welnorix.sudokupro.view.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.welnorix.sudokupro.R;

import theme.Theme;
import theme.Themeable;

public final class BubbleView extends View implements Themeable {

    public Paint strokePaint;
    public Paint fillPaint;
    public Paint tickPaint;
    public Theme theme;
    public float width;
    public float height;
    public Point2 center;
    public float radius;
    public boolean active;
    public Drawable tickDrawable;
    public boolean hasTick;

    public BubbleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        theme = new Theme(context);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        center = new Point2(0.0f, 0.0f);
        tickDrawable = context.getResources().getDrawable(
                R.drawable.ic_done_white_36dp
        );

        // hasTick is read from the first attribute of the BubbleView styleable, defaulting to
        // false, and the array is recycled even if that read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.BubbleView, 0, 0);
        try {
            setHasTick(a.getBoolean(0, false));
        } finally {
            a.recycle();
        }
    }

    /**
     * Centre of the padded content area; with left padding 4 and content width 40, x is 4 + 20 =
     * 24.
     */
    private final Point2 getCenter() {
        int xpad = getPaddingLeft();
        int ypad = getPaddingTop();
        float x = xpad + (width / 2);
        float y = ypad + (height / 2);
        return new Point2(x, y);
    }

    /**
     * Half the smaller side, so the circle fits both ways; content 40 by 30 gives radius 15.
     */
    private final float getRadius() {
        return width <= height ? width / 2.0f : height / 2.0f;
    }

    /**
     * Stroke width comes from a dimension resource, and colours are applied again here so every
     * measure pass also picks up the current theme.
     */
    public final void setupStroke() {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(
                getContext().getResources().getDimension(
                        R.dimen.bubble_view_stroke_width));
        applyThemeColors();
    }

    public final void drawFill(final Canvas canvas) {
        canvas.drawCircle(center.getXCoordinate(), center.getYCoordinate(),
                          radius, fillPaint);
        if (hasTick) {
            drawTick(canvas);
        }
    }

    public final void drawStroke(final Canvas canvas) {
        // A stroke is centred on its path, so the circle is inset by half the stroke width; radius
        // 20 with stroke 4 draws at 18, and the outer edge lands on 20.
        float stroke = strokePaint.getStrokeWidth() / 2.0f;
        canvas.drawCircle(center.getXCoordinate(), center.getYCoordinate(),
                          radius - stroke, strokePaint);
    }

    public final void drawTick(final Canvas canvas) {
        // MULTIPLY tints the icon with the tick colour, and draw uses the bounds set in onMeasure.
        tickDrawable.setColorFilter(tickPaint.getColor(),
                                    PorterDuff.Mode.MULTIPLY);
        tickDrawable.draw(canvas);
    }

    public final boolean isActive() {
        return active;
    }

    public final void applyThemeColors() {
        // Each paint takes its colour from the theme by a fixed index.
        strokePaint.setColor(getTheme().getColor(8));
        fillPaint.setColor(getTheme().getColor(10));
        tickPaint.setColor(getTheme().getColor(17));
    }

    public final boolean getHasTick() {
        return hasTick;
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            // Active and inactive states draw separately: the fill with an optional tick, or the
            // outline alone.
            if (active) {
                drawFill(canvas);
            } else {
                drawStroke(canvas);
            }
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec,
                          final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used as given whatever the spec mode, and they replace the result of
        // the super call.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        width = w - getPaddingRight() - getPaddingLeft();
        height = h - getPaddingTop() - getPaddingBottom();
        center = getCenter();
        radius = getRadius();
        int padding = (int) getContext()
                .getResources()
                .getDimension(R.dimen.bubble_view_tick_padding);
        // The tick sits inside the content area, inset by the tick padding on every side; padding
        // 0 with content 40 and tick padding 6 gives bounds 6 to 34.
        tickDrawable.setBounds(
                getPaddingLeft() + padding, getPaddingTop() + padding,
                getPaddingLeft() + (int) width - padding,
                getPaddingTop() + (int) height - padding);
        setupStroke();
        setMeasuredDimension(w, h);
    }

    public final void setActive(final boolean active) {
        this.active = active;
        // postInvalidate lets these setters be called from any thread.
        postInvalidate();
    }

    public final void setHasTick(final boolean hasTick) {
        this.hasTick = hasTick;
        postInvalidate();
    }

    @Override
    public void setTheme(final Theme theme) {
        this.theme = theme;
        applyThemeColors();
        // Unlike the setters above, this uses invalidate, which Android requires on the UI thread.
        invalidate();
    }

    public static final class Point2 {
        public float x;
        public float y;

        public Point2(final float x, final float y) {
            this.x = x;
            this.y = y;
        }

        /**
         * Bit 1 keeps the current x and bit 2 keeps the current y. With mask 2 the result is
         * copy(x, point2.y).
         */
        public static /* synthetic */ Point2 copy$default(Point2 point2, float x, float y, int mask, Object obj) {
            if ((mask & 1) != 0) {
                x = point2.x;
            }
            if ((mask & 2) != 0) {
                y = point2.y;
            }
            // After the mask picks the values, the copy is made with copy, so the given point is
            // left unchanged.
            return point2.copy(x, y);
        }

        public final float getX() {
            return this.x;
        }

        public final float getY() {
            return this.y;
        }

        public final Point2 copy(float x, float y) {
            return new Point2(x, y);
        }

        @Override
        public boolean equals(Object obj) {
            // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==.
            if (this != obj) {
                if (obj instanceof Point2) {
                    Point2 point2 = (Point2) obj;
                    if (Float.compare(this.x, point2.x) != 0 || Float.compare(this.y, point2.y) != 0) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same bit patterns that equals compares, so equal points always share a hash
            // code.
            return (Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y);
        }

        @Override
        public String toString() {
            return "Point(x=" + this.x + ", y=" + this.y + ")";
        }

        /**
         * Returns the same field as getX; drawing code reads the centre through this pair of
         * getters.
         */
        public final float getXCoordinate() {
            return this.x;
        }

        public final void setX(float x) {
            this.x = x;
        }

        public final float getYCoordinate() {
            return this.y;
        }

        public final void setY(float y) {
            this.y = y;
        }
    }
}
