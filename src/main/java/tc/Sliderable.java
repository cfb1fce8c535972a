/*
 * The slider's four parts are reached through getters next to its two gesture callbacks, which
 * SliderGestures calls.
 */
package tc;

/**
 * A slider as its gestures see it.
 */
public interface Sliderable {
    void notifyKnobGrabbed();

    /** Moves the knob by translation pixels. */
    void dragTo(float translation);

    SliderBounds getBounds();

    SliderDrawer getDrawer();

    SliderGestures getGestures();

    SliderParams getParams();
}
