/*
 * Holds content URIs for the provider's tables; SudokuTable's URI is the base URI with the segment
 * sudoku appended.
 */
package sudoku;

import android.net.Uri;

import provider.ProviderContract;

public class Contracts {

    /**
     * Generated puzzles waiting to be played: columns sudoku_string and difficulty (level 0 to 5).
     */
    public static final class SudokuTable {

        public static final Uri CONTENT_URI = ProviderContract.BASE_CONTENT_URI
                .buildUpon()
                .appendPath("sudoku")
                .build();
    }
}
