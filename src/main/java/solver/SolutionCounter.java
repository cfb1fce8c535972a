/*
 * Lazily creates a single shared instance in a synchronized static getter; canLoadAds always
 * answers true.
 */
package solver;

import android.content.Context;

/**
 * Whether ads may be requested. Ad removal is never bought here, so they may.
 */
public final class SolutionCounter {
    public static SolutionCounter instance;

    public static synchronized SolutionCounter getInstance(Context context) {
        if (instance == null) {
            instance = new SolutionCounter();
        }
        return instance;
    }

    public boolean canLoadAds() {
        return true;
    }
}
