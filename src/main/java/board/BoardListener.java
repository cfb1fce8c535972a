/*
 * Callbacks for presses, scrolls, flings and taps on the board strip.
 */
package board;

public interface BoardListener {
    void onScroll(float distance);
    void onDown();
    void onPress();
    void onCornerTap();
    void onItemTap(int itemIndex);
    void onFling(float velocityX);
}
