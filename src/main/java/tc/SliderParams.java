/*
 * Holds the fraction that SliderBounds turns into the knob position; setFraction stores the value
 * exactly as given.
 */
package tc;

import android.content.Context;

import widget.ViewParams;

/**
 * The slider's value: the knob's position as a fraction of the track, 0 at the start.
 */
public class SliderParams extends ViewParams {
    public float fraction;

    public SliderParams(Context context) {
        super(context);
    }

    public float getFraction() {
        return fraction;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
