/*
 * Two ways to change screen: by ScreenId, or straight into a game on a given Board.
 */
package navigation;

import hc.Board;

/**
 * Moves the host to another screen.
 */
public interface NavigateListener {
    void showScreen(ScreenId screenId);

    /**
     * Opens the game screen on this board.
     */
    void showGameState(Board gameState);
}
