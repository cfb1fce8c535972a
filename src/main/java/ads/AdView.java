/*
 * Implemented by the ad's view; AdGestures calls exactly one of these methods per tap.
 */
package ads;

/**
 * A view showing an ad with a close mark.
 */
public interface AdView {
    void onAdClicked();

    void onCloseClicked();
}
