/*
 * Steps a Kinematics curve in real time on whichever thread runs it. A busy loop reads the wall
 * clock, hands the position for the time elapsed since startTime to the ValueListener at most once
 * per 16 ms, and calls the FinishListener once the clock passes endTime. The volatile cancelled
 * flag lets another thread stop the loop and blocks further dispatch, and a cancelled task never
 * calls its finish listener.
 */
package swipe.animation;

/**
 * Update position according to a kinematics object
 *
 */
public class AnimationTask implements Runnable {
	public long startTime;
	public long endTime;
	public Kinematics kinematics;
	public volatile boolean cancelled;
	public volatile boolean running;
	public ValueListener listener;
	public FinishListener finishListener;
	
	public AnimationTask(long startTime, long endTime, Kinematics kinematics) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.kinematics = kinematics;
		this.cancelled = false;
		this.running = false;
		this.listener = null;
		this.finishListener = null;
	}
	
	public void cancel() {
		this.cancelled = true;
	}
	
	public boolean isRunning() {
		return this.running;
	}
	
	/* Update listeners */
	public final void notifyFinished() {
		if(finishListener != null) {
			finishListener.onFinished();
		}
	}
	public final void dispatchPosition(long timeElapsed) {
		if(!cancelled && listener != null) {
			float position = kinematics.positionAt(timeElapsed);
			listener.onValueChanged(position);
		}
	}
	
	public void setFinishListener(FinishListener listener) {
		this.finishListener = listener;
	}

	public void setListener(ValueListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		this.running = true;
		long now = 0;
		// Starting at zero makes the first pass always dispatch, since now minus zero is far above
		// 16.
		long lastUpdate = 0;
		long timeToUpdate = 0;
		
		while(!cancelled) {	
			now = System.currentTimeMillis();
			// Only this time-out path reaches the finish listener, which is how SwipeAnimator
			// chains one phase into the next.
			if(now > endTime) {
				notifyFinished();
				break;
			}
			
			timeToUpdate = now - lastUpdate;
			if(timeToUpdate >= 16) {
				lastUpdate = now;
				dispatchPosition(now - startTime);
			}
		}
		
		this.running = false;
	}
	
	/**
	 * Hook to allow communication from the animator to the swipe view
	 */
	public interface ValueListener {
		public void onValueChanged(float value);
	}
	
	/** 
	 * Called when a Kinematics object's duration passes
	 */
	public interface FinishListener {
		public void onFinished();
	}
}
