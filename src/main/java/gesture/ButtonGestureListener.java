/*
 * Passes touch gestures to a ButtonView: onDown starts the press at the touch point and
 * onSingleTapUp releases it at the lift point. Both return true, marking the event handled.
 */
package gesture;

import android.view.MotionEvent;

import com.welnorix.sudokupro.view.button.ButtonView;

import widget.GestureHandler;

/**
 * A touch presses the button and a tap releases it, which clicks. A release after a drag is left
 * to ButtonView.onTouchEvent, which ends the press without a click.
 */
public class ButtonGestureListener extends GestureHandler {
    public final ButtonView view;

    public ButtonGestureListener(ButtonView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The press starts at the first contact, before it is known whether the gesture is a tap.
        view.pressAt(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        view.onRelease(e.getX(), e.getY());
        return true;
    }
}
