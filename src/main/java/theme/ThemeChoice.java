/*
 * Builds the list of selectable themes: the default from Theme's context constructor, then four
 * named palettes, two of them dark. Each palette passes its 18 colours in slot order, so the n-th
 * value fills slot n. Arrays.asList gives a fixed-size list, which ThemeStorage.loadTheme searches
 * by name.
 */
package theme;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * The themes the selector offers, the default first. Slot meanings are listed on Theme.
 */
public final class ThemeChoice {
    public static List<Theme> getChoice(Context context) {
        // Each call creates a new list and new Theme objects, so arrays are never shared between
        // callers.
        return Arrays.asList(
                new Theme(context),
                new Theme("Dark", true,
                        0xFFEEEEEE, 0xFFB0B0B0, 0xFF616161, 0xFF101010, 0xFF1E3A5F, 0xFF757575,
                        0xFFEF5350, 0xFF90CAF9, 0xFF9E9E9E, 0xFF424242, 0xFF64B5F6, 0xFF2C2C2C,
                        0xFF2A4F7A, 0xFF242424, 0xFF64B5F6, 0xFF1E1E1E, 0xFF000000, 0xFF121212),
                new Theme("Ocean", false,
                        0xFF0D2B36, 0xFF3E6470, 0xFF8FB3BF, 0xFFFFFFFF, 0xFFD6F1F5, 0xFF647F88,
                        0xFFC62828, 0xFF00796B, 0xFF5F8A96, 0xFFB7D3DA, 0xFF00838F, 0xFFDCE9EC,
                        0xFFA7E0E6, 0xFFEAF6F8, 0xFF00838F, 0xFFE0F2F4, 0xFF006064, 0xFFF4FBFC),
                new Theme("Forest", true,
                        0xFFE8F5E9, 0xFFA5C8A8, 0xFF4E6B52, 0xFF0B1F0E, 0xFF23402A, 0xFF7A907C,
                        0xFFFF6E6E, 0xFFA5D6A7, 0xFF81A784, 0xFF34503A, 0xFF81C784, 0xFF26352A,
                        0xFF2E5E35, 0xFF1F2E23, 0xFF66BB6A, 0xFF1C2B20, 0xFF0E1A11, 0xFF142218),
                new Theme("Rose", false,
                        0xFF3E2723, 0xFF795548, 0xFFBCAAA4, 0xFFFFFFFF, 0xFFFBE9E7, 0xFF8D7A73,
                        0xFFC62828, 0xFFAD1457, 0xFF8D6E63, 0xFFD7CCC8, 0xFFC2185B, 0xFFEDE3E0,
                        0xFFF8BBD0, 0xFFFFF3F0, 0xFFC2185B, 0xFFF5E9E6, 0xFFE8D5CF, 0xFFFFFAF8));
    }
}
