/*
 * getInstance makes the shared AdManager on first use and returns that same object afterwards;
 * because it is synchronized on the class, two threads calling at once cannot each create one.
 */
package ads;

import android.content.Context;

/**
 * The app's interstitial ads. Nothing in the app loads one, so there is never an ad to show:
 * handleCallback reports false and the caller goes on at once.
 */
public final class AdManager {
    public static AdManager instance;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public boolean handleCallback(AdCallback callback) {
        return false;
    }
}
