/*
 * Lists five difficulty levels from easiest to hardest. all builds a new array on each call, so a
 * caller may change it without affecting other callers.
 */
package levels;

import difficulty.Difficulty;

/**
 * The levels the player picks from and the generation service keeps stocked.
 */
public class DifficultyLevels {

    public static Difficulty[] all() {
        return new Difficulty[]{
                Difficulty.VERY_EASY,
                Difficulty.EASY,
                Difficulty.MEDIUM,
                Difficulty.HARD,
                Difficulty.VERY_HARD
        };
    }
}
