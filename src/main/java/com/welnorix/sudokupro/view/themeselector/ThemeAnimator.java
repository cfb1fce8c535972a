/*
 * Time-based animation state for a horizontally scrolling item strip, where every value is
 * computed from System.nanoTime minus a stored start rather than from callbacks. Each update()
 * call applies a running fling to the model offset. While a scroll is unsettled, update() advances
 * the offset by a kinematic step, and once the scroll stops moving it starts a fling toward
 * layout.clampedOffset. startAnimation pairs expand and collapse timers with the old and new item
 * indices, and the arrow and pulse animations fade elements when a snap starts or ends.
 * isAnimating reports whether the fling, scroll, arrow or pulse still needs frames.
 */
package com.welnorix.sudokupro.view.themeselector;

import android.view.animation.DecelerateInterpolator;

import board.BoardLayout;
import board.BoardModel;

public class ThemeAnimator {
    /**
     * Acts as a decay time constant in ScrollPhysics.step, where the acceleration is -velocity /
     * 0.4. With v = 1000 over a 0.016 s step, velocity falls to 960 within range, or to 600 with
     * the tenfold braking used outside it.
     */
    public static final float OVERSCROLL_FACTOR = 0.4f;
    public BoardModel state;
    public BoardLayout layout;
    public TimedAnimation expandAnim;
    public TimedAnimation collapseAnim;
    public FlingAnimation flingAnim;
    public ScrollPhysics scrollPhysics;
    public ArrowAnimation arrowAnim;
    public PulseAnimation pulseAnim;

    public static final long FRAME_COUNT                     = 4L;
    /**
     * All windows are nanoseconds: 0.7 s for the fling and 0.2 s for the pulse. SNAP_WINDOW_NS
     * (0.2 s) times hideProgress and isShowing, and ARROW_IN_WINDOW_NS (0.5 s) times showProgress
     * and isHiding.
     */
    public static final long FLING_WINDOW_NS                 = 700000000L;
    public static final long PULSE_WINDOW_NS                 = 200000000L;
    public static final long SNAP_WINDOW_NS                  = 200000000L;
    public static final long ARROW_IN_WINDOW_NS              = 500000000L;

    public static final long EXPAND_DURATION_NS              = 600000000L;
    public static final long COLLAPSE_DURATION_NS            = 400000000L;

    /**
     * An item index paired with a start time and a fixed duration; startAnimation sets both
     * fields, and the index lets isExpandingTo and isCollapsingTo match an item.
     */
    public class TimedAnimation {
        public final long duration;
        public final DecelerateInterpolator interpolator;
        public int value;
        public long startNs;

        public TimedAnimation(long duration, DecelerateInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
        }

        public final long getDuration() {
            return duration;
        }

        public final int getValue()
        {
            return value;
        }

        public final float getProgress() {
            // Raw progress is clamped before easing. With a 0.6 s duration and 0.3 s elapsed, raw
            // 0.5 eases under factor 1.5 to 1 - 0.5^3 = 0.875.
            float progress = (float)(System.nanoTime() - startNs) / duration;

            if (progress > 1f)
                return 1f;
            if (progress < 0f)
                return 0f;
            return interpolator.getInterpolation(progress);
        }

        public final long getStartNs() {
            return startNs;
        }

        /**
         * Also true while startNs lies in the future.
         */
        public final boolean isRunning() {
            return System.nanoTime() - startNs < duration;
        }

        public final void setValue(int value) {
            this.value = value;
        }

        public final void setStartNs(long startNs) {
            this.startNs = startNs;
        }
    }

    /**
     * Eases the offset from startValue to target over FLING_WINDOW_NS; start clears done and reset
     * sets it, and either a reset or the end of the window stops it.
     */
    public class FlingAnimation {
        public float startValue;
        public float target;
        public boolean done = true;
        public long startNs;

        public final float getValue() {
            // Factor 1.9 maps progress t to 1 - (1 - t)^3.8. update only reads this while
            // isRunning, which keeps t between 0 and 1.
            DecelerateInterpolator interpolator = new DecelerateInterpolator(1.9f);
            return startValue + (target - startValue)
                    * interpolator.getInterpolation(getProgress());
        }

        public final float getProgress() {
            return (System.nanoTime() - startNs) / (float) FLING_WINDOW_NS;
        }

        public final void reset() {
            done = true;
        }

        public final boolean isRunning() {
            return !done && (System.nanoTime() - startNs < FLING_WINDOW_NS);
        }

        public final void start(float start, float target) {
            startValue = start;
            this.target = target;
            done = false;
            startNs = System.nanoTime();
        }
    }

    /**
     * During its window the value falls linearly from 1 to 0, reaching 0.5 halfway; outside the
     * window it reports 1 when the model is expanded and 0 otherwise.
     */
    public class PulseAnimation {
        public long startNs;

        public final void reset() {
            startNs = 0;
        }

        public final float getValue() {
            if (isRunning()) {
                float progress = (float)(System.nanoTime() - startNs) / PULSE_WINDOW_NS;
                // While the start delay runs, progress is negative, so the value holds at 1.
                return progress < 0 ? 1.0f : progress > 1.0f ? 0.0f : 1.0f - progress;
            }
            return state.isExpanded() ? 1.0f : 0.0f;
        }

        public final boolean isRunning() {
            return System.nanoTime() - startNs < PULSE_WINDOW_NS;
        }

        public final void start(long startDelay) {
            // Pushes the start into the future: startSnap passes PULSE_WINDOW_NS, so the fade runs
            // from 0.2 s to 0.4 s after the call, and isRunning is already true during the delay.
            startNs = System.nanoTime() + startDelay;
        }
    }

    /**
     * Integrates a decaying velocity from the model's current offset on each step; settled marks
     * it idle, and start and settle switch between the two states.
     */
    public class ScrollPhysics {
        public boolean settled = true;
        public boolean forward;
        public long timeNs;
        public float velocity;

        // Decelerates the fling; ten times harder when outside the scroll range.
        public final float step() {
            float acceleration = layout.isWithinRange() ? -velocity / OVERSCROLL_FACTOR : -velocity / OVERSCROLL_FACTOR * 10;
            // A fresh Kinematics is built from the model offset on every step, so offset changes
            // made elsewhere between steps, such as by drags, are carried forward.
            ThemeAnimator.Kinematics kinematics = new ThemeAnimator.Kinematics();
            kinematics.setAcceleration(acceleration);
            kinematics.setPosition(state.getOffset());
            kinematics.setVelocity(velocity);
            long nowNs = System.nanoTime();
            long dtNs = nowNs - timeNs;

            // Velocity and position both use the same dt, measured from the previous step or from
            // start, before timeNs moves to now.
            velocity = kinematics.velocityAt(ThemeAnimator.this.nanosToSeconds(dtNs));
            timeNs = nowNs;
            return kinematics.positionAt(ThemeAnimator.this.nanosToSeconds(dtNs));
        }

        /**
         * Returns false once the velocity has reversed relative to its starting direction.
         * Otherwise it returns true while the speed is above 10 in range, or 500 out of range.
         */
        public final boolean isMoving() {
            if (forward && velocity < 0.0f)
                return false;
            if (!forward && velocity > 0.0f)
                return false;
            float adjVelocity = Math.abs(velocity);
            return adjVelocity > (layout.isWithinRange() ? 10 : 500);
        }

        public final void settle() {
            settled = true;
        }

        public final boolean isNotSettled() {
            return !settled;
        }

        /**
         * Returns true only on the first check after the scroll stops moving, and settles it so
         * later calls return false; update reacts by starting the fling to the clamped offset.
         */
        public final boolean tryFinish() {
            if (settled || isMoving())
                return false;
            settle();
            return true;
        }

        public final void start(float velocity) {
            // Zero velocity counts as backward, so isMoving's direction check then stops on any
            // positive velocity.
            forward = velocity > 0.0f;
            this.velocity = velocity;
            timeNs = System.nanoTime();
            settled = false;
        }
    }

    /**
     * Fades an arrow using two stamps. getValue follows hideProgress while only the window after
     * hideStartNs is open and showProgress otherwise, and when both windows are open the later
     * stamp decides.
     */
    public class ArrowAnimation {
        public long showStartNs;
        public long hideStartNs;

        public final float hideProgress() {
            float progress = (System.nanoTime() - hideStartNs) / (float) SNAP_WINDOW_NS;
            // Eases from 1 to 0 as t maps to 1 - (1 - t)^1.6 under factor 0.8; it reads 1 before
            // hideStartNs and 0 after the window.
            return progress > 1.0f ? 0.0f : progress < 0.0f ? 1.0f :
                    1.0f - new DecelerateInterpolator(0.8f).getInterpolation(progress);
        }

        public final float showProgress() {
            float progress = (System.nanoTime() - showStartNs) / (float) ARROW_IN_WINDOW_NS;
            // Rises from 0 to 1 as t maps to 1 - (1 - t)^3.8 and stays at 1 after the window.
            return progress > 1.0f ? 1.0f :  progress < 0.0f ? 0.0f :
                    new DecelerateInterpolator(1.9f).getInterpolation(progress);
        }

        public final float getValue() {
            if (isShowing() && isHiding())
                return showStartNs > hideStartNs ? showProgress() : hideProgress();
            if (isShowing())
                return hideProgress();
            return showProgress();
        }

        public final boolean isShowing() {
            return System.nanoTime() - hideStartNs < SNAP_WINDOW_NS;
        }

        public final boolean isHiding() {
            return System.nanoTime() - showStartNs < ARROW_IN_WINDOW_NS;
        }

        public final boolean isActive() {
            return isShowing() || isHiding();
        }

        /**
         * Each start method stamps one field with now and zeroes the other; that pairing is what
         * getValue's window checks read.
         */
        public final void startShow() {
            showStartNs = 0;
            hideStartNs = System.nanoTime();
        }

        public final void startHide() {
            hideStartNs = 0;
            showStartNs = System.nanoTime();
        }
    }


    public ThemeAnimator(BoardModel state, BoardLayout layout) {
        this.expandAnim = new TimedAnimation(EXPAND_DURATION_NS, new DecelerateInterpolator(1.5f));
        this.collapseAnim = new TimedAnimation(COLLAPSE_DURATION_NS, new DecelerateInterpolator(1.5f));
        this.flingAnim = new FlingAnimation();
        this.scrollPhysics = new ScrollPhysics();
        this.arrowAnim = new ArrowAnimation();
        this.pulseAnim = new PulseAnimation();

        this.state = state;
        this.layout = layout;
    }

    public void setCollapseAnim(TimedAnimation collapseAnim) {
        this.collapseAnim = collapseAnim;
    }

    /**
     * startAnimation gives expandAnim the previous index and collapseAnim the new one. So the
     * previously selected item gets collapseAnim, the newly selected one gets expandAnim, and null
     * comes back once its timer has ended. If both indices are equal, the first branch wins.
     */
    public final TimedAnimation animationFor(int index) {
        boolean collapse = isCollapsingTo(index);
        if (isExpandingTo(index))
            return collapseAnim;
        return collapse ? expandAnim : null;
    }

    public void update() {
        // The fling writes the offset first; if a scroll is still unsettled in the same call, its
        // step overwrites that value.
        if (flingAnim.isRunning()) {
            state.setOffset(flingAnim.getValue());
        }
        if (scrollPhysics.tryFinish()) {
            startFling();
        }
        else if (scrollPhysics.isNotSettled()) {
            state.setOffset(scrollPhysics.step());
        }
    }

    /**
     * Both timers share one start, so with durations of 0.6 s and 0.4 s the collapse timer ends
     * 0.2 s before the expand timer.
     */
    public void startAnimation(int fromIndex, int toIndex) {
        long startNs = System.nanoTime();
        expandAnim.setValue(fromIndex);
        expandAnim.setStartNs(startNs);
        collapseAnim.setValue(toIndex);
        collapseAnim.setStartNs(startNs);
    }

    public void startFling() {
        // Moves from wherever the offset is now to the in-range clamped value, so a strip left out
        // of range eases back over 0.7 s.
        flingAnim.start(state.getOffset(), layout.clampedOffset());
    }

    public void startSnap() {
        // The arrow value starts its 0.2 s fade, and the pulse is queued to begin once a further
        // 0.2 s has passed.
        arrowAnim.startShow();
        pulseAnim.start(PULSE_WINDOW_NS);
    }

    public void nudge(float velocityX) {
        scrollPhysics.start(velocityX);
    }

    public void endAnimations() {
        arrowAnim.startHide();
        pulseAnim.reset();
    }

    public ThemeAnimator.FlingAnimation getFlingAnim() {
        return flingAnim;
    }

    public ThemeAnimator.PulseAnimation getPulseAnim() {
        return pulseAnim;
    }

    public ThemeAnimator.ScrollPhysics getScrollPhysics() {
        return scrollPhysics;
    }

    public ThemeAnimator.ArrowAnimation getArrowAnim() {
        return arrowAnim;
    }

    public final float nanosToSeconds(long dtNs) {
        // For example, 16,000,000 ns becomes 0.016 s.
        return dtNs / 1E09F;
    }

    public TimedAnimation getExpandAnim() {
        return expandAnim;
    }

    public TimedAnimation getCollapseAnim() {
        return collapseAnim;
    }

    /**
     * Stops both offset drivers so a new touch takes over the offset without either of them
     * overwriting it.
     */
    public void resetFlingAndScroll() {
        flingAnim.reset();
        scrollPhysics.settle();
    }

    /**
     * The expand and collapse timers are not included here; hasActiveAnim covers those.
     */
    public boolean isAnimating() {
        return flingAnim.isRunning() ||
                scrollPhysics.isNotSettled() ||
                arrowAnim.isActive() ||
                pulseAnim.isRunning();
    }

    public boolean isCollapsingTo(int index) {
        return collapseAnim.getValue() == index && collapseAnim.isRunning();
    }

    public boolean isExpandingTo(int index) {
        return expandAnim.getValue() == index && expandAnim.isRunning();
    }

    public boolean hasActiveAnim() {
        return expandAnim.isRunning() || collapseAnim.isRunning();
    }

    public boolean isAnimatingTo(int index) {
        return isExpandingTo(index) || isCollapsingTo(index);
    }

    public void setFlingAnim(FlingAnimation _flingAnim) {
        flingAnim = _flingAnim;
    }

    public void setPulseAnim(PulseAnimation _pulseAnim) {
        pulseAnim = _pulseAnim;
    }

    public void setScrollPhysics(ScrollPhysics _scrollPhysics) {
        scrollPhysics = _scrollPhysics;
    }

    public void setArrowAnim(ArrowAnimation _arrowAnim) {
        arrowAnim = _arrowAnim;
    }

    public void setExpandAnim(TimedAnimation _expandAnim) {
        expandAnim = _expandAnim;
    }

    /**
     * Constant-acceleration motion, with v(t) = v + a t and x(t) = x + v t + a t² / 2. With x = 0,
     * v = 1000, a = -2500 and t = 0.016, x = 16 - 0.32 = 15.68.
     */
    public class Kinematics {
        public float acceleration;
        public float position;
        public float velocity;


        public final float timeForVelocity(final float target) {
            // Solves v + a t = target for t: v = 1000, a = -2500 and target 0 give 0.4 s. When
            // acceleration is zero, float division yields an infinity or NaN.
            return (target - velocity) / (acceleration );
        }

        public final float velocityAt(final float t) {
            return velocity + acceleration * t;
        }

        public final float positionAt(final float t) {
            return position + velocity * t + 0.5f * acceleration * t * t;
        }

        public float getAcceleration() {
            return acceleration;
        }

        public float getPosition() {
            return position;
        }

        public float getVelocity() {
            return velocity;
        }

        public void setAcceleration(float acceleration) {
            this.acceleration = acceleration;
        }

        public void setPosition(float position) {
            this.position = position;
        }

        public void setVelocity(float velocity) {
            this.velocity = velocity;
        }
    }
}
