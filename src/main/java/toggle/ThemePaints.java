/*
 * Creates the six paints a SwitchView draws with and colours them from a Theme. create sets up one
 * text paint as a template and copies it three times, so the three text paints share typeface and
 * size but hold separate colours. applyTheme can be called again later to recolour every paint
 * without rebuilding it.
 */
package toggle;

import android.content.Context;
import android.graphics.Paint;

import theme.Theme;

import util.ViewUtils;

/**
 * The paints of a SwitchView, sized from its track height. Without a theme they stay uncoloured
 * until applyTheme.
 */
public class ThemePaints {
    public static final float TEXT_TO_TRACK_RATIO = 0.3f;
    public static final float STROKE_WIDTH_DP = 1.0f;

    public Paint checkedTextPaint;
    public Paint uncheckedTextPaint;
    public Paint disabledTextPaint;
    public Paint uncheckedStrokePaint;
    public Paint checkedFillPaint;
    public Paint disabledFillPaint;

    public static ThemePaints create(Theme theme, Context context, float trackHeight) {
        ThemePaints paints = new ThemePaints();
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(ViewUtils.getTypeface(context));
        // Text height is 0.3 of the track height, so a 40-pixel track gives 12-pixel text.
        textPaint.setTextSize(trackHeight * TEXT_TO_TRACK_RATIO);
        // The Paint copy constructor copies the settings, so a colour set on one text paint leaves
        // the others unchanged.
        paints.checkedTextPaint = new Paint(textPaint);
        paints.uncheckedTextPaint = new Paint(textPaint);
        paints.disabledTextPaint = new Paint(textPaint);
        paints.uncheckedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paints.uncheckedStrokePaint.setStyle(Paint.Style.STROKE);
        // The width is cut down to whole pixels: at density 2.75, 1 dp becomes 2 pixels, not 2.75.
        paints.uncheckedStrokePaint.setStrokeWidth((int) ViewUtils.dpToPx(STROKE_WIDTH_DP, context));
        paints.checkedFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paints.disabledFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With a null theme the paints keep their default colour until applyTheme is called.
        if (theme != null)
            paints.applyTheme(theme);
        return paints;
    }

    /** The same slots as ButtonView: fill 10 with text 3, outline 8 with text 0, disabled 11 and 5. */
    public void applyTheme(Theme theme) {
        checkedTextPaint.setColor(theme.getColor(3));
        uncheckedTextPaint.setColor(theme.getColor(0));
        disabledTextPaint.setColor(theme.getColor(5));
        uncheckedStrokePaint.setColor(theme.getColor(8));
        checkedFillPaint.setColor(theme.getColor(10));
        disabledFillPaint.setColor(theme.getColor(11));
    }
}
