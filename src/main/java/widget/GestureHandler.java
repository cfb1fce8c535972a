/*
 * A gesture listener whose every callback does nothing and reports the event as not consumed, so a
 * subclass overrides only the gestures it takes.
 */
package widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Ignores every gesture; subclasses take the ones they handle.
 */
public class GestureHandler implements GestureDetector.OnGestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
        // False marks the event as unhandled; a subclass that takes a gesture returns true from
        // its own override.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
