/*
 * Scrolls a SwipeSelectorView by running AnimationTask threads over Kinematics curves and passing
 * the view the change in position since the previous update. fling decelerates evenly to rest at a
 * destination. flingAndSettle and wobble split a move into timed phases, and each phase's finish
 * listener starts the next one through animate. Each entry point cancels the current task and
 * resets lastPosition to 0, so positions are relative to where that move began. Callbacks run on
 * the task thread.
 */
package swipe.animation;

import com.welnorix.sudokupro.view.swipeselector.SwipeSelectorView;

import swipe.animation.AnimationTask.FinishListener;

public class SwipeAnimator implements AnimationTask.ValueListener {	
	public static final int DEFAULT_SPAN = 440;
	public static final int CYCLE_MS = 360;
	public static final String TAG = "SwipeAnimator";

	public float targetPosition, lastPosition;
	public SwipeSelectorView view;
	public AnimationTask animator;
	public int span;
	
	public SwipeAnimator(SwipeSelectorView view) {
		this.span = DEFAULT_SPAN;
		this.animator = null;
		this.view = view;
	}

	/**
	 * Scroll the view by the change since the last value
	 * @param value new position
	 */
	@Override
	public void onValueChanged(float value) {
		// Scrolling by deltas lets the final snap in a finish listener absorb any drift, so the
		// total moved ends exactly on the target.
		view.scrollByDelta(value - lastPosition);
		lastPosition = value;
	}
	
	/**
	 * Accelerate toward the target position for half the span, then decelerate to reach it
	 * @param relativeTarget target value relative to the current position
	 */
	public void flingAndSettle(final float relativeTarget) {
		// As in fling.
		cancel();
		targetPosition = 0;
		lastPosition = 0;
		
		// With the default span of 440, each phase lasts 220 ms. A relativeTarget of 100 speeds up
		// from 0 to 50, then slows to zero speed exactly at 100 after another 220 ms.
		long halfSpan = this.span/2;
		float halfTarget = relativeTarget/2;
		final long startTime = System.currentTimeMillis();
		final long stop = startTime + halfSpan;
		final long back = stop + halfSpan;
		final float relativeStart = 0;
		
		float acceleration = Kinematics.accelerationForDistance(halfTarget, relativeStart, relativeStart, halfSpan);		
		
		final Kinematics start = new Kinematics();
		start.setAcceleration(acceleration);

		final Kinematics stopping = new Kinematics();
		stopping.setAcceleration(-acceleration);
		stopping.setStartPosition(halfTarget);
		stopping.setStartVelocity(start.velocityAt(halfSpan));

		final FinishListener endListener = new FinishListener() {
			
			@Override
			public void onFinished() {
				onValueChanged(relativeTarget);
			}
		};
		
		final FinishListener fingerUpListener = new AnimationTask.FinishListener() {
			
			@Override
			public void onFinished() {
				animate(stop, back, stopping, endListener);
			}
		};
		this.animate(startTime, stop, start, fingerUpListener);		
	}
	
	public void wobble(float range) {
		// As in fling.
		cancel();
		targetPosition = 0;
		lastPosition = 0;		
		
		float halfRange = range / 2;
		float relativeStart = 0;
		final long startTime = System.currentTimeMillis();
		// Traced for range 10: the view reaches 5 at 90 ms, peaks at 10 at 180 ms, is back at 5 at
		// 270 ms, and ends at rest on 0 at 360 ms.
		final long stopOne = startTime + 90;
		final long stopThree = startTime + 360;
		final long stopTwo = stopThree - 90;
		
		float acceleration = Kinematics.accelerationForDistance(halfRange, relativeStart, 0, 90);

		final Kinematics start = new Kinematics();
		start.setAcceleration(acceleration);

		final Kinematics stopping = new Kinematics();
		stopping.setAcceleration(-acceleration);
		stopping.setStartPosition(halfRange);
		stopping.setStartVelocity(start.velocityAt(
				90));
		
		final Kinematics settle = new Kinematics();
		settle.setAcceleration(acceleration);
		// Stopping's velocity at 180 ms works out to the negative of start's final speed, so the
		// last 90 ms mirror the first.
		settle.setStartVelocity(stopping.velocityAt(180));
		settle.setStartPosition(halfRange);

		final FinishListener endListener = new FinishListener() {
			
			@Override
			public void onFinished() {
				onValueChanged(targetPosition);
			}
		};
		
		final AnimationTask.FinishListener settleListener = new AnimationTask.FinishListener() {
			
			@Override
			public void onFinished() {
				animate(stopTwo, stopThree, settle, endListener);
			}
		};
		
		final AnimationTask.FinishListener stopListener = new AnimationTask.FinishListener() {
			
			@Override
			public void onFinished() {
				animate(stopOne, stopTwo, stopping, settleListener);
			}
		};
		
		animate(startTime, stopOne, start, stopListener);		
	}
	
	/**
	 * Start animating for a distance from a given velocity
	 * @param startVelocity Starting velocity
	 * @param relativeDestination Movement at which the velocity reaches zero
	 */
	public void fling(final float startVelocity, float relativeDestination) {
		// Stops any running task before lastPosition is reset, so only one thread feeds deltas to
		// the view.
		cancel();
		targetPosition = 0;
		lastPosition = 0;
		
		final long startTime = System.currentTimeMillis();
		// Example: startVelocity 2 and relativeDestination 400 give (0 − 4) / 800 = −0.005, so
		// timeToReach(0) is 400 ms.
		float acceleration = Kinematics.decelerationFromSpeeds(startVelocity, 0, relativeDestination, targetPosition);

		final Kinematics anim = new Kinematics();
		anim.setAcceleration(acceleration);
		anim.setStartVelocity(startVelocity);
		anim.setStartPosition(targetPosition);
		
		// timeToReach truncates to whole milliseconds, and the finish listener snaps to the
		// destination to cover the remainder.
		final long stopTime = startTime + anim.timeToReach(0);
		animator = new AnimationTask(startTime, stopTime, anim);
		animator.setListener(this);
		
		final float relativeFinalPosition = relativeDestination;
		AnimationTask.FinishListener listener = new AnimationTask.FinishListener() {
			
			@Override
			public void onFinished() {
				onValueChanged(relativeFinalPosition);
			}
		};
		
		animator.setFinishListener(listener);
		new Thread(animator).start();
	}
	
	public void cancel() {
		if(animator != null) {
			animator.cancel();
		}
	}
	
	public boolean isAnimating() {
		if(animator == null) {
			return false;
		} else {
			return animator.isRunning();
		}
	}
	
	public void setSpan(int span) {
		this.span = span;
	}
	
	public void animate(long startTime, long stopTime, Kinematics range, FinishListener listenter) {
		// When called from a finish listener, this cancels the task that is just finishing, which
		// has already left its loop.
		cancel();
		this.animator = new AnimationTask(startTime, stopTime, range);
		animator.setListener(this);
		animator.setFinishListener(listenter);
		new Thread(animator).start();		
	}
}
