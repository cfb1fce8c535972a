/*
 * A mutable pair of x and y; the copy constructor makes an independent point, so moving the copy
 * leaves the original where it was.
 */
package app.cellanim;

/**
 * A point on the board view, in pixels.
 */
public class PointF2 {
    public float x;
    public float y;

    public PointF2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointF2(PointF2 other) {
        this(other.x, other.y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
