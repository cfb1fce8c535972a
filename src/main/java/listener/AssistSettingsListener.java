/*
 * Callback that receives the three assist switches, each as on or off.
 */
package listener;

/**
 * Receives the assists chosen in the leaderboard's assists prompt.
 */
public interface AssistSettingsListener {
    void onApply(boolean showSameDigits, boolean showRemainingDigits, boolean autoPencil);
}
