/*
 * Content provider that puts four SQLite tables, unfinished, sudoku, theme and times, behind
 * content URIs on one authority. onCreate builds a UriMatcher that turns each path into an integer
 * code, a query builder per table, and the DatabaseHelper. Each request method dispatches on the
 * match code to pick a table or throw UnsupportedOperationException. Writes that change data
 * notify observers of the request URI. Support differs by path: times also answers single-row
 * queries through times/# but cannot be updated, and sudoku rows can be inserted, queried and
 * deleted but not updated.
 */
package com.welnorix.sudokupro.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import times.TimesContract;

import savegame.UnfinishedContract;

import build.DatabaseHelper;

import sudoku.Contracts;

import theme.ThemeContract;

public class DataProvider extends ContentProvider {
    /**
     * Match codes returned by uriMatcher; TIMES_ID_CODE is for a times URI that ends in a numeric
     * row id.
     */
    public static final int UNFINISHED_CODE = 100;
    public static final int RESERVED_CODE_200 = 200;
    public static final int SUDOKU_CODE = 300;
    public static final int RESERVED_CODE_400 = 400;
    public static final int THEME_CODE = 500;
    public static final int TIMES_CODE = 600;
    public static final int TIMES_ID_CODE = 601;

    /**
     * Builders are created once in onCreate, each bound to its table, and reused by query.
     */
    public SQLiteQueryBuilder unfinishedQueryBuilder;
    public SQLiteQueryBuilder sudokuQueryBuilder;
    public SQLiteQueryBuilder themeQueryBuilder;
    public SQLiteQueryBuilder timesQueryBuilder;
    public SQLiteQueryBuilder removeAdQueryBuilder;

    public UriMatcher uriMatcher;
    public DatabaseHelper dbHelper;

    public DataProvider() { }

    /**
     * Unregistered paths give NO_MATCH, which no branch below handles, so they reach the Unknown
     * uri exception; '#' accepts only a numeric segment, so times/abc also ends there.
     */
    public final UriMatcher buildUriMatcher() {
        final UriMatcher matcher
            = new UriMatcher(UriMatcher.NO_MATCH);

        final String authority = "com.welnorix.sudokupro";

        matcher.addURI(authority, "unfinished", UNFINISHED_CODE);
        matcher.addURI(authority, "sudoku", SUDOKU_CODE);
        matcher.addURI(authority, "theme", THEME_CODE);
        matcher.addURI(authority, "times", TIMES_CODE);
        matcher.addURI(authority, "times/#", TIMES_ID_CODE);

        return matcher;
    }

    @Override
    public int delete(@NonNull final Uri uri,
                      String selection,
                      String[] selectionArgs) {

        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName;

        // Delete works for all four directory paths but not for times/#, so a single times row
        // must be deleted through a selection on the times path.
        final int match = uriMatcher.match(uri);
        int rowsAffected;

        // A null selection becomes "1", which still deletes every row but makes SQLite return the
        // number of rows removed.
        if (selection == null) {
            selection = "1";
        }

        if (match == UNFINISHED_CODE) {
            tableName = "unfinished";
            rowsAffected = db.delete(tableName, selection, selectionArgs);
        } else if (match == SUDOKU_CODE) {
            tableName = "sudoku";
            rowsAffected = db.delete(tableName, selection, selectionArgs);
        } else if (match == THEME_CODE) {
            tableName = "theme";
            rowsAffected = db.delete(tableName, selection, selectionArgs);
        } else if (match == TIMES_CODE) {
            tableName = "times";
            rowsAffected = db.delete(tableName, selection, selectionArgs);
        } else if (match == RESERVED_CODE_200 || match == RESERVED_CODE_400) {
            throw new UnsupportedOperationException("Unsupported operation.");
        } else {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Observers are told only when something was actually removed; a delete that matches no
        // rows sends no notification.
        if (rowsAffected != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rowsAffected;
    }

    @Nullable
    @Override
    public String getType(@NonNull final Uri uri) {
        final String unfinishedType = "vnd.android.cursor.dir/com.welnorix.sudokupro/unfinished";
        final String sudokuType = "vnd.android.cursor.dir/com.welnorix.sudokupro/sudoku";
        final String themeType = "vnd.android.cursor.dir/com.welnorix.sudokupro/theme";
        final String timesType = "vnd.android.cursor.dir/com.welnorix.sudokupro/times";

        final int match = uriMatcher.match(uri);

        // Only the four directory paths have a type; times/# matches but is not listed here, so it
        // throws like an unknown URI.
        if (match == UNFINISHED_CODE) {
            return unfinishedType;
        } else if (match == SUDOKU_CODE) {
            return sudokuType;
        } else if (match == THEME_CODE) {
            return themeType;
        } else if (match == TIMES_CODE) {
            return timesType;
        } else {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(@NonNull final Uri uri,
                      final ContentValues values) {

        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // For unfinished, sudoku and theme the returned URI is the table's content URI without the
        // new id; only times appends it, so id 12 gives the times content URI plus /12.
        final Uri returningUri;

        final long id;

        final int match = uriMatcher.match(uri);

        if (match == UNFINISHED_CODE) {
            id = db.insert(
                "unfinished",
                null, values);

            if (id <= 0) {
                throw new SQLException("Failed to insert row into " + uri);
            }

            returningUri = UnfinishedContract.UnfinishedColumns.CONTENT_URI;
        } else if (match == SUDOKU_CODE) {
            // insert returns -1 when the row could not be written, and that is turned into an
            // SQLException rather than a silent failure.
            id = db.insert("sudoku", null, values);

            if (id <= -1) {
                throw new SQLException("Failed to insert row into " + uri);
            }

            returningUri = Contracts.SudokuTable.CONTENT_URI;
        } else if (match == THEME_CODE) {
            id = db.insert("theme", null, values);

            if (id <= -1) {
                throw new SQLException("Failed to insert row into " + uri);
            }

            returningUri = ThemeContract.CONTENT_URI;
        } else if (match == TIMES_CODE) {
            id = db.insert("times", null, values);

            if (id <= -1) {
                throw new SQLException("Failed to insert into " + uri);
            }

            returningUri = TimesContract.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        } else if (match == RESERVED_CODE_200) {
            throw new UnsupportedOperationException("Unsupported operation");
        } else if (match == RESERVED_CODE_400) {
            throw new UnsupportedOperationException("Unsupported Operation");
        } else {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Reached only after a successful insert, so each new row notifies observers of the
        // request URI.
        getContext().getContentResolver().notifyChange(uri, null);
        return returningUri;
    }

    @Override
    public boolean onCreate() {
        unfinishedQueryBuilder = new SQLiteQueryBuilder();
        unfinishedQueryBuilder.setTables("unfinished");

        sudokuQueryBuilder = new SQLiteQueryBuilder();
        sudokuQueryBuilder.setTables("sudoku");

        themeQueryBuilder = new SQLiteQueryBuilder();
        themeQueryBuilder.setTables("theme");

        timesQueryBuilder = new SQLiteQueryBuilder();
        timesQueryBuilder.setTables("times");

        removeAdQueryBuilder = new SQLiteQueryBuilder();
        removeAdQueryBuilder.setTables("isRemoveAd");

        // The matcher and dbHelper must exist before any query, insert, update or delete, since
        // each of those reads both.
        uriMatcher = buildUriMatcher();

        this.dbHelper = new DatabaseHelper(getContext());

        return false;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull final Uri uri,
                        final String[] projection,
                        final String selection,
                        final String[] selectionArgs,
                        final String sortOrder) {

        final SQLiteQueryBuilder queryBuilder;
        final Cursor cursor;

        final int match = uriMatcher.match(uri);

        if (match == UNFINISHED_CODE) {
            queryBuilder = unfinishedQueryBuilder;
        } else if (match == SUDOKU_CODE) {
            queryBuilder = sudokuQueryBuilder;
        } else if (match == THEME_CODE) {
            queryBuilder = themeQueryBuilder;
        } else if (match == TIMES_CODE) {
            queryBuilder = timesQueryBuilder;
        } else if (match == TIMES_ID_CODE) {
            // For a single times row the caller's selection and selectionArgs are ignored; the id
            // from the path is bound as an argument, so times/7 selects _id = 7.
            queryBuilder = timesQueryBuilder;

            // The row id is the last path segment of "times/#".
            cursor = queryBuilder.query(dbHelper.getReadableDatabase(),
                projection,
                "_id = ?",
                new String[] { uri.getLastPathSegment() },
                null,
                null,
                sortOrder);

            return cursor;
        } else {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // Directory paths pass the caller's selection, arguments and sort order through unchanged;
        // no grouping or having clause is used.
        cursor = queryBuilder.query(dbHelper.getReadableDatabase(),
            projection,
            selection,
            selectionArgs,
            null,
            null,
            sortOrder);

        return cursor;
    }

    @Override
    public int update(@NonNull final Uri uri,
                      final ContentValues values,
                      final String selection,
                      final String[] selectionArgs) {

        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        String tableName;

        final int rowsAffected;
        final int match = uriMatcher.match(uri);

        // Only unfinished and theme rows can be updated; sudoku and times throw, which limits
        // those rows to insert, query and delete.
        if (match == UNFINISHED_CODE) {
            tableName = "unfinished";
            rowsAffected = db.update(tableName, values, selection, selectionArgs);
        } else if (match == SUDOKU_CODE) {
            throw new UnsupportedOperationException("Operation not supported.");
        } else if (match == THEME_CODE) {
            tableName = "theme";
            rowsAffected = db.update(tableName, values, selection, selectionArgs);
        } else if (match == TIMES_CODE) {
            throw new UnsupportedOperationException("Update is not allowed for this uri: " + uri);
        } else {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // As with delete, observers are notified only when at least one row changed.
        if (rowsAffected != 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return rowsAffected;
    }
}
