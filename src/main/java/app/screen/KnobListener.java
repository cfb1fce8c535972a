/*
 * A single callback with no arguments, so a call does not say whether the knob was grabbed or
 * released.
 */
package app.screen;

/**
 * Listens for the knob of a slider being grabbed or released.
 */
public interface KnobListener {
    void onKnobEvent();
}
