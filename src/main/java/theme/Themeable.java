/*
 * Getter and setter pair through which BasePrompt pushes a theme into views.
 */
package theme;

/**
 * A view or model that is coloured from a Theme.
 */
public interface Themeable {
    Theme getTheme();

    void setTheme(Theme theme);
}
