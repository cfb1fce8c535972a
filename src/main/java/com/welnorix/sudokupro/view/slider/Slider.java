package com.welnorix.sudokupro.view.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welnorix.sudokupro.view.ThemeableView;

import app.screen.KnobListener;
import app.screen.ValueListener;

import tc.SliderBounds;
import tc.SliderDrawer;
import tc.SliderGestures;
import tc.SliderParams;
import tc.Sliderable;

/**
 * Slider.
 * 
 */
public final class Slider extends ThemeableView implements Sliderable {
	
	/** The model of the slider. */
	public final SliderParams params;
	
	/** Keeps track of the positioning and other critical geometry of the slider. */
	public SliderBounds bounds;
	
	/** Handles the drawing of the slider. */
	public SliderDrawer drawer;
	
	/** Handles the slider's response to gestures. */
	public SliderGestures gestures;
	
	/** This listener is notified when the knob is grabbed. */
	public KnobListener onKnobGrabbedListener;
	
	/** This listener is notified when the knob is released. */
	public KnobListener onKnobReleasedListener;
	
	/** This listener is notified when the slider's value changes. */
	public ValueListener onValueChangedListener;
	
	/** Indicates if the knob has been grabbed. */
	public boolean dragging;
	
	/** Constructs a slider widget from the specified context and properties. */
	public Slider(Context context, AttributeSet properties) {
		// Build order matters below: bounds read params, and the drawer and gesture handler both
		// take bounds.
		super(context, properties);
		
		// Construct the domain model of the slider.
		params = new SliderParams(getContext());
		
		// Initialize the slider bounds.
		bounds = new SliderBounds(getContext(), getParams());
		
		// Construct the drawer component.
		drawer = new SliderDrawer(params, bounds);
		
		// Construct the gesture handler.
		gestures = new SliderGestures(bounds, this);
		
		// This runs last, once params, bounds, drawer and gestures all exist.
		updateGestureDetector();
	}
	
	/** Invoked when the knob on the slider is grabbed. */
	@Override public void notifyKnobGrabbed() {
		// Let us know that we are currently dragging.
		dragging = true;
		// Notify the listener
		if (onKnobGrabbedListener != null) {
			// dragging is already true when this listener runs.
			onKnobGrabbedListener.onKnobEvent();
		}
	}
	
	/** Invoked when the knob on the slider is released. */
	public final void notifyKnobReleased() {
		// Flag that we are no longer dragging the knob.
		dragging = false;
		// Notify the listener.
		if (onKnobReleasedListener != null) {
			onKnobReleasedListener.onKnobEvent();
		}
	}
	
	/** 
	 * Moves the slider to reflect a user drag.
	 * @param translation the distance to translate the slider by.
	 */
	@Override public void dragTo(float translation) {
		// Calculate the new knob position.
		float position = getBounds().getKnobX() + translation;
		// Handle the case when the slider is pulled to the far left of the screen.
		if (position < getBounds().getStart()) getParams().setFraction(0f);
		// Handle case when the slider is pulled to the far right of the screen.
		else if (position > getBounds().getEnd()) getParams().setFraction(1f);
		// General case.
		else {
			// The knob position maps linearly onto 0..1. With start 100, length 400 and the knob
			// at 200, a translation of 50 gives position 250 and fraction 0.375. A position past
			// either end gives exactly 0 or 1.
			float fraction = (position - getBounds().getStart()) / getBounds().getLength();
			getParams().setFraction(fraction);
		}
		// Notify the listener that the value has been changed.
		if (onValueChangedListener != null) {
			// This fires on every drag step, including clamped steps where the value stays the
			// same.
			onValueChangedListener.onValueChanged(getValue());
		}
		// Redraw the slider.
		postInvalidate();
	}
	
	/** @see android.view.View#onTouchEvent(MotionEvent) */
	@Override public boolean onTouchEvent(MotionEvent event) {
		// A touch the base view consumes never reaches the release check below.
		if (super.onTouchEvent(event)) return true;
		Integer action = event != null ? event.getAction() : null;
		// Only lifting the finger while the knob is held ends a drag. A null event is left
		// unhandled.
		if (action == null || action != MotionEvent.ACTION_UP || !dragging) {
			return false;
		}
		notifyKnobReleased();
		return true;
	}
	
	/** Returns a listener which is notified when the knob on the slider is grabbed. */
	public final KnobListener getOnKnobGrabbed() {
		return onKnobGrabbedListener;
	}
	
	/** Sets a listener which is notified when the knob on the slider is grabbed. */
	public final void setOnKnobGrabbed(KnobListener onKnobGrabbed) {
		this.onKnobGrabbedListener = onKnobGrabbed;
	}
	
	/** Returns a listener which is notified when the knob on the slider is released. */
	public final KnobListener getOnKnobReleased() {
		return onKnobReleasedListener;
	}
	
	/** Sets a listener which is notified when the knob on the slider is released. */
	public final void setOnKnobReleased(KnobListener onKnobReleased) {
		this.onKnobReleasedListener = onKnobReleased;
	}
	
	/** Returns a listener which is notified whenever the value of the slider changes. */
	public final ValueListener getOnValueChanged() {
		return onValueChangedListener;
	}
	
	/** Sets a listener which is notified whenever the value of the slider changes. */
	public final void setOnValueChanged(ValueListener onValueChanged) {
		this.onValueChangedListener = onValueChanged;
	}
	
	/** Returns the logical value of the slider. The largest value is represented by one.  */
	public final float getValue() {
		return getParams().getFraction();
	}
	
	/** Sets the logical value of the slider, representing the largest value as one. */
	public final void setValue(float value) {
		// The value goes to params as given. Nothing here clamps it to 0..1 or notifies the value
		// listener.
		getParams().setFraction(value);
		postInvalidate();
	}
	
    /** @see Sliderable#getBounds() */
    @Override public SliderBounds getBounds() {
        return bounds;
    }
	
	/** @see Sliderable#getDrawer() */
	@Override public SliderDrawer getDrawer() {
		return drawer;
	}
	
	/** @see Sliderable#getGestures() */
	@Override public SliderGestures getGestures() {
		return gestures;
	}
	
	/** @see Sliderable#getParams() */
	@Override public SliderParams getParams() {
		return params;
	}
	
}
