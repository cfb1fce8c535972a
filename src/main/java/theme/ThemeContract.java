/*
 * Names the theme table's URI and its only column, which ThemeStorage uses both to query and to
 * save.
 */
package theme;

import android.net.Uri;

import provider.ProviderContract;

/**
 * The "theme" table holds the name of the chosen theme.
 */
public class ThemeContract {

    public static final String NAME = "name";

    public static final Uri CONTENT_URI = ProviderContract.BASE_CONTENT_URI
            .buildUpon()
            .appendPath("theme")
            .build();
}
