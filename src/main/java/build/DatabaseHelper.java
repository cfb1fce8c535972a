/*
 * Creates the app's SQLite schema: unfinished games with board text, clock fields and assist
 * flags, generated puzzles by difficulty, themes, recorded times, and a table that holds only an
 * id. FLAGS is spliced into both the unfinished and the times tables, so a saved game and its
 * recorded result have the same four assist columns.
 */
package build;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The tables behind com.welnorix.sudokupro.data.DataProvider. Flags are INTEGER 1 or 0, times and
 * durations INTEGER milliseconds.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "sudoku.db";
    public static final int DATABASE_VERSION = 1;

    /**
     * Has no leading comma, so each CREATE statement adds ", " before splicing it in; each flag
     * defaults to 0 when an insert leaves it out.
     */
    public static final String FLAGS = "digit_highlight INTEGER NOT NULL DEFAULT 0, "
            + "automatic_pencil_removal INTEGER NOT NULL DEFAULT 0, "
            + "remaining_digit_count INTEGER NOT NULL DEFAULT 0, "
            + "validation INTEGER NOT NULL DEFAULT 0";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file does not yet exist, so the
        // tables are created once.
        db.execSQL("CREATE TABLE unfinished (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "difficulty TEXT NOT NULL, sudoku_state TEXT NOT NULL, "
                + "time_started INTEGER NOT NULL DEFAULT 0, time_paused INTEGER NOT NULL DEFAULT 0, "
                + "duration INTEGER NOT NULL DEFAULT 0, " + FLAGS + ")");
        db.execSQL("CREATE TABLE sudoku (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "sudoku_string TEXT NOT NULL, difficulty INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE theme (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE times (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "difficulty TEXT NOT NULL, duration INTEGER NOT NULL, date INTEGER NOT NULL, " + FLAGS + ")");
        db.execSQL("CREATE TABLE isRemoveAd (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
