/*
 * Turns GestureDetector callbacks into BoardListener calls by hit-testing each gesture's first
 * event against rectangles from BoardLayout, and reads the expanded flag and the item list from
 * BoardModel. Presses, scrolls and flings count only inside the visible strip. While the board is
 * collapsed, a press counts only on the corner square. Taps go to the corner square first, then to
 * items when the board is expanded.
 */
package board;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import theme.Theme;

public class GestureHandler implements GestureDetector.OnGestureListener {
    public BoardModel model;
    public BoardLayout layout;
    public BoardListener listener;

    public final PointF toPoint(MotionEvent event) {
        return new PointF(event.getX(), event.getY());
    }

    public final boolean hits(PointF point, RectF rect) {
        return contains(rect, point);
    }

    public final boolean contains(RectF rect, PointF point) {
        return rect.contains(point.x, point.y);
    }

    /** Index of the visible item under the point, or null if none. */
    public final Integer itemAt(PointF point) {
        // Walks indices in list order and returns the first item whose rectangle holds the point;
        // culled items have null bounds and are skipped.
        int index = 0;
        for (Theme item : this.model.getItems()) {
            RectF bounds = layout.itemBounds(index);
            if (bounds != null && hits(point, bounds)) {
                return index;
            }
            index++;
        }
        return null;
    }

    public GestureHandler(BoardModel model, BoardLayout layout, BoardListener listener) {
        this.model = model;
        this.layout = layout;
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // A null event skips both checks and still reports a press.
        if (motionEvent != null && !this.model.isExpanded()
                && hits(toPoint(motionEvent), this.layout.trailingBounds())
                && !hits(toPoint(motionEvent), this.layout.cornerSquare())) {
            return false;
        }
        if (motionEvent != null && !hits(toPoint(motionEvent), this.layout.trailingBounds())) {
            return false;
        }
        this.listener.onPress();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Horizontal speed must exceed 250 in either direction; the listener gets half, so -800
        // becomes -400.
        if (motionEvent != null && !(Math.abs(velocityX) <= 250.0f)
                && hits(toPoint(motionEvent), this.layout.trailingBounds())) {
            this.listener.onFling(velocityX / 2.0f);
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        boolean handled = false;
        if (motionEvent == null) {
            return false;
        }
        // The first event of the gesture decides, so a drag begun in the strip keeps scrolling
        // after leaving it.
        if (hits(toPoint(motionEvent), this.layout.trailingBounds())) {
            this.listener.onScroll(distanceX);
            handled = true;
        }
        return handled;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        if (motionEvent != null) {
            // The corner check runs first, so a tap there reports onCornerTap even where an item
            // overlaps it.
            if (hits(toPoint(motionEvent), this.layout.cornerSquare())) {
                this.listener.onCornerTap();
                return true;
            }
            if (this.model.isExpanded()) {
                Integer index = itemAt(toPoint(motionEvent));
                if (index != null) {
                    this.listener.onItemTap(index);
                    return true;
                }
            }
        }
        return false;
    }
}
