/*
 * Root content URI, which each table contract extends with one path segment.
 */
package provider;

import android.net.Uri;

/**
 * The address of the app's content provider, com.welnorix.sudokupro.data.DataProvider.
 */
public class ProviderContract {

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://com.welnorix.sudokupro");
}
