/*
 * Static helpers over the app's private SharedPreferences file, whose name comes from a string
 * resource. saveLastClosedTimestamp stores the current time under a resource key that
 * getLastClosedTimestamp reads back. getDifficulty maps a stored integer to a Difficulty, and the
 * dp and px helpers delegate to ViewUtils.
 */
package com.welnorix.sudokupro;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import difficulty.Difficulty;

import util.ViewUtils;
import prefs.IntPrefs;

public final class AppUtilsKt {
    public static final long getLastClosedTimestamp(@NonNull final Context context) {
        // Gives 0 when saveLastClosedTimestamp has never run, so 0 means no close has been
        // recorded.
        return getPreferences(context).getLong(
            context.getString(R.string.app_last_closed_timestamp), 0L);
    }

    public static final float pxToDp(final float px, @NonNull final Context context) {
        return ViewUtils.pxToDp(px, context);
    }

    public static final float dpToPx(final float dp, @NonNull final Context context) {
        return ViewUtils.dpToPx(dp, context);
    }

    @NonNull
    public static final String getGooglePlayPackage(@NonNull final Context context) {
        return context.getString(R.string.google_play_package);
    }

    @NonNull
    public static final Difficulty getDifficulty(@NonNull final Context context) {
        final int difficulty = IntPrefs.getInt(R.string.selector_difficulty, context);

        // Indexes 0 to 5 map in order from VERY_EASY to TOO_HARD; for example 3 gives HARD, while
        // 6 or -1 falls through to NONE.
        if (difficulty == 0) {
            return Difficulty.VERY_EASY;
        } else if (difficulty == 1) {
            return Difficulty.EASY;
        } else if (difficulty == 2) {
            return Difficulty.MEDIUM;
        } else if (difficulty == 3) {
            return Difficulty.HARD;
        } else if (difficulty == 4) {
            return Difficulty.VERY_HARD;
        } else if (difficulty == 5) {
            return Difficulty.TOO_HARD;
        } else {
            return Difficulty.NONE;
        }
    }

    @NonNull
    public static final String getPreferencesFileName(@NonNull final Context context) {
        return context.getString(R.string.variables_file_key);
    }

    @NonNull
    public static final SharedPreferences getPreferences(@NonNull final Context context) {
        // MODE_PRIVATE keeps the file readable only by this app; both timestamp helpers reach the
        // file through this call, so they always use the same file.
        return context.getSharedPreferences(getPreferencesFileName(context), Context.MODE_PRIVATE);
    }

    public static final void saveLastClosedTimestamp(@NonNull final Context context) {
        final SharedPreferences prefs = getPreferences(context);
        final String lastClosedTimestampKey = context.getString(R.string.app_last_closed_timestamp);
        final long timestamp = System.currentTimeMillis();

        final SharedPreferences.Editor editor = prefs.edit();

        editor.putLong(lastClosedTimestampKey, timestamp);
        // commit writes synchronously before returning, unlike apply, so the timestamp is stored
        // even if the process ends right after this call.
        editor.commit();
    }
}
