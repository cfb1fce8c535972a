/*
 * Draws a grid of dots, one per spacing cell starting half a spacing in from the edges, and scales
 * each dot by a sine of its position along the diagonal plus a phase. The ValueAnimator drives the
 * phase from 0 to 1 and back around, redrawing on each update, so the wave moves once per period.
 * setTheme sets the paint's colour; the constructor calls it so the first draw already has one.
 */
package com.welnorix.sudokupro.view.dimplay;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import theme.Theme;
import theme.Themeable;

import util.ViewUtils;

/**
 * A backdrop of small dimples in the outline colour (8) whose sizes form a diagonal wave. start()
 * sets the wave moving until stop().
 */
public class DimPleView extends View implements Themeable, ValueAnimator.AnimatorUpdateListener {
    public static final float SPACING_DP = 24f;
    public static final float RADIUS_DP = 3f;
    /**
     * One full wave passes each dot in this many milliseconds.
     */
    public static final long PERIOD_MS = 1500L;

    public Theme theme;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    /**
     * Stays in 0 to 1; the animator writes it and onDraw reads it.
     */
    public float phase;

    public DimPleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTheme(new Theme(context));
    }

    /** Shows the wave at rest. */
    public void setup() {
        // Stops any running wave first, so the dots stay at the rest sizes that phase 0 gives.
        stop();
        phase = 0f;
        invalidate();
    }

    public void start() {
        // Cancels the previous animator, so only one animator ever writes the phase.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PERIOD_MS);
        // Linear and repeating, so the phase rises at a constant rate and jumps from 1 back to 0,
        // one full sine cycle, with no visible seam.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
        animator.start();
    }

    public void stop() {
        if (animator != null)
            animator.cancel();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        phase = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = ViewUtils.dpToPx(SPACING_DP, getContext());
        float radius = ViewUtils.dpToPx(RADIUS_DP, getContext());
        // One wave spans eight dimples along the diagonal.
        for (float y = spacing / 2; y < getHeight(); y += spacing) {
            for (float x = spacing / 2; x < getWidth(); x += spacing) {
                // Neighbouring dots along a row add an eighth of a cycle. At wave 1 the radius is
                // the full 3 dp; at wave -1 it is 0.6 of that, 1.8 dp.
                double wave = Math.sin(2 * Math.PI * (phase + (x + y) / (8 * spacing)));
                canvas.drawCircle(x, y, radius * (float) (0.6 + 0.4 * wave), paint);
            }
        }
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    @Override
    public void setTheme(Theme theme) {
        this.theme = theme;
        // The paint is recoloured and the view redrawn at once, so a theme change shows without
        // waiting for the animator.
        paint.setColor(theme.getColor(8));
        invalidate();
    }
}
