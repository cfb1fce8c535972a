/*
 * Has a single abstract method, so a lambda can take the RewardItem.
 */
package ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Told when a rewarded ad has been watched to its end.
 */
public interface PromptEvent {
    void onUserEarnedReward(RewardItem reward);
}
