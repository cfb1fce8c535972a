/*
 * A named colour palette read by slot, plus a dark flag. Equality covers the name, the flag and
 * every colour, and copy gives a theme that owns its own array.
 */
package theme;

import android.content.Context;

import java.util.Arrays;

/**
 * A named set of colours, read by slot with getColor(int). Slots:
 * 0 primary foreground (text, icons), 1 secondary foreground (arrows, counts),
 * 2 board grid lines, 3 foreground on the accent fill, 4 highlighted cells,
 * 5 disabled foreground, 6 errors (conflicting cells), 7 digits the player entered,
 * 8 outline, 9 inactive track (slider), 10 accent fill, 11 disabled background,
 * 12 selected cell, 13 card surface (text ad), 14 logo circle, 15 theme strip,
 * 16 window and system bars, 17 main background (also marks drawn on the accent).
 */
public class Theme {
    public static final String DEFAULT_NAME = "Light";
    /**
     * One opaque ARGB value per slot, 18 in all, in slot order from 0 to 17.
     */
    public static final int[] DEFAULT_COLORS = {
            0xFF212121, 0xFF616161, 0xFF9E9E9E, 0xFFFFFFFF, 0xFFE3F2FD, 0xFF888888,
            0xFFD32F2F, 0xFF1565C0, 0xFF757575, 0xFFBDBDBD, 0xFF1976D2, 0xFFE8E8E8,
            0xFFBBDEFB, 0xFFF5F5F5, 0xFF1976D2, 0xFFEEEEEE, 0xFFE0E0E0, 0xFFFFFFFF};

    public final String name;
    public final boolean dark;
    /**
     * Holds the array that was passed in, not a copy; every default theme shares DEFAULT_COLORS
     * itself.
     */
    public final int[] colors;

    /** The default theme. */
    public Theme(Context context) {
        // Every theme built this way gets the same name, flag and array.
        this(DEFAULT_NAME, false, DEFAULT_COLORS);
    }

    public Theme(String name, boolean dark, int... colors) {
        this.name = name;
        this.dark = dark;
        this.colors = colors;
    }

    public int getColor(int index) {
        // Index must run from 0 to colors.length - 1; anything else throws
        // ArrayIndexOutOfBoundsException.
        return colors[index];
    }

    public String getName() {
        return name;
    }

    public boolean isDark() {
        return dark;
    }

    public Theme copy() {
        // clone gives the copy its own array, so changes to the copy leave this theme untouched.
        return new Theme(name, dark, colors.clone());
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Theme))
            return false;
        Theme theme = (Theme) other;
        return name.equals(theme.name) && dark == theme.dark && Arrays.equals(colors, theme.colors);
    }

    @Override
    public int hashCode() {
        // dark is left out of the hash, which still gives equal themes equal hashes.
        return name.hashCode() * 31 + Arrays.hashCode(colors);
    }
}
