/*
 * Reads and writes boolean flags in one private SharedPreferences file named by a string resource,
 * and looks up each key from a resource id.
 */
package valnolia;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnorix.sudokupro.R;

public final class AppSettings {
    public static final SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.settings_file_key), Context.MODE_PRIVATE);
    }

    public static final boolean getBoolean(int keyResId, Context context) {
        // The key is the string resource keyResId; a key that was never written reads as true.
        return AppSettings.getPreferences(context).getBoolean(context.getString(keyResId), true);
    }

    public static final void setBoolean(int keyResId, boolean value, Context context) {
        SharedPreferences preferences = AppSettings.getPreferences(context);
        String key = context.getString(keyResId);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        // commit() writes to disk synchronously on the calling thread before returning, unlike the
        // apply() that LayoutSettings uses.
        edit.commit();
    }
}
