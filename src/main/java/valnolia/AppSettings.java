package valnolia;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnorix.sudokupro.R;

public final class AppSettings {
    public static final SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.settings_file_key), 0);
    }

    public static final boolean getBoolean(int i, Context context) {
        // The key is the string resource i; a key that was never written reads as true.
        return AppSettings.getPreferences(context).getBoolean(context.getString(i), true);
    }

    public static final void setBoolean(int i, boolean value, Context context) {
        SharedPreferences preferences = AppSettings.getPreferences(context);
        String string = context.getString(i);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(string, value);
        // commit() writes synchronously on the calling thread, unlike apply() in LayoutSettings;
        // its success result is ignored.
        edit.commit();
    }
}
