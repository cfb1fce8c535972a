/*
 * Persists optional board layout values, a float bias and an integer width and height, in a
 * private preferences file separate from the app settings. Absence is modeled as null both ways:
 * reads return null for a missing key, and writes with null remove the key. The named accessors
 * resolve their keys from string resources and hand them to the generic read and write helpers.
 */
package valnolia;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnorix.sudokupro.R;

public final class LayoutSettings {
    public static final SharedPreferences getPreferences(Context context) {
        // The file name comes from a string resource, so every caller shares one file.
        return context.getSharedPreferences(context.getString(R.string.layout_settings_file_key), Context.MODE_PRIVATE);
    }

    public static final Float readFloat(Context context, String key) {
        SharedPreferences preferences = LayoutSettings.getPreferences(context);
        // contains is checked first because getFloat returns its 0.0f default for a missing key,
        // which would look the same as a stored 0. getFloat throws ClassCastException if the key
        // holds another type.
        return !preferences.contains(key) ? null : Float.valueOf(preferences.getFloat(key, 0.0f));
    }

    public static final Integer readInt(Context context, String key) {
        SharedPreferences preferences = LayoutSettings.getPreferences(context);
        // Same rule as readFloat: a stored 0 returns 0 and an absent key returns null.
        return !preferences.contains(key) ? null : Integer.valueOf(preferences.getInt(key, 0));
    }

    public static final Float getBoardBias(Context context) {
        return LayoutSettings.readFloat(context, context.getString(R.string.layout_settings_board_bias));
    }

    public static final Integer getHeight(Context context) {
        return LayoutSettings.readInt(context, context.getString(R.string.layout_settings_height));
    }

    public static final Integer getWidth(Context context) {
        return LayoutSettings.readInt(context, context.getString(R.string.layout_settings_width));
    }

    public static final void writeFloat(Context context, String key, Float value) {
        SharedPreferences.Editor editor = LayoutSettings.getPreferences(context).edit();
        if (value != null) {
            editor.putFloat(key, value.floatValue());
        } else {
            // A null value deletes the key, so the next readFloat returns null rather than an old
            // number.
            editor.remove(key);
        }
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a read right after this sees the new value.
        editor.apply();
    }

    public static final void writeInt(Context context, String key, Integer value) {
        SharedPreferences.Editor editor = LayoutSettings.getPreferences(context).edit();
        if (value != null) {
            editor.putInt(key, value.intValue());
        } else {
            editor.remove(key);
        }
        editor.apply();
    }

    public static final void setBoardBias(Context context, Float bias) {
        LayoutSettings.writeFloat(context, context.getString(R.string.layout_settings_board_bias), bias);
    }

    public static final void setHeight(Context context, Integer height) {
        LayoutSettings.writeInt(context, context.getString(R.string.layout_settings_height), height);
    }

    public static final void setWidth(Context context, Integer width) {
        LayoutSettings.writeInt(context, context.getString(R.string.layout_settings_width), width);
    }
}
