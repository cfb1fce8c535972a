/*
 * Draws ten round digit buttons in two rows of five, centred inside the padding, and reports taps
 * to a listener. onMeasure sizes the cells, places their centres and builds the paints, and onDraw
 * then picks active, fading or inactive paints for each cell. Up and cancel events end the press,
 * while other touch events go to a GestureDetector. A press, a release or a change of the active
 * digit stamps that cell's time in pressTimes, and a background loop keeps redrawing while any
 * cell is inside its 150 ms fade.
 */
package com.welnorix.sudokupro.view.digitselection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import gesture.DigitGestureListener;
import theme.Theme;
import theme.Themeable;
import util.ViewUtils;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

public class DigitSelectionView extends View implements Themeable {

	public interface OnDigitSelectedListener {

		void onDigitSelected(int digit);
	}

	/**
	 * Runs on its own thread and calls postInvalidate, not invalidate, because it is off the UI
	 * thread; it requests a frame about every 12 ms while any cell is fading.
	 */
	public class AnimationLoop implements Runnable {

		@Override
		public void run() {
			while (isAnimating(DigitSelectionView.this)) {
				postInvalidate();
				try {
					Thread.sleep(12L);
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// One last redraw after the loop ends, so the cells settle on their final inactive
			// look.
			postInvalidate();
		}
	}

	/**
	 * The paints for drawing one cell; the draw helpers skip any part whose paint is null.
	 */
	public static class PaintSet {

		public Paint fillPaint;
		public Paint ringPaint;
		public Paint textPaint;
		public Paint secondaryPaint;
	}

	public static class Point2 {

		public float x;
		public float y;

		public Point2(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public Point2(){

		}

		public Point2(Point2 other) {
			this.x = other.x;
			this.y = other.y;
		}
	}

	/**
	 * Position in these arrays is the cell index: indexes 0 to 8 show '1' to '9', and index 9
	 * shows 'X' and reports the value 0.
	 */
	public static final char [] DIGIT_LABELS = new char[] {'1', '2', '3', '4', '5', '6', '7', '8', '9', 'X'};
	public static final int [] DIGIT_VALUES = new int[] {1,2,3,4,5,6,7,8,9,0};
	/**
	 * Maps a digit value to its cell index, the reverse of DIGIT_VALUES: value 0 gives index 9 and
	 * value 5 gives index 4.
	 */
	public static final int [] VALUE_TO_INDEX = new int[]{9,0,1,2,3,4,5,6,7,8};
	public static final float STROKE_DP = 0.9f;
	public static final int SMALL_SPACING = 3;
	public static final int DIGIT_COUNT = 10;
	public static final double CELL_SCALE = 6.666666666666667;
	/**
	 * Text sizes are cellSize divided by these: for a 100 px cell the label is about 55 px and the
	 * count about 23 px.
	 */
	public static final double TEXT_SCALE = 1.8181818181818181;
	public static final double SECONDARY_TEXT_SCALE = 4.3478260869565215;
	public static final int GRID_SPAN = 2;
	public static final int GRID_HALF = DIGIT_COUNT / GRID_SPAN;
	public static final int RING_STEPS = 8;
	public static final int LABEL_STEPS = RING_STEPS + 2 - 4;
	public static final int HALF_STEPS = LABEL_STEPS - 1;
	public static final int PRESS_FLAG = 2;
	public static final long ANIMATION_DURATION_MS = 150;
	public static final int MIN_STATE = 1;
	public static final int MAX_STATE = 4;
	public static final int STATE_ONE = 1;
	public static final int NO_COUNT = 0;
	public static final int MAX_INDEX = DIGIT_COUNT - 1;
	public static final int MAX_DIGIT = 9;
	public static final int COLUMN_GAP_COUNT = 4;
	public static final int OUTER_STEPS = 7;
	public static final String TAG = DigitSelectionView.class.getSimpleName();
	/**
	 * Indexed like DIGIT_LABELS and rebuilt on each measure pass.
	 */
	public Point2[] cellCenters;
	/**
	 * The last press, release or deactivation time of each cell; the initial 0 means no cell
	 * starts out fading.
	 */
	public long [] pressTimes;
	public Integer pressedIndex;
	/**
	 * Holds a cell index, not a digit value.
	 */
	public Integer activeIndex;
	public Theme theme;
	public GestureDetector gestureDetector;
	public OnDigitSelectedListener digitListener;
	/**
	 * Keyed by digit value, and each value is how many times that digit is already used.
	 */
	public Map<Integer, Integer> usedDigitCounts;
	public Paint basePaint;
	public Paint selectedTextPaint;
	public Paint selectedFillPaint;
	public Paint secondaryBasePaint;
	public Paint activeTextPaint;
	public Paint activeSecondaryPaint;
	public Paint gridPaint;
	public Paint fillPaint;
	public Paint ringPaint;
	public Paint inactiveRingPaint;
	public Paint highlightPaint;
	public Paint inactiveTextPaint;
	public Paint inactiveSecondaryPaint;
	public boolean animationsEnabled;
	public boolean showRemaining;
	public float viewHeight;
	public float cellSize;
	public float cellGap;
	public float viewWidth;
	public Point2 buttonOffset;

	public DigitSelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		animationsEnabled = true;
		pressTimes = new long[DIGIT_COUNT];
		init();
	}

	/**
	 * Static entry point that AnimationLoop uses to ask whether any cell is still fading.
	 */
	public static boolean isAnimating(DigitSelectionView view) {
		return view.hasActiveAnimation();
	}

	/**
	 * Active look: a filled disc with no outline ring.
	 */
	private PaintSet getActivePaints() {
		PaintSet result = new PaintSet();
		result.fillPaint = fillPaint;
		result.ringPaint = null;
		result.textPaint = activeTextPaint;
		result.secondaryPaint = activeSecondaryPaint;
		return result;
	}

	private float getButtonAreaHeight() {
		return cellSize * GRID_SPAN + cellGap * 1.0f;
	}

	private float getButtonAreaWidth() {
		return cellSize * GRID_HALF + cellGap * COLUMN_GAP_COUNT;
	}

	/**
	 * Inactive look: an outline ring with no fill.
	 */
	private PaintSet getInactivePaints() {
		PaintSet result = new PaintSet();
		result.fillPaint = null;
		result.ringPaint = inactiveRingPaint;
		result.textPaint = inactiveTextPaint;
		result.secondaryPaint = inactiveSecondaryPaint;
		return result;
	}

	/**
	 * Turns the index into a value, so the 'X' cell reports 0; a listener must be set before any
	 * press.
	 */
	public final void notifyDigitSelected(int index) {
		digitListener.onDigitSelected(DIGIT_VALUES[index]);
	}

	/**
	 * Stamping the released cell makes it fade from the active look, and the loop is started even
	 * when nothing was pressed.
	 */
	public void releasePress() {
		if (pressedIndex != null) {
			pressTimes[pressedIndex] = System.currentTimeMillis();
		}
		pressedIndex = null;
		startAnimationThread();
	}

	/**
	 * A touch outside every circle, including the gaps, changes nothing and notifies no one.
	 */
	public void pressAt(float x, float y) {
		Integer index = findCellAt(x, y);
		if (index != null) {
			pressTimes[index] = System.currentTimeMillis();
		}
		if (index != null) {
			pressedIndex = index;
			notifyDigitSelected(index);
			postInvalidate();
		}
	}

	/**
	 * Does nothing until onMeasure has built the paints; once they exist, a theme must be set.
	 */
	public final void applyThemeColors() {
		if (hasPaints()) {
			selectedTextPaint.setColor(theme.getColor(3));
			selectedFillPaint.setColor(theme.getColor(10));
			ringPaint.setColor(theme.getColor(10));
			activeTextPaint.setColor(theme.getColor(3));
			activeSecondaryPaint.setColor(theme.getColor(3));
			gridPaint.setColor(theme.getColor(0));
			inactiveTextPaint.setColor(theme.getColor(0));
			inactiveSecondaryPaint.setColor(theme.getColor(1));
			inactiveRingPaint.setColor(theme.getColor(8));
			fillPaint.setColor(theme.getColor(10));
			highlightPaint.setColor(theme.getColor(8));
		}
	}

	/**
	 * Each call starts a new thread, which ends once hasActiveAnimation is false.
	 */
	public final void startAnimationThread() {
		Thread t = new Thread(new AnimationLoop());
		t.start();
	}

	public boolean isAnimationsEnabled() {
		return animationsEnabled;
	}

	/**
	 * basePaint is only assigned in onMeasure, so this tells whether the paints have been built.
	 */
	public final boolean hasPaints() {
		return basePaint != null;
	}

	// Sizes the buttons to fit the available width, falling back to the height when the two rows would not fit.
	public final float computeCellSize(float width, float height) {
		// First sizes the buttons by width: a 560 px width gives 100, its gap is 15, and five
		// buttons with four gaps fill 5*100+4*15 = 560 exactly.
		float candidateWidth = (float) (width * CELL_SCALE / 37.333333333333336);
		// Two rows plus one gap must fit the height: for a 100 px button that is 215, so the
		// width-based size is kept only when the height is more than 215.
		if (2 * candidateWidth + scaleToUnits(candidateWidth) < height) {
			return candidateWidth;
		}
		// Fallback sized so that two rows and a gap fill the height: a height of 215 gives
		// 215*6.667/14.333 = 100.
		return (float) (height * CELL_SCALE / 14.333333333333334);
	}

	// Gap between neighbouring buttons, proportional to the button size.
	public final float scaleToUnits(float value) {
		// For example, a 100 px button gets a gap of 15 px.
		return value / 6.6666665f;
	}

	/**
	 * Needs computeLayout first, because it reads cellSize, cellGap and buttonOffset. Indexes 0 to
	 * 4 ('1' to '5') fill the top row and 5 to 9 ('6' to '9', 'X') fill the bottom row.
	 */
	public final void layoutCells() {
		cellCenters = new Point2[DIGIT_COUNT];
		float r = cellSize / 2.0f;
		Point2 start = new Point2();
		start.x = getPaddingLeft() + r + buttonOffset.x;
		start.y = getPaddingTop() + r + buttonOffset.y;
		Point2 row = new Point2(start);
		int index = 0;
		for (int c = 0; c < GRID_HALF; c++) {
			cellCenters[index++] = new Point2(row);
			row.x += cellSize + cellGap;
		}
		start.y += cellSize + cellGap;
		row = new Point2(start);
		for (int c = 0; c < GRID_HALF; c++) {
			cellCenters[index++] = new Point2(row);
			row.x += cellSize + cellGap;
		}
	}

	/**
	 * Centres the button block inside the padded area: with a width of 1000, a height of 215 and
	 * 100 px cells, the block is 560 wide, so the x offset is 220 and the y offset is 0.
	 */
	public final Point2 getCenterOffset() {
		Point2 result = new Point2();
		float width = getButtonAreaWidth();
		float height = getButtonAreaHeight();
		result.x = (viewWidth - width) / 2.0f;
		result.y = (viewHeight - height) / 2.0f;
		return result;
	}

	public Integer getActiveDigit() {
		if (activeIndex == null) {
			return null;
		}
		else {
			return DIGIT_VALUES[activeIndex];
		}
	}

	@Override
	public Theme getTheme() {
		return theme;
	}

	/**
	 * The order matters: the gap is derived from the cell size, and the centring offset needs both
	 * values.
	 */
	public final void computeLayout(int widthSpec, int heightSpec) {
		viewWidth = widthSpec - getPaddingLeft() - getPaddingRight();
		viewHeight = heightSpec - getPaddingTop() - getPaddingBottom();
		cellSize = computeCellSize(viewWidth, viewHeight);
		cellGap = scaleToUnits(cellSize);
		buttonOffset = getCenterOffset();
	}

	/**
	 * Mixes each channel in a straight line, so progress 0 gives start and 1 gives end; alpha is
	 * not carried over, and the result is opaque.
	 */
	public final int blendColors(int start, int end, float progress) {
		float inv = 1f - progress;
		float r = (Color.red(start) * inv) + (Color.red(end) * progress);
		float g = (Color.green(start) * inv) + (Color.green(end) * progress);
		float b = (Color.blue(start) * inv) + (Color.blue(end) * progress);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	public final void drawRing(Canvas canvas, Point2 center, float radius, Paint paint) {
		if (paint != null) {
			// Pulling the radius in by half the stroke width keeps the outline inside the cell's
			// circle.
			float newRadius = radius - ViewUtils.dpToPx(STROKE_DP, getContext()) / 2.0f;
			canvas.drawCircle(center.x, center.y, newRadius, paint);
		}
	}

	/**
	 * For each cell, being selected beats fading, and fading beats inactive. Layers are drawn in
	 * the order ring, disc, label, count.
	 */
	public final void drawCells(Canvas canvas) {
		float radius = cellSize / 2.0f;
		for (int ringIndex = 0; ringIndex < cellCenters.length; ringIndex++) {
			int remaining = getRemainingCount(ringIndex);
			PaintSet paints;
			if (isSelected(ringIndex)) {
				paints = getActivePaints();
			}
			else {
				if (isCellAnimating(ringIndex)) {
					// Decelerated progress runs from 0 to 1 over 150 ms, and blendPaints turns it
					// into a fade from the active look to the inactive one.
					float progress = new DecelerateInterpolator().getInterpolation(getAnimationProgress(ringIndex));
					paints = blendPaints(progress);
				}
				else {
					paints = getInactivePaints();
				}
			}
			Point2 center = cellCenters[ringIndex];
			drawRing(canvas, center, radius, paints.ringPaint);
			drawDisc(canvas, center, radius, paints.fillPaint);
			drawCenteredText(canvas, String.valueOf(DIGIT_LABELS[ringIndex]), center, paints.textPaint);
			// No count is shown for the 'X' cell, or when counts are off, or when the count is 0;
			// a null map also gives 0.
			if (showRemaining && ringIndex < cellCenters.length - 1 && remaining != NO_COUNT) {
				String text;
				if (remaining < 0) {
					// An overused digit shows as its excess: 11 uses give 9-11 = -2, shown as
					// "2+".
					text = Math.abs(remaining) + "+";
				}
				else {
					text = String.valueOf(remaining);
				}
				drawCountLabel(canvas, text, center, paints.secondaryPaint);
			}
		}
	}

	public final void drawDisc(Canvas canvas, Point2 center, float radius, Paint paint) {
		if (paint != null) {
			canvas.drawCircle(center.x, center.y, radius, paint);
		}
	}

	public final void drawCenteredText(Canvas canvas, String text, Point2 center, Paint paint) {
		if (paint != null) {
			float radius = cellSize / 2.0f;
			// The offset is measured inside a cellSize square and then added to the top-left
			// corner of the cell's bounding box.
			Point2 textCenter = measureTextCenter(text, (int) cellSize, (int) cellSize, paint);
			Point2 origin = new Point2(center);
			origin.x = center.x - radius + textCenter.x;
			origin.y = center.y - radius + textCenter.y;
			canvas.drawText(text, origin.x, origin.y, paint);
		}
	}

	public final void drawCountLabel(Canvas canvas, String text, Point2 center, Paint paint) {
		if (paint != null) {
			float radius = cellSize / 2.0f;
			// The count is centred in a box cellSize wide and a fifth of cellSize tall, placed
			// 0.74*cellSize below the cell's top; for a 100 px cell that is a 100x20 band starting
			// 74 px down.
			Point2 textCenter = measureTextCenter(text, (int) cellSize, (int) (cellSize * 0.2f), paint);
			Point2 origin = new Point2(center);
			origin.x = center.x - radius + textCenter.x;
			origin.y = center.y - radius + cellSize * 0.74f + textCenter.y;
			canvas.drawText(text, origin.x, origin.y, paint);
		}
	}

	/**
	 * Returns 9 minus the uses of the digit, 9 when the digit has no entry, and possibly a
	 * negative number.
	 */
	public final int getRemainingCount(int index) {
		if (usedDigitCounts == null) {
			return 0;
		}
		Integer uses = usedDigitCounts.get(DIGIT_VALUES[index]);
		if (uses == null) {
			uses = NO_COUNT;
		}
		return 9 - uses;
	}

	public final Point2 measureTextCenter(String text, int width, int height, Paint paint) {
		Rect bounds = new Rect();
		bounds.set(0, 0, width + 0, height + 0);
		// The box size must be read before getTextBounds overwrites bounds with the text's own
		// bounds.
		int boxHeight = bounds.height();
		int boxWidth = bounds.width();
		paint.getTextBounds(text, 0, text.length(), bounds);
		Point2 result = new Point2();
		// The x offset centres the text's ink in the box, and the y offset is the baseline that
		// centres it vertically, since bounds.bottom is measured from the baseline.
		float cx = boxWidth / 2.0f - bounds.width() / 2.0f - bounds.left;
		float cy = boxHeight / 2.0f + bounds.height() / 2.0f - bounds.bottom;
		result.x = cx;
		result.y = cy;
		return result;
	}

	/**
	 * For example, 0.5 gives 127 and 1 gives 255.
	 */
	public final int toAlpha(float progress) {
		return (int) (progress * 255);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawCells(canvas);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The spec size is used whatever the spec mode, and the view always claims that full size.
		int widthSpec = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpec = MeasureSpec.getSize(heightMeasureSpec);
		computeLayout(widthSpec, heightSpec);
		layoutCells();
		Typeface secondary = ViewUtils.secondaryTypeface(getContext());
		Typeface primary = ViewUtils.primaryTypeface(getContext());
		// createPaint reads the theme, so setTheme must run before the first measure; all paints
		// are rebuilt on each pass.
		basePaint = createPaint(cellSize / (float) TEXT_SCALE, primary);
		secondaryBasePaint = createPaint(cellSize / (float) SECONDARY_TEXT_SCALE, secondary);
		initPaints();
		setMeasuredDimension(widthSpec, heightSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// An up and a cancel are handled before the gesture detector so
		// that every release clears the pressed state.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			releasePress();
			return true;
		}
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Returns the first cell whose circle strictly contains the point, comparing squared distances
	 * so no square root is needed.
	 */
	public final Integer findCellAt(float x, float y) {
		int i = 0;
		for (int iterations = cellCenters.length; i < iterations; i++) {
			boolean found = false;
			Point2 pos = cellCenters[i];
			float radius = cellSize / 2.0f;
			float centerX = pos.x;
			float centerY = pos.y;
			if ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) < radius * radius) {
				found = true;
			}
			if (found) {
				return i;
			}
		}
		return null;
	}

	public final Paint createPaint(float textSize, Typeface typeface) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(theme.getColor(0));
		paint.setTextSize(textSize);
		paint.setTypeface(typeface);
		paint.setTextAlign(Paint.Align.LEFT);
		return paint;
	}

	/**
	 * Progress 0 gives an opaque fill with active text colours, and 1 gives a transparent fill
	 * with inactive colours. Copies are made so the shared paints are not changed.
	 */
	public final PaintSet blendPaints(float progress) {
		PaintSet result = new PaintSet();
		result.fillPaint = new Paint(fillPaint);
		result.fillPaint.setAlpha(toAlpha(1 - progress));
		result.ringPaint = inactiveRingPaint;
		result.textPaint = new Paint(activeTextPaint);
		result.textPaint.setColor(blendColors(inactiveTextPaint.getColor(), activeTextPaint.getColor(), 1 - progress));
		result.secondaryPaint = new Paint(activeSecondaryPaint);
		result.secondaryPaint.setColor(blendColors(inactiveSecondaryPaint.getColor(), activeSecondaryPaint.getColor(), 1 - progress));
		return result;
	}

	public final float getAnimationProgress(int index) {
		long currentTimeMillis = System.currentTimeMillis();
		// Elapsed time over 150 ms: 75 ms gives 0.5, and the clamps below keep the result between
		// 0 and 1.
		double progress = (double) (currentTimeMillis - pressTimes[index]) / ANIMATION_DURATION_MS;
		if (progress > 1.0) {
			return 1.0f;
		}
		else {
			if (progress < 0.0) {
				return 0.0f;
			}
		}

		return (float) progress;
	}

	/**
	 * A null basePaint marks the paints as not built yet, and the theme stays null until setTheme.
	 */
	public final void init() {
		theme = null;
		gestureDetector = new GestureDetector(getContext(), new DigitGestureListener(this));
		usedDigitCounts = new HashMap<Integer, Integer>();
		basePaint = null;
		buttonOffset = new Point2(0.0f, 0.0f);
	}

	/**
	 * The text paints are copies of the base paints, so they share text size and typeface; colours
	 * are applied last, onto these new objects.
	 */
	public final void initPaints() {
		float strokeWidth = ViewUtils.dpToPx(STROKE_DP, getContext());
		selectedTextPaint = new Paint(basePaint);
		inactiveTextPaint = new Paint(basePaint);
		inactiveSecondaryPaint = new Paint(secondaryBasePaint);
		activeTextPaint = new Paint(basePaint);
		activeSecondaryPaint = new Paint(secondaryBasePaint);
		gridPaint = new Paint(basePaint);
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setStyle(Paint.Style.STROKE);
		selectedFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inactiveRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		inactiveRingPaint.setStyle(Paint.Style.STROKE);
		inactiveRingPaint.setStrokeWidth(strokeWidth);
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highlightPaint.setStyle(Paint.Style.STROKE);
		highlightPaint.setStrokeWidth(strokeWidth);
		applyThemeColors();
	}

	public final boolean hasActiveAnimation() {
		for (int i = 0; i < DIGIT_COUNT; i++) {
			if (isCellAnimating(i)) {
				return true;
			}
		}
		return false;
	}

	public final boolean isSelected(int index) {
		// && binds tighter than ||, so a cell counts as selected when it is either the active cell
		// or the pressed cell.
		return activeIndex != null && index == activeIndex || pressedIndex != null && index == pressedIndex;
	}

	public final boolean isCellAnimating(int index) {
		// With animations off, no cell ever fades, so cells switch looks at once and the loop
		// stops straight away.
		return animationsEnabled && System.currentTimeMillis() - pressTimes[index] < ANIMATION_DURATION_MS;
	}

	public void setActiveDigit(Integer value) {
		// Takes a digit value from 0 to 9, with 0 meaning 'X'; null clears the active digit.
		if (value != null && (value < 0 || value > MAX_INDEX)) {
			throw new InvalidParameterException("Non-existing digit: " + String.valueOf(value));
		}

		// The previously active cell is stamped so it fades out instead of switching off at once.
		if (activeIndex != null) {
			pressTimes[activeIndex] = System.currentTimeMillis();
			startAnimationThread();
		}

		if (value == null) {
			activeIndex = null;
		}
		else {
			activeIndex = VALUE_TO_INDEX[value];
		}
		postInvalidate();
	}

	public void setAnimationsEnabled(boolean value) {
		animationsEnabled = value;
	}

	public void setOnDigitSelectedListener(OnDigitSelectedListener value) {
		digitListener = value;
	}

	public void setShowRemainingDigits(boolean value) {
		showRemaining = value;
	}

	@Override
	public void setTheme(Theme value) {
		theme = value;
		applyThemeColors();
		// Here invalidate, not postInvalidate, is used, so this must run on the UI thread.
		invalidate();
	}

	/**
	 * A null map hides every count, because getRemainingCount then returns 0.
	 */
	public void setUsedDigits(Map<Integer, Integer> value) {
		usedDigitCounts = value;
		postInvalidate();
	}
}
