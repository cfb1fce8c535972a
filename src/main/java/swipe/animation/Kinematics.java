package swipe.animation;

/**
 * Class for calculating the movement of an object over a time period.
 *
 * Distance and speed units are generic and up to you, but time units are millisecond.
 *
 */
public class Kinematics {
	public float acceleration = 0;
	public float startPosition = 0;
	public float startVelocity = 0;
	
	/**
	 * Determine the rate of deceleration between two speeds over a distance
	 * @param start Starting speed
	 * @param end Ending speed
	 * @param endPosition Position when the second speed is reached
	 * @param startPosition Position when the first speed is reached
	 * @return acceleration
	 */
	static public float decelerationFromSpeeds(float start, float end, float endPosition, float startPosition) {
		// From end² = start² + 2·acceleration·distance. Speeds 2 to 0 over positions 0 to 100 give
		// (0 − 4) / 200 = −0.02. Equal positions divide a float by zero, giving an infinite or NaN
		// result rather than an exception.
		return (end*end - start*start) / (2*(endPosition - startPosition));
	}
	
	/**
	 * Find the acceleration for traveling from a starting position to an ending position over time with a given starting speed
	 * @param endingPosition Position to reach
	 * @param startingPosition Position to start from
	 * @param startingSpeed Speed at the starting position
	 * @param milliseconds Time to travel
	 * @return acceleration
	 */
	static public float accelerationForDistance(float endingPosition, float startingPosition, float startingSpeed, long milliseconds) {
		// Widened to double so ms*ms is not computed in long arithmetic. Example: 50 units from
		// rest in 220 ms gives 2·50 / 48400 ≈ 0.00207.
		double ms = milliseconds;
		//distance = ( start_speed * t) + (1/2) at^2
		return (float) ((2*(endingPosition - startingPosition - startingSpeed*ms)) / (ms*ms));
		
	}
	
	public float getAcceleration() {
		return acceleration;
	}

	/**
	 * Determine position during this kinematics object's constant acceleration
	 * @param elapsedMilliseconds Time elapsed since beginning of acceleration
	 * @return position
	 */
	public float positionAt(long elapsedMilliseconds) {
		return (float) (startPosition + startVelocity * (double)elapsedMilliseconds + 0.5 * acceleration * (double)elapsedMilliseconds * (double)elapsedMilliseconds);
	}
	
	public float getStartPosition() {
		return startPosition;
	}

	public float getStartVelocity() {
		return startVelocity;
	}

	/**
	 * Determine elapsed time when the velocity reaches the given value
	 * @param velocityToReach Velocity to reach
	 * @return time
	 */
	public long timeToReach(float velocityToReach) {
		// Solves velocity = startVelocity + acceleration·t for t, truncated toward zero. With zero
		// acceleration the cast turns an infinite quotient into Long.MAX_VALUE or Long.MIN_VALUE,
		// and NaN into 0.
		return (long)( (velocityToReach - startVelocity) / acceleration ) ;		
	}
	
	/**
	 * Determine velocity during this kinematics object's constant acceleration
	 * @param elapsedMilliseconds Time elapsed since the start of the acceleration
	 * @return velocity
	 */
	public float velocityAt(long elapsedMilliseconds) {
		return (float) (startVelocity + acceleration * (double)elapsedMilliseconds);
	}
	
	public void setAcceleration(float acceleration) {
		this.acceleration = acceleration;
	}
	
	public void setStartPosition(float startPosition) {
		this.startPosition = startPosition;
	}
	
	public void setStartVelocity(float startVelocity) {
		this.startVelocity = startVelocity;
	}
}
