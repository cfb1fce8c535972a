/*
 * Paints the ad from the edges of AdBounds and the theme of AdParams, reusing one Paint for the
 * fill, the outline and the cross.
 */
package ads;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import theme.Theme;

import widget.Drawer;

/**
 * Draws a rounded card (13) with an outline (8), the text (0) centred left of the close area, and
 * the close mark as a cross (1).
 */
public class AdDrawer extends Drawer {
    public final AdParams params;
    public final AdBounds bounds;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdDrawer(AdParams params, AdBounds bounds) {
        this.params = params;
        this.bounds = bounds;
    }

    @Override
    public void draw(Canvas canvas) {
        Theme theme = params.getTheme();
        RectF card = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
        // Corner radius is a quarter of the card's height and the outline width a quarter of that:
        // height 40 gives radius 10 and stroke 2.5.
        float r = card.height() / 4f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(theme.getColor(13));
        canvas.drawRoundRect(card, r, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 4f);
        paint.setColor(theme.getColor(8));
        canvas.drawRoundRect(card, r, r, paint);

        RectF close = bounds.closeBounds();
        // The cross covers the middle third of the close square and keeps the outline's stroke
        // style and width: a 40 pixel square gives lines from 13.3 to 26.7.
        float inset = close.height() / 3f;
        paint.setColor(theme.getColor(1));
        canvas.drawLine(close.left + inset, close.top + inset, close.right - inset, close.bottom - inset, paint);
        canvas.drawLine(close.left + inset, close.bottom - inset, close.right - inset, close.top + inset, paint);

        String text = params.getText();
        if (text != null) {
            Paint textPaint = params.getTextPaint();
            Rect ink = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), ink);
            textPaint.setColor(theme.getColor(0));
            // Subtracting ink.left and ink.bottom positions the measured glyph box itself, centred
            // between the card's left edge and the close square, and centred vertically on the
            // card.
            canvas.drawText(text, (card.left + close.left - ink.width()) / 2f - ink.left,
                    card.centerY() + ink.height() / 2f - ink.bottom, textPaint);
        }
    }
}
