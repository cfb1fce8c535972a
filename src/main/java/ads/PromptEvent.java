package ads;

/**
 * Told when a rewarded ad has been watched to its end.
 */
public interface PromptEvent {
    void onUserEarnedReward(e5.b_2 reward);
}
