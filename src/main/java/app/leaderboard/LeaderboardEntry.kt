package app.leaderboard

/**
 * One stored time: its row id, when it was won and how long it took, in milliseconds.
 */
data class LeaderboardEntry(val id: Int, val date: Long, val duration: Long)
