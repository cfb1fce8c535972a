/*
 * A two-state toggle drawn as a circle with an ON or OFF label centred inside the padded track
 * area. Touches go to a GestureDetector built with a GestureListener on this view, and handleTap
 * and handleClick flip checked through setState only while enabled and inside the track; setState
 * re-measures the label, requests a redraw and notifies the listener. onMeasure derives the track
 * size from the measure spec and creates the paints lazily from the theme, and nothing is drawn
 * until paints exist. setTheme restyles existing paints, or creates them once a track height is
 * known.
 */
package com.welnorix.sudokupro.view.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import theme.Theme;
import theme.Themeable;

import toggle.GestureListener;
import toggle.ThemePaints;

public class SwitchView extends View implements Themeable {
    public static final String TAG = "SwitchView";
    public static final String STATE_ON_TEXT = "ON";
    public static final String STATE_OFF_TEXT = "OFF";
    /**
     * Backs both isEnabled and setEnabled, gates taps and selects the disabled paints when false.
     */
    public boolean enabled;
    public GestureDetector gestureDetector;
    public ThemePaints paints;
    public OnStateChangedListener listener;
    public boolean checked;
    /**
     * Content size inside the padding, written by onMeasure and zero before the first measure; hit
     * testing, circle geometry and label centring all read it.
     */
    public float trackWidth;
    public float trackHeight;
    /**
     * Baseline origin of the label, written only by measureText and read by drawLabel.
     */
    public float textX;
    public float textY;
    /**
     * Mirrors checked and is used only for measuring; drawLabel recomputes its own text from
     * checked.
     */
    public String stateText;
    public Theme theme;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        checked = false;
        enabled = true;
        gestureDetector = new GestureDetector(getContext(), new GestureListener(this));
        stateText = checked ? STATE_ON_TEXT : STATE_OFF_TEXT;
    }

    /**
     * The edges count as inside: with left padding 8 and track width 100, any x from 8 to 108
     * passes, and touches on the padding are rejected.
     */
    public final boolean isInside(float x, float y) {
        return !(
                x < getPaddingLeft() ||
                x > getPaddingLeft() + trackWidth ||
                y < getPaddingTop() ||
                y > getPaddingTop() + trackHeight
        );
    }

    public final void refresh() {
        postInvalidate();
    }

    /**
     * Runs on every setState call, even when checked did not change, so the listener can hear the
     * same state twice. Measuring is skipped while paints are null, because onMeasure measures
     * once it creates them.
     */
    public final void updateState() {
        stateText = checked ? STATE_ON_TEXT : STATE_OFF_TEXT;
        if (paints != null)
            measureText(stateText, trackWidth, paints.checkedTextPaint);
        postInvalidate();
        if (listener != null)
            listener.onStateChanged(checked);
    }

    public void disable() {
        setEnabled(false);
    }

    public void enable() {
        setEnabled(true);
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Same rule as handleTap: the toggle flips only when enabled and the point is inside the
     * track.
     */
    public void handleClick(float x, float y) {
        if (enabled && isInside(x, y))
            setState(!checked);
    }

    public void handleTap(float x, float y) {
        if (enabled && isInside(x, y))
            setState(!checked);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints come from onMeasure or setTheme; until one of them has run, the view stays blank.
        if (paints == null)
            return;
        drawTrack(canvas);
        drawLabel(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes whatever the measure mode, so the view always reports exactly what
        // the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        trackWidth = width - getPaddingLeft() - getPaddingRight();
        trackHeight = height - getPaddingTop() - getPaddingBottom();
        setMeasuredDimension(width, height);
        // Paints depend on trackHeight, so they are first built here once it is known; later
        // measures keep them even if the height changes.
        if (paints == null)
            paints = ThemePaints.create(theme, getContext(), trackHeight);
        // The label is always positioned with the checked text paint, whichever paint later draws
        // it.
        measureText(stateText, trackWidth, paints.checkedTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refresh();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setState(boolean checked) {
        this.checked = checked;
        updateState();
    }

    @Override
    public void setTheme(Theme theme) {
        this.theme = theme;
        // With no paints yet, they are only built when a non-zero trackHeight shows a measure has
        // happened; otherwise onMeasure builds them later from this stored theme.
        if (paints != null)
            paints.applyTheme(theme);
        else if (trackHeight != 0)
            paints = ThemePaints.create(theme, getContext(), trackHeight);
        invalidate();
    }

    public final void drawLabel(Canvas canvas) {
        String text = checked ? STATE_ON_TEXT : STATE_OFF_TEXT;
        // Disabled takes precedence over checked when the paint is chosen.
        Paint paint = !enabled ? paints.disabledTextPaint :
                checked ? paints.checkedTextPaint : paints.uncheckedTextPaint;
        canvas.drawText(text, textX, textY, paint);
    }

    /**
     * Centres the text in a width x trackHeight box, offset by the padding. Subtracting the bounds'
     * left and bottom moves the glyph box onto the baseline origin. Example: width 180, bounds
     * width 40, left 2 gives textX = padLeft + 90 - 20 - 2. The results go to textX and textY; the
     * returned Point stays (0, 0).
     */
    public final Point measureText(String text, float width, Paint paint) {
        Rect rect = new Rect();
        rect.set(0, 0, (int)width, (int)trackHeight);
        float layoutWidth = rect.width();
        float layoutHeight = rect.height();

        paint.getTextBounds(text, 0, text.length(), rect);
        float textWidth = rect.width();
        float textHeight = rect.height();

        Point point = new Point();
        textX = getPaddingLeft() + (layoutWidth / 2) - (textWidth / 2) - rect.left;
        textY = getPaddingTop()+(layoutHeight / 2) + (textHeight / 2) - rect.bottom;

        return point;
    }

    public final void drawOffThumb(Canvas canvas) {
        Paint paint = paints.uncheckedStrokePaint;
        float cx = trackWidth / 2f + getPaddingLeft();
        float cy = trackHeight / 2f + getPaddingTop();
        // The radius is reduced by half the stroke so the outline stays within the track height:
        // height 40 with stroke 4 gives radius 18.
        float radius = trackHeight / 2f - paint.getStrokeWidth() / 2f;
        canvas.drawCircle(cx, cy, radius, paint);
    }

    public final void drawThumb(Canvas canvas, Paint paint) {
        float cx = trackWidth / 2f + getPaddingLeft();
        float cy = trackHeight / 2f + getPaddingTop();
        float radius = trackHeight / 2f;
        canvas.drawCircle(cx, cy, radius, paint);
    }

    /**
     * Draws a filled circle when disabled or checked and an outline when unchecked, always centred
     * on the track.
     */
    public final void drawTrack(Canvas canvas) {
        if (!enabled)
            drawThumb(canvas, paints.disabledFillPaint);
        else if (checked)
            drawThumb(canvas, paints.checkedFillPaint);
        else
            drawOffThumb(canvas);
    }

    public interface OnStateChangedListener {
        void onStateChanged(boolean on);
    }
}
