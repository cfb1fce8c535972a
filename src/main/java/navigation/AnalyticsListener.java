/*
 * Passes a named analytics event and its Bundle of parameters to the host.
 */
package navigation;

import android.os.Bundle;

public interface AnalyticsListener {
    void logEvent(String eventName, Bundle params);
}
