/*
 * Connects touch events to a Sliderable. onDown tests the knob's hit area and remembers the result
 * in grabbed, and onScroll forwards drag distances only while grabbed is true.
 */
package tc;

import android.view.MotionEvent;

import widget.GestureHandler;

/**
 * A touch on the knob grabs it and a drag moves it. Taps and flings are left unconsumed, so the
 * slider sees the release itself.
 */
public class SliderGestures extends GestureHandler {
    public final SliderBounds bounds;
    public final Sliderable slider;
    public boolean grabbed;

    public SliderGestures(SliderBounds bounds, Sliderable slider) {
        this.bounds = bounds;
        this.slider = slider;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        grabbed = bounds.isOnKnob(e.getX(), e.getY());
        if (grabbed)
            slider.notifyKnobGrabbed();
        return grabbed;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the last position minus the current one.
        if (grabbed)
            slider.dragTo(-distanceX);
        return grabbed;
    }
}
