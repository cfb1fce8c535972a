/*
 * Exercises the app's content provider through the application's ContentResolver, one table per
 * contract. It checks what insert, update, delete and query return, and which calls are refused
 * with UnsupportedOperationException. Robolectric gives each test a fresh application and
 * database, so row ids start from 1 in every test. The helper time builds a complete times row,
 * and only reads one column from a cursor that must hold exactly one row.
 */
package com.welnorix.sudokupro.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.ProviderContract;
import savegame.UnfinishedContract;
import sudoku.Contracts;
import theme.ThemeContract;
import times.TimesContract;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    public final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void eachTableTakesRowsAsTheProviderAllows() {
        ContentValues theme = new ContentValues();
        theme.put(ThemeContract.NAME, "Dark");
        // Inserting into the theme table returns the table URI itself rather than a row URI. An
        // update with no selection then changes exactly one row, and the query finds only that
        // row.
        assertEquals(ThemeContract.CONTENT_URI, resolver.insert(ThemeContract.CONTENT_URI, theme));
        theme.put(ThemeContract.NAME, "Light");
        assertEquals(1, resolver.update(ThemeContract.CONTENT_URI, theme, null, null));
        assertEquals("Light", only(resolver.query(ThemeContract.CONTENT_URI, null, null, null, null), ThemeContract.NAME));

        ContentValues unfinished = new ContentValues();
        unfinished.put(UnfinishedContract.UnfinishedColumns.DIFFICULTY, "EASY");
        unfinished.put(UnfinishedContract.UnfinishedColumns.SUDOKU_STATE, "state");
        // The unfinished-game table is written, updated without a selection, and read back as a
        // single row carrying the newer state.
        resolver.insert(UnfinishedContract.UnfinishedColumns.CONTENT_URI, unfinished);
        unfinished.put(UnfinishedContract.UnfinishedColumns.SUDOKU_STATE, "later");
        resolver.update(UnfinishedContract.UnfinishedColumns.CONTENT_URI, unfinished, null, null);
        assertEquals("later", only(resolver.query(UnfinishedContract.UnfinishedColumns.CONTENT_URI, null, null, null, null),
                UnfinishedContract.UnfinishedColumns.SUDOKU_STATE));

        ContentValues sudoku = new ContentValues();
        sudoku.put("sudoku_string", "s");
        sudoku.put("difficulty", 2);
        resolver.insert(Contracts.SudokuTable.CONTENT_URI, sudoku);
        resolver.insert(Contracts.SudokuTable.CONTENT_URI, sudoku);
        // Two identical inserts are both kept. A delete with a null selection removes all rows and
        // reports 2.
        assertEquals(2, resolver.delete(Contracts.SudokuTable.CONTENT_URI, null, null));

        Uri first = resolver.insert(TimesContract.CONTENT_URI, time(5000));
        Uri second = resolver.insert(TimesContract.CONTENT_URI, time(7000));
        // Times inserts return CONTENT_URI/<id>. The second row in a fresh table gets id 2.
        assertEquals(TimesContract.CONTENT_URI + "/2", second.toString());
        // The row URI decides the result here: despite the selection "duration = 7000", the query
        // on row 1 still returns its single row with 5000.
        assertEquals("5000", only(resolver.query(first, null, "duration = 7000", null, null), "duration"));
        // Rows are deleted through the table URI with an _id selection; deleting through a row URI
        // is refused, as the second test shows.
        assertEquals(1, resolver.delete(TimesContract.CONTENT_URI, "_id = ?", new String[]{second.getLastPathSegment()}));
        // A query on a deleted row returns an empty cursor, not null.
        assertEquals(0, resolver.query(second, null, null, null, null).getCount());
    }

    @Test
    public void refusedOperationsThrow() {
        // A path under the provider's base URI that no table answers to.
        Uri unknown = ProviderContract.BASE_CONTENT_URI.buildUpon().appendPath("scores").build();
        Runnable[] refused = {
                () -> resolver.update(Contracts.SudokuTable.CONTENT_URI, time(1), null, null),
                () -> resolver.update(TimesContract.CONTENT_URI, time(1), null, null),
                () -> resolver.delete(TimesContract.CONTENT_URI.buildUpon().appendPath("1").build(), null, null),
                () -> resolver.insert(unknown, time(1)),
                () -> resolver.query(unknown, null, null, null, null),
        };
        for (Runnable operation : refused) {
            try {
                operation.run();
                // fail() throws AssertionError, which the catch does not take. Any operation that
                // returns normally therefore fails the test.
                fail();
            } catch (UnsupportedOperationException expected) {
            }
        }
    }

    /**
     * Fills every column the tests touch. Here difficulty is stored as text, while the sudoku rows
     * above use the integer 2.
     */
    public static ContentValues time(long duration) {
        ContentValues values = new ContentValues();
        values.put("difficulty", "EASY");
        values.put("duration", duration);
        values.put("date", 1L);
        return values;
    }

    /**
     * Fails unless the cursor holds exactly one row, then reads the column as a string and closes
     * the cursor. Numeric columns come back as text, for example "5000".
     */
    public static String only(Cursor cursor, String column) {
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        cursor.close();
        return value;
    }
}
