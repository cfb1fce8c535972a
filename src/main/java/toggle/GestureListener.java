/*
 * Passes taps on to a SwitchView: onDown accepts every touch, and onSingleTapUp hands the tap
 * point to handleTap.
 */
package toggle;

import android.view.MotionEvent;

import com.welnorix.sudokupro.view.switchview.SwitchView;

import widget.GestureHandler;

/**
 * Takes every touch and flips the switch on a tap.
 */
public class GestureListener extends GestureHandler {
    public final SwitchView view;

    public GestureListener(SwitchView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        view.handleTap(e.getX(), e.getY());
        return true;
    }
}
