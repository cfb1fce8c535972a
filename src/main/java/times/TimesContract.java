package times;

import android.net.Uri;

import provider.ProviderContract;

/**
 * The "times" table keeps one row per won game; times/# is one row by _id.
 */
public class TimesContract {

    public static final Uri CONTENT_URI = ProviderContract.BASE_CONTENT_URI
            .buildUpon()
            .appendPath("times")
            .build();
}
