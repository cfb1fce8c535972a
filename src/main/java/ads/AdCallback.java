/*
 * Each method is an empty default. AdManager.handleCallback accepts an instance yet returns false
 * without invoking any of them.
 */
package ads;

import com.google.android.gms.ads.AdError;

/**
 * What an ad shown between two steps reports: dismissed (onAdDismissed,
 * onAdDismissedFullScreenContent), failed to show, an impression and shown. Callers override what
 * they wait for.
 */
public class AdCallback {
    public void onAdDismissed() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
