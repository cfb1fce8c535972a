/*
 * Reads and writes int settings in the app's shared preferences, first turning a string resource
 * id into the key.
 */
package prefs;

import android.content.Context;

import com.welnorix.sudokupro.AppUtilsKt;

/**
 * Whole numbers kept in the app's variables file, keyed by a string resource.
 */
public final class IntPrefs {

    /**
     * A key that was never written reads as 0.
     */
    public static int getInt(int keyResId, Context context) {
        return AppUtilsKt.getPreferences(context).getInt(context.getString(keyResId), 0);
    }

    public static void putInt(int keyResId, int value, Context context) {
        // apply writes to disk in the background, but a getInt right after it already sees the new
        // value.
        AppUtilsKt.getPreferences(context).edit().putInt(context.getString(keyResId), value).apply();
    }
}
