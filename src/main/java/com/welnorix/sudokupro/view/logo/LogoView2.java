package com.welnorix.sudokupro.view.logo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import theme.Theme;
import theme.Themeable;
import util.ViewUtils;

/**
 * This class is a widget which displays the Sudoku Pro logo. 
 */
public final class LogoView2 extends View implements Themeable {
	
	public float contentWidth;
	public float contentHeight;
	
	/** The position and shape of the logo.  */
	public float radius;
	public Point2 center = new Point2();
	public float gridSize;
	
	public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	public Theme theme;
	
	public LogoView2(Context context, AttributeSet attributes) {
		super(context, attributes);
		// The theme has to be set before applyThemeColors, which reads it through getTheme.
		theme = new Theme(context);
		// This dp stroke width only lasts until the first measure, when layoutGeometry replaces it
		// with one scaled to the view.
		configureStroke();
		applyThemeColors();
	}
	
	/**
	 * Computes the circle and grid geometry from the measured content size.
	 */
	public final void layoutGeometry() {
		// Geometry follows the shorter side, so the logo stays round and inside the content box.
		// For 200 x 300 content this gives radius 100, grid side 120 and stroke width 10.
		float minDim = Math.min(contentWidth, contentHeight);
		radius = minDim / 2;
		center.setX(getPaddingLeft() + (contentWidth / 2));
		center.setY(getPaddingTop() + (contentHeight / 2));
		gridSize = minDim * 0.6f;
		gridPaint.setStrokeWidth(minDim * 0.05f);
	}
	
	/**
	 * Draws the circular background of the logo on a canvas.
	 * @param canvas
	 */
	public final void drawCircle(Canvas canvas) {
		canvas.drawCircle(center.getX(), center.getY(), radius, circlePaint);
	}
	
	/**
	 * Draws the Sudoku grid of the widget on a canvas. 
	 * This method renders three horizontal and three vertical lines on the canvas.
	 * @param canvas
	 */
	public final void drawGrid(Canvas canvas) {
		// The grid is centred on the circle. Lines sit at a quarter, a half and three quarters of
		// its side, so no outer border is drawn. A side of 120 gives offsets of 30, 60 and 90.
		Point2 gOrigin = new Point2();
		
		gOrigin.setX(center.getX() - (gridSize / 2));
		gOrigin.setY(center.getY() - (gridSize / 2));
		
		Point2 gEnd = new Point2();
		gEnd.setX(gOrigin.getX() + gridSize);
		gEnd.setY(gOrigin.getY() + gridSize);
		
		// Render lines.
		for (int i = 1; i <= 3; i++) {
			// Offset of the current line from the grid origin.
			float offset = gridSize * (0.25f * (float) i);
			// Render horizontal line.
			canvas.drawLine(
					gOrigin.getX(),
					gOrigin.getY() + offset,
					gEnd.getX(),
					gOrigin.getY() + offset,
					gridPaint);
			// Render vertical line.
			canvas.drawLine(gOrigin.getX() + offset,
							gOrigin.getY(),
							gOrigin.getX() + offset,
							gEnd.getY(),
							gridPaint);
		}
	}
	
	/** Configures the paint used to draw the Sudoku grid on the logo. */
	public final void configureStroke() {
		gridPaint.setStrokeCap(Paint.Cap.ROUND);
		gridPaint.setStrokeWidth(ViewUtils.dpToPx(3f, getContext()));
	}
	
	/** Rotates the logo from zero to the given angle over the given duration. */
	public void spin(float degrees, long duration) {
		clearAnimation();
		// The animation always starts at zero, not at the current rotation, so a repeated call
		// jumps back before turning.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", 0f, degrees);
		animator.setDuration(duration);
		// Cancels an earlier spin still running, so only one animator writes the rotation.
		animator.setAutoCancel(true);
		animator.start();	
	}
	
	/** Updates paints to color with the widgets theme. */
	public final void applyThemeColors() {
		circlePaint.setColor(getTheme().getColor(14));
		gridPaint.setColor(getTheme().getColor(17));
	}
	
	/** @see android.view.View#onMeasure(int, int) */
	@Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This method determines it's width and height based on the size of the
		// parent layout.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// The spec sizes are used whatever the spec mode is, so the view takes all the space it is
		// offered.
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
		
		contentWidth = maxWidth - getPaddingLeft() - getPaddingRight();
		contentHeight = maxHeight - getPaddingTop() - getPaddingBottom();
		
		// The content size must be stored before layoutGeometry reads it.
		layoutGeometry();
		setMeasuredDimension(maxWidth, maxHeight);
		postInvalidate();
	}
	
	/**
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (canvas != null) {
			drawCircle(canvas);
			drawGrid(canvas);
		}
	}
	
	@Override public Theme getTheme() {
		return theme;
	}
	
	@Override public void setTheme(Theme theme) {
		this.theme = theme;
		applyThemeColors();
		invalidate();
	}
	
	
	
	/** A mutable two-dimensional point. */
	public static final class Point2 {
		
		public float x;
		public float y;
		
		public Point2() {
			this(0, 0);
		}
		
		public Point2(float x, float y) {
			this.x = x;
			this.y = y;
		}
		
		public final float getX() {
			return x;
		}
		
		public final void setX(float x) {
			this.x = x;
		}
		
		public final float getY() {
			return y;
		}
		
		public final void setY(float y) {
			this.y = y;
		}
		
		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if ((other instanceof Point2) == false) return false;
			Point2 point = (Point2) other;
			return (Float.compare(x, point.x) == 0) && (Float.compare(y, point.y) == 0);
		}
		
		@Override
		public int hashCode() {
			// Hashing the raw float bits matches Float.compare in equals: both tell 0.0 from -0.0,
			// and both treat NaN as equal to NaN.
			int hash = Float.floatToIntBits(x);
			hash = 31 * hash + Float.floatToIntBits(y);
			return hash;
		}
		
		@Override
		public String toString() {
			return "Point(x=" + x + ", y=" + y + ")";
		}
		
	}
	
}
