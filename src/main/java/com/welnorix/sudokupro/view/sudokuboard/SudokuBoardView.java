package com.welnorix.sudokupro.view.sudokuboard;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.cellanim.BoardBuilder;
import app.cellanim.CellPaints;
import app.cellanim.CellShape;
import app.cellanim.DigitCell;
import app.cellanim.GestureListener;
import app.cellanim.PointF2;
import app.cellanim.PulsingCell;

import hc.CandidateCell;
import hc.Board;
import hc.Cell;
import hc.EmptyCell;
import hc.GivenCell;

import theme.Theme;
import theme.Themeable;

@SuppressWarnings("unused")
public class SudokuBoardView extends View implements Themeable {
	
	/**
	 * Each call to setBlinking(true) starts one of these on its own thread. postInvalidate is used
	 * because it runs off the UI thread.
	 */
	@SuppressWarnings("InnerClassMayBeStatic")
	public class BlinkRunnable implements Runnable {
		
		public final void pause(int milliseconds) {
			try {
				Thread.sleep(milliseconds);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		@Override public void run() {
			// The flag is checked every 64 ms, so one more redraw can follow after blinking is
			// cleared. An interrupt is printed, and the loop carries on.
			while (blinking) {
				SudokuBoardView.this.postInvalidate();
				pause(64);
			}
		}
		
	}
	
	/** Requests another redraw once at least a short interval has passed since the last draw. */
	@SuppressWarnings("InnerClassMayBeStatic")
	public class InvalidateRunnable implements Runnable {
		@Override public void run() {
			// This throttles animation redraws to at most one per 8 ms. A draw 3 ms ago means a 5
			// ms sleep; 8 ms or more means an immediate redraw.
			long elapsed = System.currentTimeMillis() - lastDrawTime;
			// Wait until at least FRAME_MS milliseconds have passed since the last draw.
			final long FRAME_MS = 8;
			if (elapsed < FRAME_MS) {
				try {
					Thread.sleep(FRAME_MS - elapsed);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			SudokuBoardView.this.postInvalidate();
		}
	}
	
	public interface OnStateChangedListener {
		void onStateChanged(Board state);
	}
	
	public interface OnCellSelectedListener {
		/**
		 * Called when a cell is selected.
		 * @param cell the index of the selected cell.
		 * @param state the selected cell.
		 */
		void onCellSelected(int cell, Cell state);
	}
	
	/** Called when the user double taps a cell of the grid. */
	public interface OnCellDoubleTappedListener {
		void onCellDoubleTapped(int cell, Cell state);
	}
	
	/** Called when the user long presses a cell on the grid. */
	public interface OnCellLongPressedListener {
		void onCellLongPressed(int cell);
	}
	
	public static final String TAG = "SudokuBoardView";
	
	/** The factor in which to scale narrow lines in compared to a cell size.  */
	public static final double LINE_RATIO = 1.625;
	
	public static final float DRAW_SCALE = 1.85f;
	
	/** The amount of time to determine double taps. */
	public static final int DOUBLE_TAP_MS = 400;
	
	public static final float NARROW_FACTOR = 0.85f;
	
	/**
	 * Nine cells per side need ten line positions, numbered 0 to 9.
	 */
	public static final int GRID_SIZE = 10;
	
	/** The drawable state of the cells of the board. */
	public List<DigitCell> drawables;
	
	/**
	 * The width of the board in pixels. This is the width of the board not allocated to padding
	 * metrics.
	 */
	public float boardSize;
	
	/**
	 * The height of the board in pixels. This is the height of the board not allocated to padding
	 * metrics.
	 */
	public float boardHeight;
	
	/** The side length of a single cell. */
	public float cellSize;
	
	/** The colors used to render the view. */
	public Theme theme;
	
	/** The narrow lines drawn between the cells. */
	public List<CellShape> narrowLines;
	
	/** The thick lines drawn between the 3x3 blocks. */
	public List<CellShape> thickLines;
	
	/** The actual state of the board. */
	public Board state;
	
	/**
	 * A boolean array of board size to mark each cell with whether it's invalid and value
	 * should be colored with error.
	 */
	public boolean[] invalidCells;
	
	/**
	 *  The listener onStateChangedListener
	 */
	public OnStateChangedListener stateListener;
	
	/**
	 * Listener to notify that user has selected a cell
	 */
	public OnCellSelectedListener selectedListener;
	
	/**
	 * Listener to notify that user has double tapped a cell.
	 */
	public OnCellDoubleTappedListener doubleTapListener;
	
	/**
	 * Listener to notify that user has long pressed a cell.
	 */
	public OnCellLongPressedListener longPressListener;
	
	/**
	 * Keeps track of entities that detect gestures such as taps and drags.
	 */
	public GestureDetector gestureDetector;
	
	/** The active cell. When a user taps a cell. */
	public Integer activeCell;
	
	/** The highlighted digit. */
	public Integer highlightedDigit;
	
	/** Keep tracks of whether or not locked cells should be highlighted. */
	public boolean showLockedCells;
	
	/** The last cell the user selected. */
	public Integer lastTappedCell;
	
	/** The last time the user tapped a cell. */
	public long lastTapTime;
	
	/** The renderer for the drawer. */
	public CellPaints renderer;
	
	/** Keeps track of the time that the view was last drawn. */
	public long lastDrawTime = 0;
	
	/** Flag indicating if the board animations should be used. */
	public boolean animationsEnabled;
	
	/**
	 * Whether the game-end drawing mode is active.
	 */
	public boolean gameEndEnabled;
	
	/**
	 * Whether the view keeps redrawing itself for the blinking game-end lines.
	 */
	public volatile boolean blinking;
	
	/**
	 * Identifies whether to highlight the active digit (like cells with same color etc)
	 */
	public boolean highlightingEnabled;
	
	/**
	 * Creates an instance of the SudokuView. 
	 * @param context
	 * @param attributes
	 */
	public SudokuBoardView(Context context, AttributeSet attributes) {
		super(context, attributes);
		init();
	}
	
	/**
	 * Initializes the SudokuView.
	 * <p>This method performs a number of operations.</p>
	 * <p>1. Gives default values to all of the fields of the class.</p>
	 */
	public final void init() {
		// The theme stays null until setTheme is called, so no renderer exists and nothing is
		// drawn before then.
		gestureDetector = new GestureDetector(getContext(), new GestureListener(this));
		boardSize = 0;
		boardHeight = 0;
		cellSize = 0;
		theme = null;
		narrowLines = new LinkedList<>();
		thickLines = new LinkedList<>();
		activeCell = null;
		state = null;
		stateListener = null;
		selectedListener = null;
		// state is still null here, so this gives 81 false flags.
		invalidCells = getInvalidCells();
		animationsEnabled = true;
		gameEndEnabled = false;
	}
	
	/**
	 * Returns a boolean array of initial empty board state.
	 */
	private boolean[] getInitialInvalidCells() {
		// One flag per cell of the 9 x 9 board.
		boolean[] invalidCells = new boolean[Board.CELL_COUNT];
		for (int i = 0; i < Board.CELL_COUNT; i++) {
			invalidCells[i] = false;
		}
		return invalidCells;
	}
	
	/**
	 * Returns boolean array of current filled cells that conflicts with puzzle.
	 */
	private boolean[] getInvalidCells() {
		boolean[] invalidCells = new boolean[Board.CELL_COUNT];
		
		// With no board, no cell is flagged.
		if (state == null) return getInitialInvalidCells();
		
		for (int i = 0; i < Board.CELL_COUNT; i++) {
			Cell oldCell = state.get(i);
			if (oldCell instanceof EmptyCell) {
				EmptyCell emptyCell = (EmptyCell) oldCell;
				if (emptyCell.getValue() != null && emptyCell.isConflicting()) {
					invalidCells[i] = true;
				} else invalidCells[i] = false;
			} else invalidCells[i] = false;
		}
		return invalidCells;
	}
	
	/**
	 * Sets the value of a cell
	 * @param cell Which cell
	 * @param value Which value
	 */
	public void setCellValue(int cell, int value) {
		// state must be set before this is called. Given cells are left unchanged. Nothing is
		// redrawn here; setCellValueAndRefresh adds the redraw.
		Cell oldCell = state.get(cell);
		if (!(oldCell instanceof GivenCell)) {
			EmptyCell toInsert = (EmptyCell) oldCell;
			// A candidate cell is replaced by a new EmptyCell built from it, and that cell is
			// stored before the value is set.
			if (oldCell instanceof CandidateCell) {
				toInsert = new EmptyCell(toInsert);
				state.setCell(toInsert, cell);
			}
			
			// 0 clears the value. Any other value is stored and also becomes the highlighted
			// digit.
			if (value == 0) toInsert.setValue(null);
			else {
				toInsert.setValue(value);
				highlightedDigit = value;
			}
			
			invalidCells[cell] = false;
		}
	}
	
	/**
	 * Sets the state of a cell directly
	 */
	public void setCellState(int cell, Cell newCell) {
		state.setCell(newCell, cell);
		invalidCells[cell] = false;
	}
	
	/**
	 * Adds a candidate to a cell, and redraws the board
	 */
	public void addCandidateAndRedraw(int cell, int value) {
		// This adds value as a candidate; it does not set the cell's value.
		addCandidate(cell, value);
		refreshBoard(cell);
	}
	
	/**
	 * Adds a candidate to a cell
	 * @param cell Which cell
	 * @param value Which number is the candidate
	 */
	public void addCandidate(int cell, int value) {
		// Only digits 1 to 9 are accepted. Anything else leaves the cell and the board unchanged.
		if (value < 1 || value > 9) return;
		
		// If this cell is a given, then we do not allow the user to modify this cell.
		Cell oldCell = state.get(cell);
		if (oldCell instanceof GivenCell) return;
		
		// The cell is already a candidate cell.
		if (oldCell instanceof CandidateCell) {
			CandidateCell candidateCell = (CandidateCell) oldCell;
			// A cell holds at most 8 candidates. A ninth new digit is refused, but a digit already
			// present still goes through.
			if (candidateCell.getCandidates().size() == 8 && !candidateCell.hasCandidate(value))
				return; // We cannot add more candidates to the cell.
			candidateCell.addCandidate(value);
		}
		// Otherwise, the cell is an empty.
		else if (oldCell instanceof EmptyCell) {
			// An empty cell becomes a candidate cell that starts with this single candidate.
			CandidateCell newCell = new CandidateCell((EmptyCell) oldCell);
			newCell.addCandidate(value);
			state.setCell(newCell, cell);
		}
		
		invalidCells[cell] = false;
	}
	
	/** Refresh all invalid cell states. */
	public void refreshInvalidCells() {
		invalidCells = getInvalidCells();
		drawables = buildDrawables(null);
		postInvalidate();
	}
	
	/** Toggles a candidate in a cell. */
	public void toggleCandidate(int cell, int value) {
		if (value < 1 || value > 9) return;
		
		Cell oldCell = state.get(cell);
		// If this cell is a given, then we do not allow the user to modify this cell.
		if (oldCell instanceof GivenCell) return;
		
		// This stays true when an empty cell is converted. It is false only when an existing
		// candidate is toggled off.
		boolean addition = true;
		
		// The cell is already a candidate cell.
		if (oldCell instanceof CandidateCell) {
			CandidateCell candidateCell = (CandidateCell) oldCell;
			if (candidateCell.getCandidates().size() == 8 && !candidateCell.hasCandidate(value))
				return; // We cannot add more candidates to the cell.
			addition = !candidateCell.hasCandidate(value);
			candidateCell.toggleCandidate(value);
		}
		// Otherwise, the cell is an empty.
		else if (oldCell instanceof EmptyCell) {
			CandidateCell newCell = new CandidateCell((EmptyCell) oldCell);
			newCell.toggleCandidate(value);
			state.setCell(newCell, cell);
		}
		
		invalidCells[cell] = false;
		
		// An added candidate is redrawn with its cell selected. A removal redraws with no selected
		// cell.
		if (addition) {
			refreshBoard(cell);
		}
		else {
			refreshBoard(null);
		}
	}
	
	/**
	 * Starts a redrawing thread.
	 */
	public final void startRedrawThread() {
		// Every call starts a new thread, and each thread posts one redraw.
		Thread redrawThread = new Thread(new InvalidateRunnable());
		redrawThread.start();
	}
	
	/**
	 * Clears all values and candidates the user entered on the board.
	 */
	public void clearBoard() {
		// Given cells keep their digits. Candidate cells are swapped for plain EmptyCells, and
		// every value is cleared.
		for (int i = 0; i < Board.CELL_COUNT; i++) {
			Cell cell = state.get(i);
			if (cell instanceof EmptyCell) {
				EmptyCell toClear = (EmptyCell) cell;
				if (cell instanceof CandidateCell) {
					toClear = new EmptyCell(toClear);
					state.setCell(toClear, i);
				}
				toClear.setValue(null);
			}
		}
		invalidCells = getInitialInvalidCells();
		refreshBoard(null);
	}
	
	/**
	 * Draws the skeletal lines.
	 */
	public final void drawLines(Canvas canvas) {
		
		// Narrow lines are drawn first so thick block lines paint over them.
		for (CellShape line : narrowLines) {
			line.draw(canvas, gameEndEnabled ? renderer.gameEndPaint : renderer.narrowPaint);
		}
		
		for (CellShape line : thickLines) {
			line.draw(canvas, renderer.thickPaint);
		}
	}
	
	/**
	 * Updates the drawing state of the cells. What cells need to be colored in, the color of the
	 * cells, and which cells need to flash.
	 */
	public final List<DigitCell> buildDrawables(Integer selectedCell) {
		
		// The renderer is only created in onMeasure once a theme exists. Until then there is
		// nothing to draw.
		if (renderer == null) return new ArrayList<>();
		
		BoardBuilder builder =
				new BoardBuilder(state, new PointF2(getPaddingLeft(), getPaddingTop()),
						(boardSize / 9), renderer);
		builder.setAnimationsEnabled(animationsEnabled);
		builder.setActiveCell(activeCell);
		// The highlighted digit reaches the builder only while highlighting is enabled.
		if (highlightingEnabled)
			builder.setHighlightableDigit(highlightedDigit);
		builder.setInvalidCells(invalidCells);
		
		if (selectedCell != null) {
			builder.setSelectedCell(selectedCell);
		}
		
		// In game-end mode locked cells are never shown, whatever showLockedCells says.
		if (gameEndEnabled)
			builder.setShowLockedCells(false);
		else
			builder.setShowLockedCells(showLockedCells);
		
		return builder.build(drawables);
	}
	
	public Integer getActiveCell() {
		return activeCell;
	}
	
	public Integer getHighlightableDigit() {
		return highlightedDigit;
	}
	
	/**
	 * @return the current state of the Sudoku grid.
	 */
	public Board getState() {
		return state;
	}
	
	@Override
	public Theme getTheme() {
		return theme;
	}
	
	/**
	 * @return the current state of a cell on the board.
	 */
	public Cell getCell(int cell) {
		return state.get(cell);
	}
	
	/**
	 * @return the cell at a location on the screen.
	 */
	public final int cellAt(float horizontal, float vertical) {
		return Board.cellIndex(rowAt(vertical), columnAt(horizontal));
	}
	
	/**
	 * @return the column of the cell at the specified horizontal position on the screen.
	 * @param position the horizontal location on the screen.
	 */
	public final int columnAt(float position) {
		// Initialize the bounds.
		float pl = getPaddingLeft();
		float beginX = pl;
		float endX = pl + boardSize;
		
		// Track the location of current cell on the view.
		int column = 0;
		// A point exactly on a boundary belongs to the left cell. With cellSize 100 and no
		// padding, 250 and 300 both give column 2. Callers check isInsideBoard first.
		for (float x = beginX + cellSize; x <= endX; x += cellSize, column++) {
			if (position <= x) return column;
		}
		
		return column;
	}
	
	/**
	 * @return the row of the cell at the specified vertical position on the screen.
	 * @param position the vertical location on the screen.
	 */
	public final int rowAt(float position) {
		// Initialize the bounds.
		float pt = getPaddingTop();
		float beginY = pt;
		float endY = pt + boardHeight;
		
		int row = 0;
		// This follows the same rule as columnAt, using boardHeight, which onMeasure keeps equal
		// to boardSize.
		for (float y = beginY + cellSize; y <= endY; y += cellSize, row++) {
			if (position <= y) return row;
		}
		
		return row;
	}
	
	/**
	 * Resets the SudokuBoardView to be the same state as a newly constructed SudokuBoardView
	 */
	public void resetState(Board state) {
		activeCell = null;
		highlightedDigit = null;
		// setState also resets the invalid flags and redraws.
		setState(state);
	}
	
	/**
	 * @return true if the cell at the specified position in the grid is not editable.
	 * @param cell the cell on the grid.
	 */
	public boolean isLockedCell(int cell) {
		
		Cell boardPosition = state.get(cell);
		
		//A cell isLocked if it was instantiated as a GivenCell. Blank or filled in EmptyCells are unlocked
		return boardPosition instanceof GivenCell;
		
	}
	
	public boolean isEditable(int cell) {
		// This is not the exact inverse of isLockedCell: only EmptyCell instances count as
		// editable.
		return state.get(cell) instanceof EmptyCell;
	}
	
	/**
	 * Draws the grid lines and the cells. While any cell is still animating, another redraw is
	 * scheduled.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Without a renderer not even the grid lines are drawn.
		if (renderer == null) return;
		
		// Remember when the view was last drawn.
		lastDrawTime = System.currentTimeMillis();
		
		drawLines(canvas);
		
		if (state != null) {
			boolean done = true;
			
			for (DigitCell drawable : drawables) {
				drawable.draw(canvas);
				if (drawable.isAnimating()) done = false;
			}
			
			// While any cell is still animating, every frame schedules the next one.
			if (!done) startRedrawThread();
		}
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This method determines its width and height based upon the size of the board.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Calculate the raw size of the board.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The height spec is read but not used: the board is square and sized from the width
		// alone.
		MeasureSpec.getSize(heightMeasureSpec);
		
		// Calculate the actual size of the board.
		boardSize = width - getPaddingLeft() - getPaddingRight();
		// For a width of 1000 with 20 px padding on every side: boardSize 960, cellSize about
		// 106.7, measured height 1040.
		boardHeight = boardSize;
		
		// Determine the size of a cell.
		cellSize = boardSize / 9;
		
		// With no theme, no lines or renderer are built. Only the size is reported.
		if (theme == null) {
			setMeasuredDimension(width, width + getPaddingTop() + getPaddingBottom());
			return;
		}
		
		// Construct our grid of lines on the screen.
		PointF2 origin = new PointF2(getPaddingLeft(), getPaddingTop());
		
		// Construct the lines.
		narrowLines = buildNarrowLines(origin, boardSize, gameEndEnabled);
		thickLines = buildThickLines(origin, boardSize);
		
		// Create the renderer for the current theme.
		renderer = CellPaints.create(theme, boardSize / 9, getContext());
		
		// This runs on every measure pass, so the state listener is also notified on each layout.
		refreshBoard(null);
		
		// Specify our dimensions.
		setMeasuredDimension(width, getPaddingTop() + width + getPaddingBottom());
	}
	
	/**
	 * @see View#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Let the gesture detector handle the event. It will notify the
		// OnGestureListener implementation in turn.
		return gestureDetector.onTouchEvent(e);
	}
	
	/** @return true if the point lies strictly inside the board area. */
	public final boolean isInsideBoard(float x, float y) {
		// Determine the boundaries of the board.
		PointF2 top = new PointF2(getPaddingLeft(), getPaddingTop());
		PointF2 bottom = new PointF2(top);
		bottom.setX(bottom.getX() + boardSize);
		bottom.setY(bottom.getY() + boardHeight);
		
		// Execute our condition.
		boolean insideX;
		boolean insideY;
		
		// The comparisons are strict, so a point exactly on the board edge counts as outside.
		insideX = x > top.getX() && x < bottom.getX();
		insideY = y > top.getY() && y < bottom.getY();
		
		return insideX && insideY;
	}
	
	public void handleTap(float x, float y) {
		if (isInsideBoard(x, y)) {
			Integer cell = cellAt(x, y);
			long now = System.currentTimeMillis();
			// lastTapTime starts at 0, so the first tap is never a repeat. A third quick tap on
			// the same cell counts as another double tap, because the time is updated after each
			// tap.
			boolean repeat = now - lastTapTime < DOUBLE_TAP_MS;
			if (repeat && lastTappedCell.equals(cell)) {
				notifyCellDoubleTapped(cell);
			}
			else {
				notifyCellSelected(cell);
			}
			lastTappedCell = cell;
			lastTapTime = System.currentTimeMillis();
		}
	}
	
	public final void notifyCellSelected(Integer cell) {
		if (state != null) {
			Cell cellState = state.get(cell);
			if (selectedListener != null) {
				selectedListener.onCellSelected(cell, cellState);
			}
		}
	}
	
	public void notifyCellDoubleTapped(Integer cell) {
		if (cell != null && doubleTapListener != null && state != null) {
			doubleTapListener.onCellDoubleTapped(cell, state.get(cell));
		}
	}
	
	public void handleLongPress(float x, float y) {
		if (isInsideBoard(x, y) && longPressListener != null) {
			int cell = cellAt(x, y);
			longPressListener.onCellLongPressed(cell);
		}
	}
	
	public void setActiveCell(Integer cell) {
		// The argument is stored as the active cell and also passed on as the selected cell.
		setActiveCellWithoutRedrawing(cell);
		drawables = buildDrawables(cell);
		postInvalidate();
	}
	
	public void setActiveCellWithoutRedrawing(Integer cell) {
		this.activeCell = cell;
	}
	
	public void setAnimationsEnabled(boolean isEnabled) {
		this.animationsEnabled = isEnabled;
	}
	
	public void setBlinking(boolean flag) {
		// The pulsing narrow lines are built before the flag is set.
		setGameEndNarrowLines(flag);
		// blinking must be true before the thread starts, or its loop would exit at once.
		blinking = flag;
		if (flag) new Thread(new BlinkRunnable()).start();
	}
	
	public void setGameEndNarrowLines(boolean flag) {
		gameEndEnabled = flag;
		// This uses the current boardSize, so it needs a completed measure to place the segments
		// correctly.
		narrowLines = buildNarrowLines(new PointF2(getPaddingLeft(), getPaddingTop()),
				boardSize, flag);
		postInvalidate();
		// Turning game-end lines off also stops any blink thread at its next check.
		if (!flag) {
			gameEndEnabled = false;
			blinking = false;
		}
	}
	
	public void setHighlightableDigit(Integer digit) {
		setHighlightableDigitWithoutRedrawing(digit);
		drawables = buildDrawables(null);
		postInvalidate();
	}
	
	public void setHighlightableDigitWithoutRedrawing(Integer digit) {
		this.highlightedDigit = digit;
	}
	
	public void setHighlightingEnabled(boolean isEnabled) {
		this.highlightingEnabled = isEnabled;
	}
	
	public void setIsGameEndEnabled(boolean flag) {
		activeCell = null;
		highlightedDigit = null;
		gameEndEnabled = flag;
		// Narrow line shapes are not rebuilt here. drawLines picks the game-end paint from the
		// flag.
		drawables = buildDrawables(null);
		postInvalidate();
	}
	
	/**
	 * Sets the listener notified when a cell is double tapped.
	 */
	public void setOnCellDoubleTappedListener(OnCellDoubleTappedListener listener) {
		doubleTapListener = listener;
	}
	
	/**
	 * Sets the listener notified when a cell is long pressed.
	 */
	public void setOnCellLongPressedListener(OnCellLongPressedListener listener) {
		longPressListener = listener;
	}
	
	/**
	 * Sets the listener notified when a cell is selected.
	 */
	public void setOnCellSelectedListener(OnCellSelectedListener listener) {
		this.selectedListener = listener;
	}
	
	/** Sets the listener notified when the board state changes. */
	public void setOnStateChangedListener(OnStateChangedListener listener) {
		stateListener = listener;
	}
	
	/** Sets whether locked cells should be shown. */
	public void setShowLockedCells(boolean show) {
		showLockedCells = show;
	}
	
	/**
	 * Sets the board state shown by this view.
	 * @param grid the board state to show
	 */
	public void setState(Board grid) {
		state = grid;
		invalidCells = getInitialInvalidCells();
		refreshBoard(null);
	}
	
	@Override
	public void setTheme(Theme theme) {
		this.theme = theme;
		// Without a renderer, the theme only takes effect at the next onMeasure. invalidate alone
		// does not trigger a measure.
		if (renderer != null) {
			renderer.applyTheme(theme);
		}
		invalidate();
	}
	
	/**
	 * Creates the narrow line segments between the cells of the board.
	 * @param pulsing true to wrap every segment in a pulsing shape for the game end.
	 */
	public static List<CellShape> buildNarrowLines(
			PointF2 paddings, float boardWidth, boolean pulsing) {
		// The six interior lines per axis, each in 9 separate segments, give 108 segments. Each
		// segment is centred on one cell edge.
		List<CellShape> lines = new LinkedList<>();
		
		float cellSize = (boardWidth / 9);
		float narrowWidth = (float) (cellSize / LINE_RATIO);
		float gap = (cellSize - narrowWidth) / 2;// Margin from the edge of each cell
		
		float x = paddings.getX();
		
		// Generate narrow vertical lines first
		for (int i = 0; i < GRID_SIZE; i++, x += cellSize) {
			// Skip border and block lines, since these are drawn as thick lines
			if (i == 0 || i == 3 || i == 6 || i == 9) continue;
			
			// Position first line from the top
			float y = paddings.getY() + gap;
			// Generate one segment per cell in this line.
			for (int k = 0; k < 9; k++, y += cellSize) {
				CellShape line = new CellShape(x, y, x, y + narrowWidth);
				
				if (pulsing) {
					// In game-end mode every segment is wrapped so it can pulse.
					line = new PulsingCell(line);
				}
				
				lines.add(line);
			}
			
		}
		
		float y = paddings.getY();
		// Generate narrow horizontal lines
		for (int i = 0; i < GRID_SIZE; i++, y += cellSize) {
			if (i == 0 || i == 3 || i == 6 || i == 9) continue;
			
			x = paddings.getX() + gap;
			// Generate one segment per cell in this line.
			for (int k = 0; k < 9; k++, x += cellSize) {
				CellShape line = new CellShape(x, y, x + narrowWidth, y);
				
				if (pulsing) {
					line = new PulsingCell(line);
				}
				
				lines.add(line);
			}
		}
		
		return lines;
	}
	
	/** Builds the thick lines of the board.  */
	public static List<CellShape> buildThickLines(PointF2 paddings, float boardWidth) {
		List<CellShape> lines = new LinkedList<>();
		
		float cellSize = boardWidth / 9;
		
		// Build vertical thick lines.
		float x = paddings.getX();
		// Only positions 3 and 6 are drawn, giving two full-length lines per axis. Their length
		// reuses boardWidth because the board is square.
		for (int i = 0; i < GRID_SIZE; i += 3) {
			// The outer border lines are not drawn.
			if (i != 0 && i != 9) {
				CellShape line = new CellShape(x, paddings.getY(), x, paddings.getY() + boardWidth);
				lines.add(line);
			}
			x += cellSize * 3F;
		}
		
		// Build horizontal thick lines.
		float y = paddings.getY();
		for (int i = 0; i < GRID_SIZE; i += 3) {
			// The outer border lines are not drawn.
			if (i != 0 && i != 9) {
				CellShape line = new CellShape(paddings.getX(), y, paddings.getX() + boardWidth, y);
				lines.add(line);
			}
			y += cellSize * 3F;
		}
		
		return lines;
	}
	
	/** Sets the value of a cell and redraws the board. */
	public void setCellValueAndRefresh(int cell, int value) {
		setCellValue(cell, value);
		// If the value is removed.
		if (value == 0) {
			refreshBoard(null);
		}
		// Draw any cell specified by the caller.
		else {
			refreshBoard(cell);
		}
	}
	
	/** Sets the state of a cell, adds the given candidates and redraws the board. */
	public void setCellStateWithCandidates(int cell, Cell state, Map<Integer, Integer> markCells) {
		setCellState(cell, state);
		// Each key is a cell index and its value a digit, so the map adds at most one candidate
		// per cell. Each addition goes through addCandidate's range and limit checks.
		for (Map.Entry<Integer, Integer> entry : markCells.entrySet()) {
			addCandidate(entry.getKey(), entry.getValue());
		}
		refreshBoard(null);
	}
	
	/** Sets the active cell and the highlighted digit and redraws the board. */
	public void setActiveCellAndDigit(Integer cell, Integer digit) {
		activeCell = cell;
		highlightedDigit = digit;
		drawables = buildDrawables(cell);
		postInvalidate();
	}
	
	/** Applies a digit to a candidate cell and redraws the board. */
	public void setCandidateValue(int cell, int value) {
		if (value < 1 || value > 9) return;
		
		Cell oldCell = state.get(cell);
		if (!(oldCell instanceof CandidateCell)) return;
		CandidateCell candidateCell = (CandidateCell) oldCell;
		candidateCell.setCandidateValue(value);
		invalidCells[cell] = false;
		refreshBoard(cell);
	}
	
	/** Sets the state of a cell and redraws the board. */
	public void setCellStateAndRefresh(int cell, Cell state) {
		setCellState(cell, state);
		if (state == null) {
			refreshBoard(cell);
			return;
		}
		Integer value = state.getValue();
		// A cleared cell redraws with no selection. A filled one redraws with that cell selected.
		if (value == null || value.equals(0)) {
			refreshBoard(null);
		}
		else {
			refreshBoard(cell);
		}
	}
	
	/** Rebuilds the drawables, redraws the view and notifies the state listener. */
	public final void refreshBoard(Integer cell) {
		drawables = buildDrawables(cell);
		postInvalidate();
		// The listener is called even when no renderer exists yet.
		if (stateListener != null) stateListener.onStateChanged(state);
	}
	
	
	
}
