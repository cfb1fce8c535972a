/*
 * Paints one frame of the theme selector from the BoardModel's state, the BoardLayout's geometry
 * and the ThemeAnimator's values. draw first advances the animator, so every value read later in
 * the frame comes from the same step. It paints the strip, then the theme discs clipped to the
 * strip, then the thumb on top. While anything still moves, it asks the invalidator for another
 * frame, so drawing keeps the animation going with no other timer.
 */
package com.welnorix.sudokupro.view.themeselector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import analytics.ColorUtils;

import board.BoardLayout;
import board.BoardModel;

import theme.Theme;

import java.util.List;

import util.ViewUtils;

/**
 * Draws the selector: the strip (15, outlined in 8) grown from the corner by the arrow animation,
 * one disc per theme in that theme's own background, outline and accent (17, 8, 10), and the corner
 * thumb in the accent (10) with marks in 3: an arrow that fades as the strip opens, and a dot while
 * the pulse is up. Each frame advances the animator and asks for the next frame while it moves.
 */
public class ThemeSelectorRenderer {
    /**
     * Converted to pixels once in the constructor.
     */
    public static final float STROKE_DP = 1f;

    public final BoardModel state;
    public final BoardLayout layout;
    public final ThemeAnimator animator;
    public final ThemeSelector2.Invalidator invalidator;
    /**
     * Both paints are reused across frames and items; every draw sets the colour just before use.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ThemeSelectorRenderer(BoardModel state, BoardLayout layout, ThemeAnimator animator,
                                 Context context, ThemeSelector2.Invalidator invalidator) {
        this.state = state;
        this.layout = layout;
        this.animator = animator;
        this.invalidator = invalidator;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ViewUtils.dpToPx(STROKE_DP, context));
    }

    public void draw(Canvas canvas) {
        // Must come first, so the arrow, pulse and dot values below are all read after the same
        // update.
        animator.update();
        Theme theme = state.getTheme();
        // At rest the arrow animation's value is stale, so the expanded state decides.
        float expansion = animator.getArrowAnim().isActive() ? animator.getArrowAnim().getValue()
                : state.isExpanded() ? 1f : 0f;
        // The strip's shape depends only on expansion: 0 draws it closed at the corner and 1 fully
        // open.
        Path strip = layout.createPath(expansion);

        fillPaint.setColor(theme.getColor(15));
        canvas.drawPath(strip, fillPaint);
        strokePaint.setColor(theme.getColor(8));
        canvas.drawPath(strip, strokePaint);

        // Clipping to the strip hides discs the strip has not reached yet; restore lifts the clip
        // so the thumb, drawn after, is not cut off.
        canvas.save();
        canvas.clipPath(strip);
        List<Theme> items = state.getItems();
        for (int i = 0; i < items.size(); i++) {
            RectF bounds = layout.itemBounds(i);
            // Items the layout gives no bounds are skipped.
            if (bounds != null)
                drawItem(canvas, items.get(i), bounds, dotRadius(i));
        }
        canvas.restore();

        RectF thumb = layout.thumbBounds();
        fillPaint.setColor(theme.getColor(10));
        canvas.drawCircle(thumb.centerX(), thumb.centerY(), layout.halfWidth(), fillPaint);
        int mark = theme.getColor(3);
        // The arrow's colour follows expansion between the mark colour and its transparent form,
        // and the dot below does the same with the pulse value in the opposite direction.
        fillPaint.setColor(ColorUtils.blend(mark, ColorUtils.toTransparent(mark), expansion));
        canvas.drawPath(arrow(thumb.centerX(), thumb.centerY(), layout.eighthSpan()), fillPaint);
        fillPaint.setColor(ColorUtils.blend(ColorUtils.toTransparent(mark), mark, animator.getPulseAnim().getValue()));
        canvas.drawCircle(thumb.centerX(), thumb.centerY(), layout.eighthSpan() / 2f, fillPaint);

        // Once nothing animates, no further frame is asked for, and the view redraws only when
        // something else invalidates it.
        if (animator.isAnimating())
            invalidator.invalidateSelector();
    }

    /**
     * The active theme's accent dot is a quarter span wide and the others an eighth; a change of
     * theme grows the new one and shrinks the old one.
     */
    public final float dotRadius(int index) {
        // With no animation for an index the progress counts as finished (1). The selected disc
        // then gets the quarter span and every other disc gets 0 growth, the eighth span. Example:
        // eighth 10, quarter 20, progress 0.25 gives the new theme 12.5 and the old one 17.5.
        ThemeAnimator.TimedAnimation animation = animator.animationFor(index);
        float progress = animation == null ? 1f : animation.getProgress();
        float grown = index == state.getSelectedIndex() ? progress : 1f - progress;
        return layout.eighthSpan() + (layout.quarterSpan() - layout.eighthSpan()) * grown;
    }

    /** A triangle pointing left, towards where the strip opens. */
    public final Path arrow(float cx, float cy, float size) {
        // The tip lies size left of the centre and the base half a size right, so the triangle is
        // 1.5 size wide and 2 size tall.
        Path path = new Path();
        path.moveTo(cx - size, cy);
        path.lineTo(cx + size / 2f, cy - size);
        path.lineTo(cx + size / 2f, cy + size);
        path.close();
        return path;
    }

    public final void drawItem(Canvas canvas, Theme item, RectF bounds, float dotRadius) {
        // The disc is filled, then outlined, then the accent dot is drawn over it, so the dot
        // never hides under the fill.
        fillPaint.setColor(item.getColor(17));
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), layout.halfWidth(), fillPaint);
        strokePaint.setColor(item.getColor(8));
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), layout.halfWidth(), strokePaint);
        fillPaint.setColor(item.getColor(10));
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), dotRadius, fillPaint);
    }
}
