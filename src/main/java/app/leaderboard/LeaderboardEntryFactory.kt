/*
 * Works on the times table only through the ContentResolver at TimesContract.CONTENT_URI; the id
 * that addEntry returns is the one that loadEntries reports and deleteEntry takes.
 */
package app.leaderboard

import android.content.ContentValues
import android.content.Context
import times.TimesContract

/**
 * Reads, adds and deletes the won games' times in the times table.
 */
object LeaderboardEntryFactory {

    /** The times of games won like this one, fastest first. */
    @JvmStatic
    fun loadEntries(result: GameResult, context: Context): List<LeaderboardEntry> {
        // Builds one placeholder per column joined by AND, as in DIFFICULTY = ? AND
        // DIGIT_HIGHLIGHT = ?, so the args below must stay in this column order.
        val selection = listOf(
            TimesContract.DIFFICULTY, TimesContract.DIGIT_HIGHLIGHT, TimesContract.REMAINING_DIGIT_COUNT,
            TimesContract.AUTOMATIC_PENCIL_REMOVAL, TimesContract.VALIDATION
        ).joinToString(" AND ") { "$it = ?" }
        // Selection arguments are strings, so the difficulty goes by its enum name and each flag
        // goes through flag as "1" or "0".
        val args = arrayOf(
            result.difficulty.name, flag(result.digitHighlight), flag(result.remainingDigitCount),
            flag(result.automaticPencilRemoval), flag(result.validation)
        )
        val entries = ArrayList<LeaderboardEntry>()
        // A null cursor is skipped, which leaves the list empty; use closes the cursor even if
        // reading throws, and getColumnIndexOrThrow throws if a column is missing.
        context.contentResolver.query(
            TimesContract.CONTENT_URI, null, selection, args, TimesContract.DURATION + " ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                entries.add(
                    LeaderboardEntry(
                        cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                        cursor.getLong(cursor.getColumnIndexOrThrow(TimesContract.DATE)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(TimesContract.DURATION))
                    )
                )
            }
        }
        return entries
    }

    /** Stores the time of a won game and returns its row id. */
    @JvmStatic
    fun addEntry(result: GameResult, duration: Long, date: Long, context: Context): Int {
        val values = ContentValues()
        values.put(TimesContract.DIFFICULTY, result.difficulty.name)
        values.put(TimesContract.DURATION, duration)
        values.put(TimesContract.DATE, date)
        values.put(TimesContract.DIGIT_HIGHLIGHT, result.digitHighlight)
        values.put(TimesContract.REMAINING_DIGIT_COUNT, result.remainingDigitCount)
        values.put(TimesContract.AUTOMATIC_PENCIL_REMOVAL, result.automaticPencilRemoval)
        values.put(TimesContract.VALIDATION, result.validation)
        val uri = context.contentResolver.insert(TimesContract.CONTENT_URI, values)
        // The id is the last segment of the new row's Uri, so a Uri ending in /42 gives 42; a null
        // Uri or segment throws.
        return uri!!.lastPathSegment!!.toInt()
    }

    @JvmStatic
    fun deleteEntry(id: Int, context: Context) {
        // An id with no matching row deletes nothing.
        context.contentResolver.delete(TimesContract.CONTENT_URI, "_id = ?", arrayOf(id.toString()))
    }

    private fun flag(value: Boolean) = if (value) "1" else "0"
}
