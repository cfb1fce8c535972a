package app.screen;

/**
 * Listens for an updated value.
 */
public interface ValueListener {
    /**
     * Called with the new value each time it changes.
     */
    void onValueChanged(float value);
}
