/*
 * Shared by AdBounds, which takes the strip's height from the paint's text size, and AdDrawer,
 * which measures, colours and draws the text with that same paint; a null text draws nothing.
 */
package ads;

import android.content.Context;
import android.graphics.Paint;

import widget.ViewParams;

/**
 * The ad's text and the paint it is measured and drawn with.
 */
public class AdParams extends ViewParams {
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text;

    public AdParams(Context context) {
        super(context);
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
