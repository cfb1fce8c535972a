/*
 * Checks that theme storage gives the default Theme until a name is saved, returns the saved theme
 * by its name, and falls back to the default when the stored name matches no theme in the choice.
 */
package storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import theme.Theme;
import theme.ThemeChoice;

@RunWith(RobolectricTestRunner.class)
public class ThemeStorageTest {

    @Test
    public void chosenThemeIsSavedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(new Theme(context), ThemeStorage.loadTheme(context));
        Theme dark = ThemeChoice.getChoice(context).get(1);
        ThemeStorage.saveThemeOnDisk(context, "Ocean");
        // This later save overwrites the earlier name.
        ThemeStorage.saveThemeOnDisk(context, dark.getName());
        assertEquals(dark.getName(), ThemeStorage.getThemeName(context));
        assertEquals(dark, ThemeStorage.loadTheme(context));
        // A stored name that matches no offered theme gives the default again.
        ThemeStorage.saveThemeOnDisk(context, "Retired");
        assertEquals(new Theme(context), ThemeStorage.loadTheme(context));
    }
}
