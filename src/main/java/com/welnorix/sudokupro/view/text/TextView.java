/*
 * A text view that sets the typeface from ViewUtils at construction and takes its colours from a
 * Theme. When highlighted it uses theme colour 10 as the background and colour 3 as the text;
 * otherwise the background is transparent and the text uses colour 0.
 */
package com.welnorix.sudokupro.view.text;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import theme.Theme;
import theme.Themeable;

import util.ViewUtils;

public class TextView extends AppCompatTextView implements Themeable {

    public static final String TAG = "TextView";
    public Theme theme;
    public boolean highlighted;

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // Reapplies colours through setTheme with the stored theme, so a theme must already be
        // set, because setColor reads colours from it.
        setTheme(theme);
    }

    @Override
    public void setTheme(Theme theme) {
        this.theme = theme;
        setColor(theme);
    }

    private void setColor(Theme theme) {
        if (highlighted) {
            setBackgroundColor(theme.getColor(10));
            setTextColor(theme.getColor(3));
        } else {
            setBackgroundColor(Color.TRANSPARENT);
            setTextColor(theme.getColor(0));
        }
    }

    private void init() {
        // The font is fixed at construction, while colours are applied whenever setTheme runs.
        setTypeface(ViewUtils.getTypeface(getContext()));
        if (theme != null)
            setColor(theme);
    }
}
