/*
 * Geometry of the slider: the track is inset by the knob radius at both ends, and getKnobX maps
 * the fraction held in SliderParams onto that track.
 */
package tc;

import android.content.Context;

import util.ViewUtils;

import widget.Bounds;

/**
 * A horizontal track that runs between the knob's centres at either end, so the knob never leaves
 * the bounds. The view fills the offered width and is as tall as the knob.
 */
public class SliderBounds extends Bounds {
    public static final float KNOB_RADIUS_DP = 12f;

    public final SliderParams params;
    public final float knobRadius;

    public SliderBounds(Context context, SliderParams params) {
        this.params = params;
        knobRadius = ViewUtils.dpToPx(KNOB_RADIUS_DP, context);
    }

    @Override
    public Float getHeight() {
        return 2 * knobRadius;
    }

    public float getStart() {
        return left + knobRadius;
    }

    public float getEnd() {
        return right - knobRadius;
    }

    public float getLength() {
        return getEnd() - getStart();
    }

    public float getKnobX() {
        // With left 0, right 200 and a radius of 12 pixels, the track runs from 12 to 188, and a
        // fraction of 0.5 puts the knob at 100.
        return getStart() + params.getFraction() * getLength();
    }

    public float getCenterY() {
        return (top + bottom) / 2f;
    }

    /** The knob can be grabbed within twice its radius. */
    public boolean isOnKnob(float x, float y) {
        // The test is a square, not a circle: with a radius of 12, a touch 20 pixels right of and
        // 20 below the knob centre still counts.
        return Math.abs(x - getKnobX()) <= 2 * knobRadius && Math.abs(y - getCenterY()) <= 2 * knobRadius;
    }
}
