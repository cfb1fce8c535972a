/*
 * Reads and writes unfinished games through the ContentResolver at UnfinishedContract's
 * CONTENT_URI, using the difficulty's text as the key. save picks between update and insert by
 * first querying with exists; insert stamps TIME_STARTED and update stamps TIME_PAUSED, both with
 * the current clock time. findByDifficulty reads only the first matching row and hands it to
 * UnfinishedGame.fromCursor, which closes the cursor. All methods are static and use the Context
 * only to reach its ContentResolver.
 */
package savegame;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import difficulty.Difficulty;

public final class UnfinishedStore {

    /**
     * Does a full query and parse; a row whose board fails to parse counts as absent, so save then
     * inserts rather than updates.
     */
    public static final boolean exists(Context context, Difficulty difficulty) {
        return findByDifficulty(context, difficulty) != null;
    }

    /**
     * No selection is passed, so TIME_STARTED is set on every row, whatever its difficulty.
     */
    public static final void updateTimeStarted(Context context, long timeStarted) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(UnfinishedContract.UnfinishedColumns.TIME_STARTED, timeStarted);
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.update(UnfinishedContract.UnfinishedColumns.CONTENT_URI, contentValues, null, null);
    }

    public static final UnfinishedGame findByDifficulty(Context context, Difficulty difficulty) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(
                UnfinishedContract.UnfinishedColumns.CONTENT_URI,
                null,
                UnfinishedContract.UnfinishedColumns.DIFFICULTY + " = ?",
                new String[]{difficulty.toString()},
                null
        );
        // ContentResolver.query may return null; that is treated the same as no matching row.
        if (cursor == null) {
            return null;
        }
        // No match: the cursor is closed here because fromCursor, which would close it, is not
        // reached.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        // Returns null if the stored board cannot be parsed; the cursor is closed either way.
        return UnfinishedGame.fromCursor(cursor);
    }

    /**
     * Writes every column except TIME_PAUSED.
     */
    public static final void insert(Context context, UnfinishedGame unfinishedGame) {
        String sudokuState = unfinishedGame.getSudokuState().toString();
        String difficulty = unfinishedGame.getDifficulty().toString();
        long duration = unfinishedGame.getDuration();
        ContentValues contentValues = new ContentValues();
        contentValues.put(UnfinishedContract.UnfinishedColumns.DIFFICULTY, difficulty);
        contentValues.put(UnfinishedContract.UnfinishedColumns.SUDOKU_STATE, sudokuState);
        // The game's own timeStarted is ignored; the new row always starts at the current time.
        contentValues.put(UnfinishedContract.UnfinishedColumns.TIME_STARTED, System.currentTimeMillis());
        // Example: the default -1 is stored as 0, while 5000 stays 5000.
        contentValues.put(UnfinishedContract.UnfinishedColumns.DURATION, duration < 0 ? 0 : duration);
        contentValues.put(UnfinishedContract.UnfinishedColumns.DIGIT_HIGHLIGHT, unfinishedGame.isDigitHighlight());
        contentValues.put(UnfinishedContract.UnfinishedColumns.AUTOMATIC_PENCIL_REMOVAL, unfinishedGame.isAutomaticPencilRemoval());
        contentValues.put(UnfinishedContract.UnfinishedColumns.REMAINING_DIGIT_COUNT, unfinishedGame.isRemainingDigitCount());
        contentValues.put(UnfinishedContract.UnfinishedColumns.VALIDATION, unfinishedGame.isValidation());
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.insert(UnfinishedContract.UnfinishedColumns.CONTENT_URI, contentValues);
    }

    /**
     * Matches rows by difficulty text and always rewrites DIFFICULTY, SUDOKU_STATE and
     * TIME_PAUSED; TIME_STARTED is never changed here.
     */
    public static final void update(Context context, UnfinishedGame unfinishedGame) {
        String sudokuState = unfinishedGame.getSudokuState().toString();
        String difficulty = unfinishedGame.getDifficulty().toString();
        long duration = unfinishedGame.getDuration();
        ContentValues contentValues = new ContentValues();
        contentValues.put(UnfinishedContract.UnfinishedColumns.DIFFICULTY, difficulty);
        contentValues.put(UnfinishedContract.UnfinishedColumns.SUDOKU_STATE, sudokuState);
        contentValues.put(UnfinishedContract.UnfinishedColumns.TIME_PAUSED, System.currentTimeMillis());
        // Each flag is written only when true, so a flag stored as 1 stays 1 even if the game now
        // holds false.
        if (unfinishedGame.isDigitHighlight()) {
            contentValues.put(UnfinishedContract.UnfinishedColumns.DIGIT_HIGHLIGHT, unfinishedGame.isDigitHighlight());
        }
        if (unfinishedGame.isAutomaticPencilRemoval()) {
            contentValues.put(UnfinishedContract.UnfinishedColumns.AUTOMATIC_PENCIL_REMOVAL, unfinishedGame.isAutomaticPencilRemoval());
        }
        if (unfinishedGame.isRemainingDigitCount()) {
            contentValues.put(UnfinishedContract.UnfinishedColumns.REMAINING_DIGIT_COUNT, unfinishedGame.isRemainingDigitCount());
        }
        if (unfinishedGame.isValidation()) {
            contentValues.put(UnfinishedContract.UnfinishedColumns.VALIDATION, unfinishedGame.isValidation());
        }
        // Negative durations leave the stored value as it is; for example a game with -1 keeps a
        // stored 42000.
        if (duration >= 0) {
            contentValues.put(UnfinishedContract.UnfinishedColumns.DURATION, duration);
        }
        ContentResolver contentResolver = context.getContentResolver();
        contentResolver.update(UnfinishedContract.UnfinishedColumns.CONTENT_URI, contentValues, UnfinishedContract.UnfinishedColumns.DIFFICULTY + " = ?", new String[]{difficulty});
    }

    /**
     * Games whose difficulty is Difficulty.NONE are never stored; otherwise an existing row for
     * that difficulty is updated and a missing one inserted.
     */
    public static final void save(Context context, UnfinishedGame unfinishedGame) {
        if (unfinishedGame.getDifficulty() != Difficulty.NONE) {
            if (exists(context, unfinishedGame.getDifficulty())) {
                update(context, unfinishedGame);
            } else {
                insert(context, unfinishedGame);
            }
        }
    }

    /**
     * A missing or unparseable row makes this a no-op. update also stamps TIME_PAUSED.
     */
    public static final void markValidated(Context context, Difficulty difficulty) {
        UnfinishedGame unfinishedGame = findByDifficulty(context, difficulty);
        if (unfinishedGame != null) {
            // Because update writes true flags, this always stores validation as true.
            unfinishedGame.setValidation(true);
            update(context, unfinishedGame);
        }
    }

    /**
     * Deletes all records for the given difficulty.
     */
    public static final void deleteByDifficulty(Context context, Difficulty difficulty) {
        // The difficulty is matched by its toString form, as written by insert and update.
        ContentResolver contentResolver = context.getContentResolver();
        String currentDifficulty = difficulty.toString();
        contentResolver.delete(UnfinishedContract.UnfinishedColumns.CONTENT_URI, UnfinishedContract.UnfinishedColumns.DIFFICULTY + " = ?", new String[]{currentDifficulty});
    }

}
