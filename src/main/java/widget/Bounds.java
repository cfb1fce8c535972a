/*
 * Holds the four edges of a view's drawing area as public fields, and reports no desired width or
 * height: both getters always return null, so the view fills whatever size it is offered.
 */
package widget;

/**
 * The area a ThemeableView draws in, written during measure, and the size it would like.
 */
public class Bounds {
    public float left;
    public float top;
    public float right;
    public float bottom;

    /** The desired height, or null to fill the offered size. */
    public Float getHeight() {
        return null;
    }

    /** The desired width, or null to fill the offered size. */
    public Float getWidth() {
        return null;
    }
}
