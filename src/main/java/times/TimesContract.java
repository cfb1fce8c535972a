/*
 * Column names and URI for recorded game results. DIFFICULTY, DURATION and DATE describe the game,
 * and the four remaining columns hold the assist settings. CONTENT_URI is the base URI with the
 * segment times appended.
 */
package times;

import android.net.Uri;

import provider.ProviderContract;

/**
 * The "times" table keeps one row per won game; times/# is one row by _id. The assist flags are
 * 1 or 0.
 */
public class TimesContract {

    public static final String DIFFICULTY = "difficulty";
    public static final String DURATION = "duration";
    public static final String DATE = "date";
    public static final String DIGIT_HIGHLIGHT = "digit_highlight";
    public static final String REMAINING_DIGIT_COUNT = "remaining_digit_count";
    public static final String AUTOMATIC_PENCIL_REMOVAL = "automatic_pencil_removal";
    public static final String VALIDATION = "validation";

    public static final Uri CONTENT_URI = ProviderContract.BASE_CONTENT_URI
            .buildUpon()
            .appendPath("times")
            .build();
}
