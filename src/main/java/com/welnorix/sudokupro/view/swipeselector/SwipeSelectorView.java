/*
 * Draws a one-line horizontal selector that shows the current label of a string list between a
 * left and a right arrow. The label slides and fades as a pixel scroll position moves. Labels sit
 * at midpoints one content width apart, and the selection is the index nearest scrollPosition.
 * onMeasure sets the content size and rebuilds the midpoints, while setTheme creates the text
 * paint and arrow bounds, so nothing is drawn before a theme is set. onScroll, onFling, onArrowTap
 * and onScrollEnd take gesture data and either move scrollPosition directly or hand a pixel
 * distance to the SwipeAnimator; an unconsumed finger-up snaps to the nearest midpoint.
 */
package com.welnorix.sudokupro.view.swipeselector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welnorix.sudokupro.R;

import swipe.animation.SwipeAnimator;
import swipe.animation.SwipeGestureListener;
import theme.Theme;
import theme.Themeable;
import util.ViewUtils;

public class SwipeSelectorView extends View implements Themeable {

    public static final String TAG = "SwipeSelectorView";
    public static final int MAX_ALPHA = 255;
    public static final float UNIT_SCALE = 1.0F;
    public static final float UNIT_MULTIPLIER = 1.0F;
    public static final float HALF_FRACTION = 0.5F;
    public static final float DEFAULT_TEXT_SIZE_DP = 15.0F;
    /**
     * Not the arrow's drawn size: isOnLeftArrow and isOnRightArrow widen each arrow's touch zone
     * by this many dp.
     */
    public static final float DEFAULT_ARROW_SIZE_DP = 15.0F;

    /**
     * Also the upper bound on a fling step's magnitude in clampStep, besides the extra height of
     * the wrap-content measure.
     */
    public static final float INDICATOR_HEIGHT_DP = 3.0F;
    /**
     * Lower bound on a fling step's magnitude, so a very slow fling still moves.
     */
    public static final float MIN_STEP = 1.5F;

    /**
     * Share of one label width over which a label fades from full opacity to none as it moves off
     * center.
     */
    public static final float FALLOFF_FRACTION = 0.4F;
    /**
     * Stays null until setTheme gets a non-null theme; onDraw and initPaintsAndLayout do nothing
     * while it is null.
     */
    public Theme theme;

    public Paint basePaint, textPaint;
    public int textSizePx;
    /**
     * Index of the label nearest scrollPosition, kept in step by scrollByDelta, setSelection and
     * setLabels.
     */
    public int selection;
    public String[] labels;
    /**
     * midPoints[i] is the scroll position at which label i is centered, i.e. i times
     * midPointDistance.
     */
    public float[] midPoints;
    /**
     * Content width (view width minus horizontal padding), set in onMeasure; each label occupies
     * exactly this span.
     */
    public float midPointDistance;
    public float contentHeight;

    public SwipeAnimator scroller;
    public GestureDetector gestureDetector;
    /**
     * Pixel offset into the row of labels, from 0 at the first label to the last midpoint; it can
     * pass either end while dragging at an edge, because onScroll only damps movement there.
     */
    public float scrollPosition;
    /**
     * The index that the current fling, settle or arrow tap is heading to; it can run ahead of
     * selection, which only changes as the position actually moves.
     */
    public int targetSelection;

    public Drawable leftArrow;
    public Drawable rightArrow;
    public OnSelectionChangedListener selectionListener;
    public OnPositionChangedListener positionListener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selection);
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(float position);
    }

    public SwipeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void applyThemeColors() {
        if (hasTheme()) {
            int textColor = theme.getColor(0);
            int arrowColor = theme.getColor(1);
            textPaint.setColor(textColor);
            leftArrow.setColorFilter(arrowColor, PorterDuff.Mode.MULTIPLY);
            rightArrow.setColorFilter(arrowColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    // layout the left arrow
    public final void layoutLeftArrow() {
        // The arrow is a square as tall as the content, so the centering offset works out to zero;
        // with contentHeight 48 the bounds are padding-left to padding-left + 48 wide and 48 tall
        // from padding-top.
        float arrowSize = contentHeight * UNIT_MULTIPLIER;
        int leftBound = getPaddingLeft();
        int topBound = getPaddingTop() + (int) ((contentHeight - arrowSize) / 2);
        int rightBound = leftBound + (int) arrowSize;
        int bottomBound = topBound + (int) arrowSize;
        leftArrow.setBounds(leftBound, topBound, rightBound, bottomBound);
    }

    // layout the right arrow at the right edge of the content area
    public final void layoutRightArrow() {
        float arrowSize = contentHeight * UNIT_MULTIPLIER;
        // Puts the square's right edge on the content's right edge, so with padding 10, width 300
        // and height 48 its left edge is at 10 + 300 - 48 = 262.
        int rightBound = getPaddingLeft() + (int) midPointDistance - (int) arrowSize;
        int topBound = getPaddingTop() + (int) ((contentHeight - arrowSize) / 2);

        rightArrow.setBounds(rightBound, topBound, rightBound + (int) arrowSize, topBound + (int) arrowSize);
    }

    public static float[] computeMidPoints(int labelCount, float midPointDistance) {
        float[] midPoints = new float[labelCount];
        for (int i = 0; i < midPoints.length; i++) {
            midPoints[i] = i * UNIT_MULTIPLIER * midPointDistance;
        }
        return midPoints;
    }

    public final float clampStep(float step) {
        // A zero step counts as positive, so clampStep(0) returns 1.5.
        float sign = step >= 0 ? 1.0F : -1.0F;
        // Keeps the sign but forces the magnitude into [1.5, 3]: 0.2 becomes 1.5, -10 becomes -3
        // and 2 stays 2.
        return Math.abs(step) < MIN_STEP ?
                sign * MIN_STEP :
                Math.abs(step) > INDICATOR_HEIGHT_DP ? sign * INDICATOR_HEIGHT_DP : step;
    }

    public float getMaximumScrollPosition() {
        // The farthest a fling or settle can end is the last label's midpoint.
        return midPoints[labels.length - 1];
    }

    public float getMinimumScrollPosition() {
        return 0.0F;
    }

    public int getSelection() {
        return selection;
    }

    public float getMidPointDistance() {
        return UNIT_MULTIPLIER * midPointDistance;
    }

    public float[] getMidPoints() {
        return midPoints;
    }

    public float getScrollPosition() {
        return scrollPosition;
    }


    public static int toAlpha(double normalized) {
        // Maps 0..1 to 0..255 with rounding, so 0.5 gives 128.
        return (int) Math.round(normalized * MAX_ALPHA);
    }

    public static double proximityFactor(float scrollPosition, float target, float midPointDistance) {
        float distance = Math.abs(scrollPosition - target);
        double proximity;

        // Linear falloff: with width 300 the fraction is 120, so an offset of 60 gives 1 - 60/120
        // = 0.5 and any offset past 120 gives 0.
        float fraction = midPointDistance * FALLOFF_FRACTION;
        if (distance > fraction) {
            proximity = 0.0D;
        } else {
            proximity = 1.0D - (double) distance / fraction;
        }

        return proximity;
    }

    public final boolean hasTheme() {
        // textPaint is only created in initPaintsAndLayout, from setTheme and from each measure
        // once a theme is set.
        return textPaint != null;
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    public void setChangeSpeed(int pixels) {
        scroller.setSpan(pixels);
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
        // Keeps the current pixel position where possible: the selection is recomputed against the
        // new label count, clamped to its range, and the position is then pinned to that label's
        // midpoint. The selection listener is not told.
        midPoints = computeMidPoints(labels.length, midPointDistance);
        selection = positionToIndex(scrollPosition);
        targetSelection = selection;
        scrollPosition = midPoints[selection];
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        positionListener = listener;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        selectionListener = listener;
    }

    public static Paint paintWithAlpha(Paint p, double alphaDouble) {
        // Any alpha in the source color is discarded and replaced, and the copy leaves the
        // caller's paint untouched, which matters because drawLabel passes the shared textPaint.
        int alphaColor = withAlpha(p.getColor(), alphaDouble);
        Paint newPaint = new Paint(p);
        newPaint.setColor(alphaColor);
        return newPaint;
    }

    public static int withAlpha(int color, double alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(toAlpha(alpha), red, green, blue);
    }

    //set the current selection
    public void setSelection(int newSelection) {
        // Out-of-range indices are ignored, including every index while labels is empty.
        if (newSelection >= 0 && newSelection < labels.length) {
            // Cancels any running animation first so it cannot move scrollPosition away from the
            // midpoint set here; the position listener is told, the selection listener is not.
            scroller.cancel();
            selection = newSelection;
            targetSelection = newSelection;
            scrollPosition = midPoints[newSelection];
            postInvalidate();
            if (positionListener != null) {
                positionListener.onPositionChanged(scrollPosition);
            }
        }
    }

    @Override
    public void setTheme(Theme theme) {
        if (theme != null) {
            this.theme = theme;
            // Rebuilds the text paint, arrow bounds and colors; before the first measure
            // contentHeight and midPointDistance are 0, so the arrows get zero-size bounds until
            // onMeasure runs.
            initPaintsAndLayout();
            invalidate();
        }

    }

    // return true if we're at the end or beginning of our selections and trying to scroll past that hard limit
    public final boolean isAtEdge(float distance) {
        return (scrollPosition <= getMinimumScrollPosition() && distance < 0.0F) || (scrollPosition >= getMaximumScrollPosition() && distance > 0.0F);
    }

    // settle on the midpoint closest to the current position
    public void snapToSelection() {
        // Drops any target a fling or tap set, so the settle goes to the label currently under the
        // position.
        targetSelection = selection;
        float finalPos = snapToMidPoint(scrollPosition);
        // The animator is given the remaining distance, not the end position.
        scroller.flingAndSettle(finalPos - scrollPosition);
    }

    // try and snap to the closest midpoint according to current position
    public final float snapToMidPoint(float finalPosition) {

        // Returns the first midpoint within half a width, so a tie exactly halfway goes to the
        // lower index: with width 300, position 150 gives 0 and 460 gives 600.
        for (int i = 0; i < midPoints.length; i++) {
            if (Math.abs(midPoints[i] - finalPosition) <= UNIT_MULTIPLIER * midPointDistance / 2
                    ) {
                return midPoints[i];
            }
        }
        // Past either end no midpoint is close enough, so the result is clamped to the first or
        // last label, e.g. -200 gives 0.
        if (finalPosition < 0) {
            return 0.0F;
        }
        return midPoints[midPoints.length - 1];
    }

    // convert the current item scroll position to an index
    public int positionToIndex(float position) {
        // With width 300, position 460 gives round(1.53) = 2. With no labels and zero width, as at
        // construction, 0/0 is NaN, which rounds to 0, the upper clamp makes it -1 and the lower
        // clamp brings it back to 0.
        int result = Math.round(position / (UNIT_MULTIPLIER * midPointDistance));

        if (result >= labels.length) {
            result = labels.length - 1;
        }
        if (result < 0) {
            result = 0;
        }
        return result;
    }

    public final void drawLabel(Canvas canvas) {

        String label = labels[selection];
        float labelCenter = midPoints[selection];
        // Only the selected label is ever drawn; a neighbor appears only once the selection
        // changes.
        LabelPosition labelPosition = measureLabel(label, (int) midPointDistance, (int) contentHeight, textPaint);
        double alpha = proximityFactor(scrollPosition, labelCenter, midPointDistance);
        Paint alphaPaint = paintWithAlpha(textPaint, alpha);
        // The label is shifted by its midpoint minus scrollPosition, so it slides left as the
        // position grows and fades with distance from its center.
        canvas.drawText(label, getPaddingLeft() + labelPosition.offsetX + labelCenter - scrollPosition, getPaddingTop() + labelPosition.offsetY, alphaPaint);

    }

    // compute the offset that centers the label text within the given cell
    public final LabelPosition measureLabel(String label, int labelWidth, int cellHeight, Paint p) {
        Rect markerBounds = new Rect();
        markerBounds.set(0, 0, 0 + labelWidth, 0 + cellHeight);
        // The box size must be read before getTextBounds, which overwrites markerBounds with the
        // text's bounds relative to its baseline.
        int boxHeight = markerBounds.height();
        int boxWidth = markerBounds.width();
        p.getTextBounds(label, 0, label.length(), markerBounds);
        LabelPosition position = new LabelPosition(this);
        // With a 300 by 48 box and text bounds left 2, right 82, top -20, bottom 5, offsetX is 150
        // - 40 - 2 = 108 and the baseline offsetY is 24 + 12.5 - 5 = 31.5.
        position.offsetX = (float) boxWidth / 2.0F - (float) markerBounds.width() / 2.0F - (float) markerBounds.left;
        position.offsetY = (float) boxHeight / 2.0F + (float) markerBounds.height() / 2.0F - (float) markerBounds.bottom;
        return position;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until a theme is set, which also builds the textPaint drawLabel needs.
        if (theme != null) {
            drawLabel(canvas);
            drawArrows(canvas);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        // Width and height must be stored before initPaintsAndLayout, since the arrow bounds are
        // derived from them.
        midPointDistance = width - getPaddingLeft() - getPaddingRight();
        contentHeight = height - getPaddingTop() - getPaddingBottom();
        initPaintsAndLayout();
        // Midpoints scale with the width, so they are rebuilt on each measure.
        midPoints = computeMidPoints(labels.length, midPointDistance);
        setMeasuredDimension(width, height);
        // Moves scrollPosition onto the current selection's midpoint under the new width and
        // cancels any animation still moving toward the old spacing.
        setSelection(selection);
    }



    public final int measureWidth(int widthMeasureSpec) {
        // The size from the spec is used whatever its mode, so wrap-content width takes the full
        // offered width.
        return MeasureSpec.getSize(widthMeasureSpec);
    }

    public final int measureHeight(int heightMeasureSpec) {
        int height;
        // Wrap height is padding plus 15 sp of text plus a 3 dp indicator.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int indicatorHeight = (int) ViewUtils.dpToPx(INDICATOR_HEIGHT_DP, getContext());
            int minimumContentHeight = (int) ViewUtils.spToPx(DEFAULT_TEXT_SIZE_DP, getContext());
            height = getPaddingTop() + minimumContentHeight + getPaddingBottom() + indicatorHeight;
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }

        return height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an unconsumed finger-up snaps; other unconsumed events return false.
        boolean result = gestureDetector.onTouchEvent(event);
        if (!result) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    snapToSelection();
                    result = true;
                    break;
            }
        }
        return result;
    }


    // draw the side arrows
    public final void drawArrows(Canvas canvas) {
        drawLeftArrow(canvas);
        drawRightArrow(canvas);
    }

    public final void drawLeftArrow(Canvas canvas) {
        leftArrow.draw(canvas);
    }

    public final void drawRightArrow(Canvas canvas) {
        rightArrow.draw(canvas);
    }

    public class LabelPosition {

        /**
         * The offsets are set after construction; measureLabel uses the owner-only constructor and
         * then fills them.
         */
        public SwipeSelectorView owner;
        public float offsetY;
        public float offsetX;

        public LabelPosition(SwipeSelectorView owner, LabelPosition other) {
            this.owner = owner;
            this.offsetX = other.offsetX;
            this.offsetY = other.offsetY;
        }

        public LabelPosition(SwipeSelectorView owner, float offsetX, float offsetY) {
            this.owner = owner;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public LabelPosition(SwipeSelectorView owner) {
            this.owner = owner;
        }
    }

    // create the text paint and lay out the arrows once a theme is set
    public final void initPaintsAndLayout() {
        if (theme != null) {
            // Copied from basePaint, so the typeface, anti-aliasing and left alignment carry over;
            // applyThemeColors then sets its color.
            textPaint = new Paint(basePaint);
            textPaint.setTextSize(textSizePx);
            layoutLeftArrow();
            layoutRightArrow();
            applyThemeColors();
        }
    }

    // initialize all fields and set defaults
    public final void initViews() {
        theme = null;
        midPointDistance = 0.0F;
        contentHeight = 0.0F;
        scrollPosition = 0.0F;
        // The empty labels array must be set before computeMidPoints and positionToIndex, which
        // both read its length.
        labels = new String[0];
        textSizePx = (int) (ViewUtils.spToPx(SwipeSelectorView.DEFAULT_TEXT_SIZE_DP, getContext()));
        midPoints = computeMidPoints(labels.length, midPointDistance);
        selection = positionToIndex(scrollPosition);
        targetSelection = selection;
        gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(this));
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setTypeface(ViewUtils.getTypeface(getContext()));
        basePaint.setTextAlign(Paint.Align.LEFT);
        scroller = new SwipeAnimator(this);
        selectionListener = null;
        positionListener = null;
        leftArrow = getResources().getDrawable(R.drawable.ic_keyboard_arrow_left_white_36dp);
        rightArrow = getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_white_36dp);
    }


    // are we on the arrow?
    public final boolean isOnLeftArrow(float x, float y) {
        float leftBuffer = ViewUtils.dpToPx(DEFAULT_ARROW_SIZE_DP, getContext());
        // Only x is tested: the zone runs from the view's left edge to the arrow's right bound
        // plus the 15 dp buffer, whatever the row.
        return x > 0.0F && x < leftArrow.getBounds().right + leftBuffer;
    }

    // are we on the arrow?
    public final boolean isOnRightArrow(float x, float y) {
        float rightBuffer = ViewUtils.dpToPx(DEFAULT_ARROW_SIZE_DP, getContext());
        // The upper limit is padding plus content width, i.e. the view's full width.
        return x > rightArrow.getBounds().left - rightBuffer && x < (getPaddingLeft()
                + midPointDistance + getPaddingRight());
    }

    public void onFling(float distanceX, float velocity, MotionEvent e1) {
        float x = e1.getX();
        float y = e1.getY();

        // A fling that starts on either arrow moves nothing.
        if (!isOnLeftArrow(x, y) && !isOnRightArrow(x, y)) {

            if (isAtEdge(distanceX)) {
                // At an edge the fling is turned into a settle back onto the current target's
                // midpoint.
                float finalPosition = midPoints[targetSelection];
                scroller.flingAndSettle(finalPosition - scrollPosition);
                return;
            }

            // Finds where the flung position would land, then moves one more label in the step's
            // direction. With width 300, position 320 and distanceX 10 the landing index is
            // round(310/300) = 1, so a positive step targets 2 and flings 600 - 320 = 280.
            int pendingSelection = positionToIndex(scrollPosition - distanceX);
            float step = clampStep(velocity);
            if ((step > 0.0F) && pendingSelection != labels.length - 1) {
                pendingSelection = pendingSelection + 1;
                targetSelection = pendingSelection;
            } else if ((step < 0.0F) && pendingSelection != 0) {
                pendingSelection = pendingSelection - 1;
                targetSelection = pendingSelection;
            }
            // If neither branch applied, targetSelection keeps its earlier value, so the fling
            // heads back toward the previous target.
            float finalPosition = midPoints[targetSelection];
            scroller.fling(step, finalPosition - scrollPosition);
        }
    }

    public void onScroll(float distance, MotionEvent e1) {

        float x = e1.getX();
        float y = e1.getY();

        if (!isOnLeftArrow(x, y) && !isOnRightArrow(x, y)) {
            if (isAtEdge(distance)) {
                // Pulling past either end moves a third as far, so a 30 px drag shifts the
                // position by only 10 px.
                distance = distance / 3.0F;
            }
            scrollByDelta(distance);
        }

    }

    public void scrollByDelta(float delta) {
        scrollPosition = scrollPosition + delta;
        int pendingSelection = positionToIndex(scrollPosition);
        // The selection listener fires only when the rounded index changes, while the position
        // listener fires on every call.
        if (pendingSelection != selection) {
            selection = pendingSelection;
            notifySelectionChanged();
        }

        postInvalidate();
        if (positionListener != null) {
            positionListener.onPositionChanged(scrollPosition);
        }
    }

    public final void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selection);
        }
    }

    public void onArrowTap(float x, float y) {
        float direction = 0.0F;
        boolean onLeftArrow = isOnLeftArrow(x, y);
        boolean onRightArrow = isOnRightArrow(x, y);
        // The test is against targetSelection, not selection, so each tap during an animation
        // steps one more label beyond the pending target.
        if (targetSelection > 0 && onLeftArrow) {
            targetSelection = targetSelection - 1;
        } else if (targetSelection < labels.length - 1 && onRightArrow) {
            targetSelection = targetSelection + 1;
        } else if (Math.abs(scrollPosition - midPoints[targetSelection]) < 0.01F) {
            if (onLeftArrow) {
                direction = -UNIT_MULTIPLIER * midPointDistance;
            } else if (onRightArrow) {
                direction = UNIT_MULTIPLIER * midPointDistance;
            } else {
                return;
            }
            scroller.wobble(direction / 7.0F);
            return;
        }

        // Reached by a stepped target, or by a tap while not yet settled, which resumes the settle
        // toward the current target.
        float finalPosition = midPoints[targetSelection];
        scroller.flingAndSettle(finalPosition - scrollPosition);
    }

    public void onScrollEnd(float x, float y) {
        // Ending a scroll on either arrow leaves any running animation alone; elsewhere it stops
        // it in place.
        if (isOnLeftArrow(x, y) || isOnRightArrow(x, y)) {
        } else {
            if (scroller != null && scroller.isAnimating()) {
                scroller.cancel();
            }
        }
    }
}
