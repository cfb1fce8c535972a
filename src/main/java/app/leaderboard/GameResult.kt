package app.leaderboard

import difficulty.Difficulty

/**
 * How a game was won: its level, the three assists (same-digit highlight, remaining digit count,
 * automatic pencil removal) and whether validation was used. Times are listed per result.
 */
data class GameResult(
    val difficulty: Difficulty,
    val digitHighlight: Boolean,
    val remainingDigitCount: Boolean,
    val automaticPencilRemoval: Boolean,
    val validation: Boolean
)
