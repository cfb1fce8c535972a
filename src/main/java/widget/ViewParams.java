/*
 * Holds a view's current theme, which starts as one built from the context and is replaced through
 * setTheme.
 */
package widget;

import android.content.Context;

import theme.Theme;

/**
 * The state of a ThemeableView, starting with the default theme.
 */
public class ViewParams {
    public Theme theme;

    public ViewParams(Context context) {
        theme = new Theme(context);
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }
}
