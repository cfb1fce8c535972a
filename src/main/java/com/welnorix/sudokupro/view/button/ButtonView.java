/*
 * Draws a rounded, theme-colored button that shows text, an icon, or both, and fades from its
 * pressed look back to normal after release. The constructor reads the XML attributes and builds
 * the text paint. onMeasure and setTheme build the themed paints, and onDraw draws nothing until
 * those paints exist. Touches go first to a GestureDetector wrapping ButtonGestureListener. An up
 * or cancel that the detector does not consume clears pressed, stamps lastPressTime and starts a
 * background thread that keeps invalidating. Because each frame recomputes the fade from the
 * clock, the pressed, active and lastPressTime fields are the state shared between the touch,
 * toggle and drawing paths.
 */
package com.welnorix.sudokupro.view.button;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.welnorix.sudokupro.R;

import androidx.annotation.Nullable;

import theme.Theme;
import theme.Themeable;

import util.ViewUtils;

import gesture.ButtonGestureListener;

public class ButtonView extends View implements Themeable {

    /**
     * The icon side is contentHeight divided by this, so three quarters of the content height; a
     * 40 px content height gives a 30 px icon.
     */
    static public final float ICON_TO_BACKGROUND_RATIO = 4f / 3f;
    static public final float ICON_TO_TEXT_RATIO = 2.4615386F;
    static public final float DEFAULT_TEXT_SIZE_SP = 15.0F;
    static public final float BORDER_WIDTH_DP = 1.0F;
    /**
     * Length in milliseconds of the release fade; isFading and getFadeProgress both measure
     * elapsed time from lastPressTime against it.
     */
    public static final long FADE_DURATION = 200L;
    public static final String LOG_TAG = "ButtonView";

    public Paint disabledBackgroundPaint;
    public Paint disabledPaint;
    public Paint fadePaint;
    public Paint pressedPaint;
    public String text;
    public GestureDetector gestureDetector;
    public Theme theme;
    public int textSize;
    public float contentWidth;
    public float contentHeight;
    public Paint normalPaint;
    public Paint borderPaint;
    public Paint textPaint;
    public Drawable icon;
    public boolean showBorder;
    /**
     * Starting at 0 makes the elapsed time huge, so isFading is false until the first press or
     * release sets a real timestamp.
     */
    public long lastPressTime = 0;
    public boolean pressed;
    public boolean toggleable;
    public boolean active;
    /**
     * Holds the enabled state in place of View's own; isEnabled returns it, and drawing and
     * onRelease branch on it.
     */
    public boolean enabledFlag = true;
    public View.OnClickListener onClickListener;

    /**
     * textSize falls back to 15 sp converted to pixels. init must run after these reads, because
     * initTextPaint uses textSize, and the finally block recycles the TypedArray even if a read
     * throws.
     */
    public ButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Resources.Theme theme = context.getTheme();
        final TypedArray attrArray = theme.obtainStyledAttributes(
                attrs,
                R.styleable.ButtonView,
                0,
                0);

        try {
            text = attrArray.getString(R.styleable.ButtonView_text);
            icon = attrArray.getDrawable(R.styleable.ButtonView_icon);
            showBorder = attrArray.getBoolean(R.styleable.ButtonView_showBorder, true);
            toggleable = attrArray.getBoolean(R.styleable.ButtonView_toggleable, false);
            textSize = attrArray.getDimensionPixelSize(R.styleable.ButtonView_textSize, (int) ViewUtils.spToPx(DEFAULT_TEXT_SIZE_SP, context));

            init();
        } finally {
            attrArray.recycle();
        }
    }

    public static boolean isAnimating(ButtonView buttonView) {
        return buttonView.isFading();
    }

    /**
     * Half of the shorter outer side, so the short ends become full semicircles; a 200 by 60 px
     * button gets radius 30.
     */
    private float getEdgeRadius() {
        float outerWidth = getPaddingLeft() + contentWidth + getPaddingRight();
        float outerHeight = getPaddingTop() + contentHeight + getPaddingBottom();

        return outerWidth < outerHeight ? outerWidth / 2 : outerHeight / 2;
    }

    /**
     * Elapsed fraction of the fade, 0 at the timestamp and 1 after 200 ms; for example 50 ms gives
     * 0.25. Callers check isFading first, so the value stays below 1 when used.
     */
    private float getFadeProgress() {
        double elapsedMs = System.currentTimeMillis() - lastPressTime;
        double lifetime = FADE_DURATION;

        return (float) (elapsedMs / lifetime);
    }

    /**
     * Only a point inside the bounds marks the button pressed and restarts the fade clock, but a
     * redraw is posted either way.
     */
    public void pressAt(float x, float y) {
        if (isInside(x, y)) {
            pressed = true;
            lastPressTime = System.currentTimeMillis();
        }

        postInvalidate();
    }

    /**
     * Does nothing until initPaints has created the paints; initPaints calls it right after
     * creating them, and each paint takes a fixed color slot from the theme.
     */
    public final void applyThemeColors() {
        if (hasPaints()) {
            normalPaint.setColor(theme.getColor(0));
            pressedPaint.setColor(theme.getColor(3));
            disabledPaint.setColor(theme.getColor(5));
            borderPaint.setColor(theme.getColor(8));
            fadePaint.setColor(theme.getColor(10));
            disabledBackgroundPaint.setColor(theme.getColor(11));
        }
    }

    public final boolean hasIcon() {
        return icon != null;
    }

    public final boolean hasText() {
        return text != null;
    }

    /**
     * Each call starts a new thread, which ends by itself once isFading turns false.
     */
    public final void startRedrawLoop() {
        Thread redrawLoop = new Thread(new RedrawLoop());

        redrawLoop.start();
    }

    public final boolean hasPaints() {
        return normalPaint != null;
    }

    /**
     * Mixes each RGB channel linearly: ratio 0 gives c0 and 1 gives c1. For example, red channels
     * 200 and 100 at ratio 0.25 give 175. The result is always opaque, because alpha is not
     * carried over.
     */
    public final int blendColors(int c0, int c1, float ratio) {
        return Color.rgb(
                (int) (Color.red(c0) * (1 - ratio) + Color.red(c1) * ratio),
                (int) (Color.green(c0) * (1 - ratio) + Color.green(c1) * ratio),
                (int) (Color.blue(c0) * (1 - ratio) + Color.blue(c1) * ratio));
    }

    /**
     * Draws on a copy, so setting the alpha here leaves the shared fadePaint unchanged; alpha 1
     * maps to 255.
     */
    public final void drawOverlay(Canvas canvas, RectF rect, float r, float alpha) {
        Paint overlayPaint = new Paint(fadePaint);
        overlayPaint.setAlpha(toAlpha(alpha));
        canvas.drawRoundRect(rect, r, r, overlayPaint);
    }

    /**
     * A toggled-on (active) button is drawn exactly like a pressed one.
     */
    public final void drawContent(Canvas canvas) {
        if (enabledFlag) {
            boolean pressed = active || this.pressed;

            drawBackground(canvas, pressed);
            drawLabelAndIcon(canvas, pressed);
        } else {
            drawDisabledBackground(canvas);
            drawDisabledContent(canvas);
        }
    }

    /**
     * While fading, the text color moves from the pressed color (ratio 0) to the normal color
     * (ratio 1). The decelerating curve makes most of the change happen early, and a fresh Paint
     * is built so normalPaint keeps its own color.
     */
    public final void drawLabelAndIcon(Canvas canvas, boolean pressed) {
        Paint textPaint;

        if (pressed) {
            textPaint = pressedPaint;
        } else if (isFading()) {
            float fadeRatio = new DecelerateInterpolator().getInterpolation(getFadeProgress());

            textPaint = new Paint(normalPaint);
            textPaint.setColor(blendColors(pressedPaint.getColor(), normalPaint.getColor(), fadeRatio));
        } else {
            textPaint = normalPaint;
        }

        // Text with icon, text alone or icon alone is chosen in that order; with neither, nothing
        // is drawn.
        if (hasText() && hasIcon()) {
            drawTextWithIcon(canvas, textPaint);
        } else if (hasText()) {
            drawText(canvas, textPaint);
        } else if (hasIcon()) {
            drawIcon(canvas, textPaint);
        }
    }

    /**
     * Pressed draws the full overlay with no border; fading draws the border under an overlay
     * whose opacity falls as the ratio rises; idle draws only the border.
     */
    public final void drawBackground(Canvas canvas, boolean pressed) {
        RectF rect = new RectF(0, 0, getPaddingLeft() + contentWidth + getPaddingRight(), getPaddingTop() + contentHeight + getPaddingBottom());
        float r = getEdgeRadius();

        if (pressed) {
            drawOverlay(canvas, rect, r, 1f);
        } else if (isFading()) {
            float fadeRatio = new DecelerateInterpolator().getInterpolation(getFadeProgress());

            drawBorder(canvas, rect, r);
            drawOverlay(canvas, rect, r, 1f - fadeRatio);
        } else {
            drawBorder(canvas, rect, r);
        }
    }

    public String getText() {
        return text;
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    /**
     * Uses the same layout choice as drawLabelAndIcon, but always with disabledPaint and no fade.
     */
    public final void drawDisabledContent(Canvas canvas) {
        Paint textPaint = disabledPaint;

        if (hasText() && hasIcon()) {
            drawTextWithIcon(canvas, textPaint);
        } else if (hasText()) {
            drawText(canvas, textPaint);
        } else if (hasIcon()) {
            drawIcon(canvas, textPaint);
        }
    }

    public final void drawDisabledBackground(Canvas canvas) {
        RectF rect = new RectF(0, 0, getPaddingLeft() + contentWidth + getPaddingRight(), getPaddingTop() + contentHeight + getPaddingBottom());
        float r = getEdgeRadius();

        canvas.drawRoundRect(rect, r, r, new Paint(disabledBackgroundPaint));
    }

    @Override
    public boolean isEnabled() {
        return enabledFlag;
    }

    /**
     * Centers a square icon in the content box. With content 100 by 40, the side is 30, left is 35
     * plus left padding and top is 5 plus top padding. The color filter tints the icon with the
     * paint's color.
     */
    public final void drawIcon(Canvas canvas, Paint textPaint) {
        float outerWidth = contentHeight / ICON_TO_BACKGROUND_RATIO;
        int left = ((int) ((contentWidth - outerWidth) / 2f)) + getPaddingLeft();
        int top = ((int) ((contentHeight - outerWidth) / 2f)) + getPaddingTop();
        int right = left + (int) outerWidth;
        int bottom = top + (int) outerWidth;

        icon.setBounds(left, top, right, bottom);
        icon.setColorFilter(textPaint.getColor(), PorterDuff.Mode.MULTIPLY);
        icon.draw(canvas);
    }

    /**
     * The stroke is centered on the path, so rect and radius are inset by half the stroke width to
     * keep the line inside the view. rect is changed in place, so in drawBackground's fading
     * branch the overlay drawn next uses the inset rectangle.
     */
    public final void drawBorder(Canvas canvas, RectF rect, float r) {
        if (showBorder) {
            Paint paint = borderPaint;
            float halfStrokeWidth = paint.getStrokeWidth() / 2f;

            rect.left += halfStrokeWidth;
            rect.top += halfStrokeWidth;
            rect.right -= halfStrokeWidth;
            rect.bottom -= halfStrokeWidth;
            r -= halfStrokeWidth;
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }

    /**
     * The centering offset is computed inside the content box and then shifted by the padding to
     * get view coordinates.
     */
    public final void drawText(Canvas canvas, Paint textPaint) {
        TextOffset textOffset = computeTextOffset(text, (int) contentWidth, (int) contentHeight, textPaint);
        TextOffset realTextOffset = new TextOffset(
                getPaddingLeft() + textOffset.offsetX,
                getPaddingTop() + textOffset.offsetY);

        canvas.drawText(text, realTextOffset.offsetX, realTextOffset.offsetY, textPaint);
    }

    /**
     * Shifts the centered text right by half of the icon width plus a 5 px gap, so the icon and
     * text together stay roughly centered. With a 30 px icon the text moves 17.5 px, and the icon
     * spans from 40 to 10 px left of the text start.
     */
    public final void drawTextWithIcon(Canvas canvas, Paint textPaint) {
        float outerWidth = contentHeight / ICON_TO_BACKGROUND_RATIO;
        float rightPadding = 5f;
        TextOffset textOffset = computeTextOffset(text, (int) contentWidth, (int) contentHeight, textPaint);

        textOffset.offsetX += (outerWidth + rightPadding) / 2f;

        TextOffset realTextOffset = new TextOffset(
                getPaddingLeft() + textOffset.offsetX,
                getPaddingTop() + textOffset.offsetY);

        canvas.drawText(text, realTextOffset.offsetX, realTextOffset.offsetY, textPaint);

        // The icon ends just before the start of the text.
        int right = (int) realTextOffset.offsetX - (int) (outerWidth / 3);
        int left = right - (int) outerWidth;
        int top = ((int) ((contentHeight - outerWidth) / 2f)) + getPaddingTop();
        int bottom = top + (int) outerWidth;

        icon.setBounds(left, top, right, bottom);
        icon.setColorFilter(textPaint.getColor(), PorterDuff.Mode.MULTIPLY);
        icon.draw(canvas);
    }

    /**
     * Maps 0 to 1 onto 0 to 255 with truncation, so 0.5 gives 127.
     */
    public final int toAlpha(float alphaRatio) {
        return (int) (alphaRatio * 255f);
    }

    /**
     * Any layout height other than wrap_content takes the spec size as it is. wrap_content uses
     * the text bounds height plus 3 dp and the padding, or 20 dp plus padding when there is no
     * text.
     */
    public final int measureHeight(int heightMeasureSpec) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.getSize(heightMeasureSpec);
        } else {
            int height;

            if (text != null) {
                Rect bounds = measureTextBounds(text, textPaint);
                float dp3 = ViewUtils.dpToPx(3, getContext());

                height = (int) (bounds.height() + dp3) + getPaddingTop() + getPaddingBottom();
            } else {
                float dp20 = ViewUtils.dpToPx(20, getContext());

                height = getPaddingTop() + (int) dp20 + getPaddingBottom();
            }

            return height;
        }
    }

    /**
     * The paints stay null until a theme has been set, so until then the view draws nothing of its
     * own.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasPaints()) {
            drawContent(canvas);
        }
    }

    /**
     * Content size is the measured size minus padding, and every drawing method reads it.
     * initPaints runs on every measure pass and replaces the paint objects each time.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        contentWidth = width - getPaddingLeft() - getPaddingRight();
        contentHeight = height - getPaddingTop() - getPaddingBottom();
        initPaints();
        setMeasuredDimension(width, height);
    }

    /**
     * The gesture detector gets the event first. An up or cancel that it does not consume still
     * ends the press and starts the fade, so the button never stays stuck in the pressed look.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            lastPressTime = System.currentTimeMillis();
            pressed = false;
            startRedrawLoop();
            return true;
        }

        return false;
    }

    /**
     * Mirrors measureHeight on the horizontal axis, using the text bounds width plus 3 dp or a
     * fixed 20 dp.
     */
    public final int measureWidth(int widthMeasureSpec) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();

        if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.getSize(widthMeasureSpec);
        } else {
            int width;

            if (text != null) {
                Rect bounds = measureTextBounds(text, textPaint);
                float dp3 = ViewUtils.dpToPx(3, getContext());

                width = (int) (bounds.width() + dp3) + getPaddingLeft() + getPaddingRight();
            } else {
                float dp20 = ViewUtils.dpToPx(20, getContext());

                width = getPaddingLeft() + (int) dp20 + getPaddingRight();
            }

            return width;
        }
    }

    public final Rect measureTextBounds(String text, Paint textPaint) {
        Rect textBounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        return textBounds;
    }

    /**
     * X centers the text's ink bounds in the box after correcting for the left bearing, and Y is a
     * baseline that centers the ink vertically. For a box of 100 by 40 with bounds left 2, width
     * 50, height 20 and bottom 4, x is −2 + 50 − 25 = 23 and y is 20 + 10 − 4 = 26.
     */
    public final TextOffset computeTextOffset(String text, int width, int height, Paint textPaint) {
        Rect rect = new Rect();

        rect.set(0, 0, width, height);

        int boxHeight = rect.height();
        int boxWidth = rect.width();
        Rect textBounds = new Rect();

        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        TextOffset textOffset = new TextOffset();

        textOffset.offsetX = -textBounds.left + (boxWidth / 2f) - (textBounds.width() / 2f);
        textOffset.offsetY = (boxHeight / 2f) + (textBounds.height() / 2f) - textBounds.bottom;
        return textOffset;
    }

    /**
     * Builds the detector and the text paint; the themed paints wait for a theme.
     */
    public final void init() {
        this.gestureDetector = new GestureDetector(getContext(), new ButtonGestureListener(this));
        initTextPaint();
        this.onClickListener = null;
        this.active = false;
    }

    /**
     * Sets no timestamp and posts no redraw; the new state shows on the next draw.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabledFlag = enabled;
        postInvalidate();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The layout is requested again because a wrap_content size depends on the text bounds.
     */
    public void setText(String text) {
        this.text = text;
        requestLayout();
        postInvalidate();
    }

    @Override
    public void setTheme(Theme theme) {
        this.theme = theme;

        if (this.theme != null) {
            // Builds the paints too, as a theme set after the first measure gets no other pass.
            initPaints();
            invalidate();
        }
    }

    public final void initTextPaint() {
        Context context = getContext();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(ViewUtils.getTypeface(context));
        textPaint.setTextSize(textSize);
    }

    /**
     * The three text paints copy textPaint so they keep its typeface and size. The border stroke
     * width is truncated to whole pixels, so 1 dp on a 2.625 density screen gives 2 px.
     */
    public final void initPaints() {
        if (theme != null) {
            pressedPaint = new Paint(textPaint);
            normalPaint = new Paint(textPaint);
            disabledPaint = new Paint(textPaint);
            fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            disabledBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth((int) ViewUtils.dpToPx(BORDER_WIDTH_DP, getContext()));
            applyThemeColors();
        }
    }

    public boolean isActive() {
        return active;
    }

    public final boolean isFading() {
        return System.currentTimeMillis() - lastPressTime < FADE_DURATION;
    }

    /**
     * Bounds are strict, so a point exactly on an edge or at zero counts as outside.
     */
    public final boolean isInside(float x, float y) {
        Integer normalizedX = x <= 0 || x >= getPaddingLeft() + contentWidth + getPaddingRight() ? null : 1;
        Integer normalizedY = y <= 0 || y >= getPaddingTop() + contentHeight + getPaddingBottom() ? null : 1;

        return normalizedX != null && normalizedY != null;
    }

    /**
     * Marks the button pressed and flips active for toggle buttons, but sets no fade timestamp and
     * starts no redraw loop. The listener is called without checking enabledFlag.
     */
    public final void triggerClick() {
        pressed = true;
        if (toggleable)
            active = !active;
        postInvalidate();
        if (onClickListener != null)
            onClickListener.onClick(this);
    }

    /**
     * Clears pressed and starts the fade, and a toggle button flips active even when disabled. The
     * listener runs only while enabled.
     */
    public void onRelease(float x, float y) {
        pressed = false;
        lastPressTime = System.currentTimeMillis();
        startRedrawLoop();
        if (toggleable)
            active = !active;
        postInvalidate();
        if (onClickListener != null && enabledFlag)
            onClickListener.onClick(this);
    }

    /**
     * X and Y are where canvas.drawText starts; Y is a baseline, not the top of the text.
     */
    public class TextOffset {
        public float offsetX;
        public float offsetY;

        public TextOffset() {
        }

        public TextOffset(TextOffset textOffset) {
            offsetX = textOffset.offsetX;
            offsetY = textOffset.offsetY;
        }

        public TextOffset(float offsetX, float offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }

    // Keeps redrawing the view while the release fade is running.
    public class RedrawLoop implements Runnable {
        @Override
        public void run() {
            // Sleeping 12 ms between invalidations gives about 80 redraws a second. The final
            // invalidate after the loop draws the settled, unfaded state.
            while (ButtonView.isAnimating(ButtonView.this)) {
                ButtonView.this.postInvalidate();

                try {
                    Thread.sleep(12);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            ButtonView.this.postInvalidate();
        }
    }
}
