/*
 * Checks stored settings under Robolectric. Boolean app settings read true until set, and keep a
 * stored false without touching other keys. Layout sizes and the board bias are null until set,
 * and each is stored separately. The last-closed timestamp reads 0 until saved. The difficulty
 * selector's stored int maps to a Difficulty.
 */
package valnolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.welnorix.sudokupro.AppUtilsKt;
import com.welnorix.sudokupro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import difficulty.Difficulty;
import prefs.IntPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    public final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsKeepTheirValues() {
        assertTrue(AppSettings.getBoolean(R.string.settings_audio, context));
        AppSettings.setBoolean(R.string.settings_audio, false, context);
        assertFalse(AppSettings.getBoolean(R.string.settings_audio, context));
        // Changing the audio setting leaves the time counter at its default.
        assertTrue(AppSettings.getBoolean(R.string.settings_time_counter, context));

        assertNull(LayoutSettings.getWidth(context));
        LayoutSettings.setWidth(context, 300);
        LayoutSettings.setBoardBias(context, 0.25f);
        assertEquals(Integer.valueOf(300), LayoutSettings.getWidth(context));
        assertEquals(Float.valueOf(0.25f), LayoutSettings.getBoardBias(context));
        // Setting the width leaves the height unset.
        assertNull(LayoutSettings.getHeight(context));

        // 0 means no timestamp was saved yet; after a save it must be positive.
        assertEquals(0, AppUtilsKt.getLastClosedTimestamp(context));
        AppUtilsKt.saveLastClosedTimestamp(context);
        assertTrue(AppUtilsKt.getLastClosedTimestamp(context) > 0);
    }

    @Test
    public void selectedDifficultyIsKeptAsItsIndex() {
        // With nothing stored, the selected difficulty is VERY_EASY.
        assertEquals(Difficulty.VERY_EASY, AppUtilsKt.getDifficulty(context));
        IntPrefs.putInt(R.string.selector_difficulty, 3, context);
        assertEquals(3, IntPrefs.getInt(R.string.selector_difficulty, context));
        // The stored int is an index, and 3 selects HARD.
        assertEquals(Difficulty.HARD, AppUtilsKt.getDifficulty(context));
        IntPrefs.putInt(R.string.selector_difficulty, 9, context);
        // An index beyond the known levels, such as 9, gives NONE.
        assertEquals(Difficulty.NONE, AppUtilsKt.getDifficulty(context));
    }
}
