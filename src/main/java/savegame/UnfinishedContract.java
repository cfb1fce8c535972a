/*
 * Holds the names for storing unfinished games through a content provider: the table name, each
 * column name, and the MIME types for a single row and for a set of rows. UnfinishedGame and
 * UnfinishedStore use these constants for every read and write, so renaming one changes which
 * column they touch.
 */
package savegame;

import android.net.Uri;
import android.provider.BaseColumns;

public class UnfinishedContract {

    /**
     * Same text as TABLE_NAME.
     */
    public static final String UNFINISHED = "unfinished";

    public static final class UnfinishedColumns implements BaseColumns {

        public static final String VALIDATION = "validation";

        public static final String DIGIT_HIGHLIGHT = "digit_highlight";

        public static final String AUTOMATIC_PENCIL_REMOVAL = "automatic_pencil_removal";

        public static final String REMAINING_DIGIT_COUNT = "remaining_digit_count";

        public static final String DURATION = "duration";

        public static final String SUDOKU_STATE = "sudoku_state";

        public static final String DIFFICULTY = "difficulty";

        public static final String TIME_STARTED = "time_started";

        public static final String TIME_PAUSED = "time_paused";

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/com.example.sudokupro/unfinished";

        public static final String CONTENT_DIR_TYPE = "vnd.android.cursor.dir/com.example.sudokupro/unfinished";

        public static final String TABLE_NAME = "unfinished";

        /**
         * Built by appending TABLE_NAME as one path segment to the provider's base URI, so it
         * reads as the base URI followed by /unfinished.
         */
        public static final Uri CONTENT_URI = provider.ProviderContract.BASE_CONTENT_URI
                .buildUpon()
                .appendPath(TABLE_NAME)
                .build();
    }
}
