/*
 * Hit-tests each single tap, in the view's coordinates, against AdBounds.isOnClose, which rebuilds
 * the close square from the current edges, and forwards the result to AdView; both handlers return
 * true to mark the event consumed.
 */
package ads;

import android.view.MotionEvent;

import widget.GestureHandler;

/**
 * A tap on the close area closes the ad; a tap anywhere else clicks it.
 */
public class AdGestures extends GestureHandler {
    public final AdBounds bounds;
    public final AdView view;

    public AdGestures(AdBounds bounds, AdView view) {
        this.bounds = bounds;
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (bounds.isOnClose(e.getX(), e.getY()))
            view.onCloseClicked();
        else
            view.onAdClicked();
        return true;
    }
}
