/*
 * Saves and restores the player's theme by name through the app's content provider. getThemeName
 * queries the theme table, and loadTheme matches that name against ThemeChoice. saveThemeOnDisk
 * updates the existing row, or inserts one when the table has none.
 */
package storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import theme.Theme;
import theme.ThemeChoice;
import theme.ThemeContract;

/**
 * Keeps the name of the chosen theme in the provider's theme table, one row at most.
 */
public final class ThemeStorage {

    /**
     * The saved theme among ThemeChoice, or the default one when none is saved or the name is
     * not offered any more.
     */
    public static Theme loadTheme(Context context) {
        String name = getThemeName(context);
        // Themes are matched by name alone, so a saved name picks up the colours ThemeChoice
        // currently gives that theme.
        for (Theme theme : ThemeChoice.getChoice(context)) {
            if (theme.getName().equals(name)) {
                return theme;
            }
        }
        return new Theme(context);
    }

    public static String getThemeName(Context context) {
        Cursor cursor = context.getContentResolver().query(ThemeContract.CONTENT_URI,
                new String[]{ThemeContract.NAME}, null, null, null);
        // The default name stays when the query returns null or no rows.
        String name = Theme.DEFAULT_NAME;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row is read; column 0 is NAME, the one projected column.
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }

    public static void saveThemeOnDisk(Context context, String name) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(ThemeContract.NAME, name);
        // update returns the number of rows changed. A result of 0 means no row exists yet, so the
        // first save inserts and later saves overwrite.
        if (resolver.update(ThemeContract.CONTENT_URI, values, null, null) == 0) {
            resolver.insert(ThemeContract.CONTENT_URI, values);
        }
    }
}
