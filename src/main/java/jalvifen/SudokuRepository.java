/*
 * Stores and retrieves puzzle text through the Android content resolver at the table URI taken
 * from Contracts, each row holding a puzzle string and an integer difficulty level. Saving writes
 * one row. Loading picks a random row of the requested level, deletes every row with that exact
 * string so the puzzle isn't handed out again, and starts the generation service. When no row of
 * that level exists, loading returns null and starts generation instead.
 */
package jalvifen;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.welnorix.sudokupro.service.GenerationService;

import difficulty.Difficulty;
import hc.Board;
import sudoku.Contracts;

import java.security.InvalidParameterException;
import java.util.Random;

public class SudokuRepository {
    public static final String TAG = "d";
    public static Uri contentUri() {
        return Contracts.SudokuTable.CONTENT_URI;
    }

    /**
     * The row stores the sudoku.toString() text, which loadRandomSudoku reads back with
     * Board.parse.
     */
    public static void saveSudoku(Board sudoku, Difficulty difficulty, Context context) {

        // A null puzzle is rejected before any database work; a SQLException on insert is
        // swallowed, so the caller gets no sign that nothing was stored.
        if (sudoku == null)
            throw new InvalidParameterException("Sudoku parameter is null.");

        String sudokuString = sudoku.toString();
        int difficultyLevel = difficultyLevel(difficulty);
        ContentValues sudokuValues = new ContentValues();
        sudokuValues.put("sudoku_string", sudokuString);
        sudokuValues.put("difficulty", difficultyLevel);
        try {
            context.getContentResolver().insert(contentUri(), sudokuValues);
        } catch (SQLException e) {
            // A puzzle that can't be stored is dropped.
        }
    }

    /**
     * Converts the enum position to a stored level by subtracting one: ordinal 3 gives level 2.
     * Ordinal 0 or any ordinal above 6 throws InvalidParameterException, and a null difficulty
     * fails at the ordinal() call with NullPointerException.
     */
    public static int difficultyLevel(Difficulty difficulty) {
        // Levels start at the second declared difficulty.
        switch (difficulty.ordinal()) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            default:
                throw new InvalidParameterException("Difficulty not present.");
        }
    }

    /**
     * Sends a start request to GenerationService through an explicit intent; if the service is
     * already running, it simply receives another start request.
     */
    public static void startGeneration(Context context) {
        Intent serviceIntent = new Intent(context, GenerationService.class);
        context.startService(serviceIntent);
    }

    /**
     * Callers must handle a null result, because an empty level returns at once without waiting
     * for generation.
     */
    public static Board loadRandomSudoku(Difficulty difficulty, Context context) {
        int difficultyLevel = difficultyLevel(difficulty);
        Cursor cursor = context.getContentResolver().query(
                contentUri(),
                null,
                "difficulty = ?",
                new String[]{String.valueOf(difficultyLevel)},
                null
        );
        int recordCount = cursor.getCount();
        if (recordCount == 0) {
            cursor.close();
            startGeneration(context);
            return null;
        }

        // With 4 matching rows this picks a position from 0 to 3.
        int randomRecord = randomInRange(0, recordCount - 1);
        cursor.moveToPosition(randomRecord);

        int sudokuStringColumnIndex = cursor.getColumnIndex("sudoku_string");
        if (sudokuStringColumnIndex != -1) {
            String sudokuString = cursor.getString(sudokuStringColumnIndex);
            Board sudoku = null;
            // Only the string is needed from the cursor, so it is closed before the parse and the
            // delete.
            cursor.close();
            try {
                sudoku = Board.parse(sudokuString);
            } catch (InvalidParameterException invalid) {
                // The invalid entry is deleted below and another one is tried.
            }
            // The delete runs even when parsing failed, so a bad entry is gone before the retry
            // query; every row with the same text is removed, not only the chosen one.
            SudokuRepository.deleteBySudokuString(sudokuString, context);
            if (sudoku == null)
                return loadRandomSudoku(difficulty, context);
            startGeneration(context);
            return sudoku;
        } else {
            cursor.close();
            throw new IllegalArgumentException("Column 'sudoku_string' not found in the cursor.");
        }
    }

    /**
     * Both ends are inclusive: min 0 and max 4 call nextInt(5) and add 0, giving 0 to 4. A new
     * Random is created on each call, and a max below min makes nextInt throw
     * IllegalArgumentException.
     */
    public static int randomInRange(int min, int max) {
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Counts the rows of one level by querying them all and reading the cursor size, then closes
     * the cursor.
     */
    public static int countByDifficulty(Difficulty difficulty, Context context) {
        int difficultyLevel = difficultyLevel(difficulty);

        Cursor cursor = context.getContentResolver().query(
                contentUri(),
                null,
                "difficulty = ?",
                new String[]{String.valueOf(difficultyLevel)},
                null
        );

        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Removes every row whose text matches exactly; the text is passed as a bound selection
     * argument rather than pasted into the selection string.
     */
    public static void deleteBySudokuString(String sudokuString, Context context) {
        context.getContentResolver().delete(
                contentUri(),
                "sudoku_string = ?",
                new String[]{sudokuString}
        );
    }
}
