/*
 * Passes the view-relative coordinates of each single tap and long press to SudokuBoardView;
 * onDown returns true to claim every press, and the tap handler also reports the event consumed.
 */
package app.cellanim;

import android.view.MotionEvent;

import com.welnorix.sudokupro.view.sudokuboard.SudokuBoardView;

import widget.GestureHandler;

/**
 * Takes every touch of the board and hands on taps and long presses. Double taps are not
 * listened for: the board times them itself in handleTap.
 */
public class GestureListener extends GestureHandler {
    public final SudokuBoardView view;

    public GestureListener(SudokuBoardView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        view.handleTap(e.getX(), e.getY());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.handleLongPress(e.getX(), e.getY());
    }
}
