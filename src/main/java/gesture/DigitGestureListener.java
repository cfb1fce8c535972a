/*
 * Turns the first touch on the digit selector into a press by handing the touch point to the
 * view's pressAt, and returns true so the touch counts as handled.
 */
package gesture;

import android.view.MotionEvent;

import com.welnorix.sudokupro.view.digitselection.DigitSelectionView;

import widget.GestureHandler;

/**
 * A touch presses the digit under it at once; DigitSelectionView releases it on ACTION_UP.
 */
public class DigitGestureListener extends GestureHandler {
    public final DigitSelectionView view;

    public DigitGestureListener(DigitSelectionView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        view.pressAt(e.getX(), e.getY());
        return true;
    }
}
