/*
 * Static helpers on packed ARGB color ints. One keeps the RGB channels and sets alpha to zero. The
 * other mixes two colors channel by channel with the same rounded interpolation.
 */
package analytics;

import android.graphics.Color;

public final class ColorUtils {
    public static final int toTransparent(int color) {
        return Color.argb(0, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static final int blend(int color1, int color2, float ratio) {
        return Color.argb(interpolate(Color.alpha(color1), Color.alpha(color2), ratio), interpolate(Color.red(color1), Color.red(color2), ratio), interpolate(Color.green(color1), Color.green(color2), ratio), interpolate(Color.blue(color1), Color.blue(color2), ratio));
    }

    /**
     * The mix is linear and rounded to the nearest integer: ratio 0 gives from and ratio 1 gives
     * to, so from 0, to 255 at ratio 0.5 gives 127.5, which rounds to 128.
     */
    public static final int interpolate(int from, int to, float ratio) {
        return Math.round(to * ratio + (from * (1.0f - ratio)));
    }
}
