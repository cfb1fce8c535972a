// Stand-in for Google Mobile Ads' MobileAds: ads here are blank and load at once, so there is
// nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    /** Starts the ads library; nothing to start here. */
    public static void initialize(Context context) {
    }

    /** A setting of the ads library; blank ads show nothing it would change. */
    public static void m(boolean value) {
    }
}
