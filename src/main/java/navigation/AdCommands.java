/*
 * Two ad calls: a plain ad that reports through AdCallback, and a rewarded ad tied to a
 * PromptEvent.
 */
package navigation;

import ads.AdCallback;
import ads.PromptEvent;

/**
 * Shows an ad between two steps; false when none is shown, and the caller goes on at once.
 */
public interface AdCommands {
    boolean showAd(AdCallback callback);

    boolean showRewardedAd(PromptEvent event);
}
