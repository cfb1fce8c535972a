/*
 * Checks that a posted runnable removed before the looper runs never runs, whether it is removed
 * alone or by runnable and token.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeHandlerTest {

    @Test
    public void cancelledPostsDoNotRun() {
        SafeHandler handler = new SafeHandler(Looper.getMainLooper());
        int[] runs = new int[1];
        Runnable count = () -> runs[0]++;
        handler.post(count);
        handler.removeCallbacks(count);
        handler.post(count);
        handler.removeCallbacksWithToken(count, "token");
        handler.post(count);
        // Idling runs what is still queued; the first two posts were removed, so only the third
        // runs and the count ends at 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);
    }
}
