/*
 * Forwards GestureDetector callbacks to SwipeSelectorView. A down ends any scroll, a scroll passes
 * its distance, a fling passes the drag distance and the horizontal velocity, and a single tap
 * goes to arrow-tap handling.
 */
package swipe.animation;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welnorix.sudokupro.view.swipeselector.SwipeSelectorView;

/**
 * Interpret scroll and fling gestures into view commands
 *
 */
public class SwipeGestureListener implements GestureDetector.OnGestureListener {
	
	public static final String TAG = "SwipeGestureListener";
	public SwipeSelectorView view;

	public SwipeGestureListener(SwipeSelectorView view) {
		this.view = view;
	}
	
    @Override
    public boolean onDown(MotionEvent e) {
    	view.onScrollEnd(e.getX(), e.getY());
		return true;
    }
    
	@Override
	public void onLongPress(MotionEvent e) {
	}
	
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    	float dx = e1.getX() - e2.getX();
    	// Converts pixels per second to the per-millisecond units Kinematics uses and flips the
    	// sign. For example, −1500 becomes 1.5.
    	float units = -velocityX / 1000;
    	view.onFling(dx, units, e1);
    	return true;
    }
    
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    	view.onScroll(distanceX, e1);
		return true;
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		view.onArrowTap(e.getX(), e.getY());
		return true;
	}
}
