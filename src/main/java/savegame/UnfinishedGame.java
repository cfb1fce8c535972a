/*
 * In-memory form of one saved, unfinished game: the board, start and pause times, elapsed duration
 * and four boolean options. fromCursor builds one from the row a query cursor points at and closes
 * that cursor; toContentValues turns it back into column values keyed by UnfinishedContract names.
 * Duration -1 means no duration is known, and UnfinishedStore uses that to clamp or skip the
 * column when writing. Difficulty is not a field of its own but is always read from the board.
 */
package savegame;

import android.content.ContentValues;
import android.database.Cursor;

import difficulty.Difficulty;

import hc.Board;

import java.security.InvalidParameterException;

public final class UnfinishedGame {

    /**
     * Its difficulty also fills the DIFFICULTY column that UnfinishedStore uses as the row key.
     */
    public Board sudokuState;

    public long timeStarted;

    public long timePaused;

    /**
     * -1 after the first two constructors; the third takes the value as given.
     */
    public long duration;

    /**
     * The four flags are stored as integers and read back as true when greater than 0.
     */
    public boolean digitHighlight;

    public boolean automaticPencilRemoval;

    public boolean remainingDigitCount;

    public boolean validation;

    /**
     * Times stay 0 and all flags false.
     */
    public UnfinishedGame(Board sudokuState) {
        this.sudokuState = sudokuState;
        this.duration = -1;
    }

    /**
     * fromCursor uses this one and then overwrites the -1 duration with the stored value.
     */
    public UnfinishedGame(Board sudokuState, long timeStarted, long timePaused) {
        this.sudokuState = sudokuState;
        this.timeStarted = timeStarted;
        this.timePaused = timePaused;
        this.duration = -1;
    }

    /**
     * Times stay 0; a negative duration is kept unchanged.
     */
    public UnfinishedGame(Board sudokuState, long duration) {
        this.sudokuState = sudokuState;
        this.duration = duration;
    }

    /**
     * Reads only the row the cursor currently points at, so the caller must position it first, as
     * findByDifficulty does with moveToFirst.
     */
    public static final UnfinishedGame fromCursor(Cursor cursor) {
        int columnIndexSudokuState = cursor.getColumnIndex(UnfinishedContract.UnfinishedColumns.SUDOKU_STATE);
        int columnIndexTimeStarted = cursor.getColumnIndex(UnfinishedContract.UnfinishedColumns.TIME_STARTED);
        int columnIndexTimePaused = cursor.getColumnIndex(UnfinishedContract.UnfinishedColumns.TIME_PAUSED);
        int columnIndexDuration = cursor.getColumnIndex(UnfinishedContract.UnfinishedColumns.DURATION);
        int columnIndexIsDigitHighlight = cursor.getColumnIndex(UnfinishedContract.UnfinishedColumns.DIGIT_HIGHLIGHT);
        int columnIndexIsAutomaticPencilRemoval = cursor.getColumnIndex(UnfinishedContract.UnfinishedColumns.AUTOMATIC_PENCIL_REMOVAL);
        int columnIndexRemainingDigitCount = cursor.getColumnIndex(UnfinishedContract.UnfinishedColumns.REMAINING_DIGIT_COUNT);
        int columnIndexValidation = cursor.getColumnIndex(UnfinishedContract.UnfinishedColumns.VALIDATION);
        String sudokuState = cursor.getString(columnIndexSudokuState);
        long timeStarted = cursor.getLong(columnIndexTimeStarted);
        long timePaused = cursor.getLong(columnIndexTimePaused);
        long duration = cursor.getLong(columnIndexDuration);
        // SQLite has no boolean type: a stored 1 reads as true, 0 as false.
        boolean isDigitHighlight = cursor.getInt(columnIndexIsDigitHighlight) > 0;
        boolean isAutomaticPencilRemoval = cursor.getInt(columnIndexIsAutomaticPencilRemoval) > 0;
        boolean isRemainingDigitCount = cursor.getInt(columnIndexRemainingDigitCount) > 0;
        boolean isValidation = cursor.getInt(columnIndexValidation) > 0;
        // Closed before parsing, so the cursor is closed on both the success and the null path;
        // callers must not use it afterwards.
        cursor.close();
        try {
            // A board string that Board.parse rejects with InvalidParameterException gives null
            // instead of an exception; other exceptions still propagate.
            Board sudokuStateObj= Board.parse(sudokuState);
            UnfinishedGame unfinishedGame = new UnfinishedGame(sudokuStateObj, timeStarted, timePaused);
            unfinishedGame.setDuration(duration);
            unfinishedGame.setDigitHighlight(isDigitHighlight);
            unfinishedGame.setAutomaticPencilRemoval(isAutomaticPencilRemoval);
            unfinishedGame.setRemainingDigitCount(isRemainingDigitCount);
            unfinishedGame.setValidation(isValidation);
            return unfinishedGame;
        } catch (InvalidParameterException ex) {
            return null;
        }
    }

    /**
     * Derived from the board on each call; a null board makes this throw NullPointerException.
     */
    public final Difficulty getDifficulty() {
        return this.sudokuState.getDifficulty();
    }

    public final Board getSudokuState() {
        return this.sudokuState;
    }

    public final long getTimeStarted() {
        return timeStarted;
    }

    public final long getTimePaused() {
        return this.timePaused;
    }

    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final boolean isDigitHighlight() {
        return this.digitHighlight;
    }

    public final void setDigitHighlight(boolean digitHighlight) {
        this.digitHighlight = digitHighlight;
    }

    public final boolean isAutomaticPencilRemoval() {
        return this.automaticPencilRemoval;
    }

    public final void setAutomaticPencilRemoval(boolean automaticPencilRemoval) {
        this.automaticPencilRemoval = automaticPencilRemoval;
    }

    public final boolean isRemainingDigitCount() {
        return this.remainingDigitCount;
    }

    public final void setRemainingDigitCount(boolean remainingDigitCount) {
        this.remainingDigitCount = remainingDigitCount;
    }

    public final boolean isValidation() {
        return this.validation;
    }

    public final void setValidation(boolean validation) {
        this.validation = validation;
    }

    /**
     * Writes duration as it is, including -1. insert instead clamps negatives to 0.
     */
    public final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        // DIFFICULTY holds the toString form, the same text UnfinishedStore matches in its
        // selections.
        contentValues.put(UnfinishedContract.UnfinishedColumns.DIFFICULTY, this.getDifficulty().toString());
        contentValues.put(UnfinishedContract.UnfinishedColumns.SUDOKU_STATE, this.sudokuState.toString());
        contentValues.put(UnfinishedContract.UnfinishedColumns.TIME_STARTED, this.timeStarted);
        contentValues.put(UnfinishedContract.UnfinishedColumns.TIME_PAUSED, this.timePaused);
        contentValues.put(UnfinishedContract.UnfinishedColumns.DURATION, this.duration);
        contentValues.put(UnfinishedContract.UnfinishedColumns.DIGIT_HIGHLIGHT, this.digitHighlight);
        contentValues.put(UnfinishedContract.UnfinishedColumns.REMAINING_DIGIT_COUNT, this.remainingDigitCount);
        contentValues.put(UnfinishedContract.UnfinishedColumns.AUTOMATIC_PENCIL_REMOVAL, this.automaticPencilRemoval);
        contentValues.put(UnfinishedContract.UnfinishedColumns.VALIDATION, this.validation);
        return contentValues;
    }

}
