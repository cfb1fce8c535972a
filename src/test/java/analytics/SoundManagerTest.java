/*
 * Checks playback counts on the shadowed sound pool: one random grid sound per call while audio is
 * on, and no grid or splash playback once the audio setting is switched off.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.welnorix.sudokupro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import valnolia.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
    /**
     * All grid resources whose playbacks are summed, so the check holds whichever one a call
     * picks.
     */
    static final int[] GRIDS = {R.raw.grid1, R.raw.grid2, R.raw.grid3, R.raw.grid4,
            R.raw.grid5, R.raw.grid6, R.raw.grid7, R.raw.grid8};

    /**
     * Sums the recorded playbacks over every grid resource; a single call adds exactly one to this
     * total.
     */
    static int gridsPlayed(ShadowSoundPool pool) {
        int played = 0;
        for (int grid : GRIDS)
            played += pool.getResourcePlaybacks(grid).size();
        return played;
    }

    @Test
    public void playsAGridSoundUnlessAudioIsSwitchedOff() {
        Context context = RuntimeEnvironment.getApplication();
        SoundManager sounds = SoundManager.getInstance(context);
        ShadowSoundPool pool = shadowOf(sounds.soundPool);

        // The manager is one for the process, so earlier plays may be counted already.
        int before = gridsPlayed(pool);
        sounds.playRandomGrid(false);
        assertEquals(before + 1, gridsPlayed(pool));

        // From here both calls must add nothing, so each count is compared with its own value from
        // before.
        AppSettings.setBoolean(R.string.settings_audio, false, context);
        // Splash playbacks are counted first because earlier plays in the process may already be
        // recorded.
        int splashes = pool.getResourcePlaybacks(R.raw.splash).size();
        sounds.playRandomGrid(false);
        sounds.playSound("splash", false);
        assertEquals(before + 1, gridsPlayed(pool));
        assertEquals(splashes, pool.getResourcePlaybacks(R.raw.splash).size());
    }
}
