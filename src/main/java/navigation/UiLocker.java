/*
 * A pair of calls that set and clear the keep-screen-on state.
 */
package navigation;

/**
 * Keeps the display awake while a game is played.
 */
public interface UiLocker {
    void keepScreenOn();

    void keepScreenOnOff();
}
