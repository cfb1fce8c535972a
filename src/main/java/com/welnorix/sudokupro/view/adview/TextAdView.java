/*
 * Text advertisement view that plugs AdParams, AdBounds, AdDrawer and AdGestures into
 * ThemeableView. The constructor builds the params first, then bounds and drawer from them, then
 * gestures, and rebuilds the detector so touches reach the ad gestures. Ad and close clicks
 * reported back to this view are passed on to the listeners stored by setOnAdClicked and
 * setOnCloseClicked.
 */
package com.welnorix.sudokupro.view.adview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.ThemeableView;

import ads.AdBounds;
import ads.AdClickListener;
import ads.AdDrawer;
import ads.AdView;
import ads.AdGestures;
import ads.AdParams;

import util.ViewUtils;

public final class TextAdView extends ThemeableView implements AdView {

    public static final float DEFAULT_TEXT_SIZE = 15.0f;

    public AdClickListener adClickListener;
    public final AdBounds bounds;
    public final AdDrawer drawer;
    public final AdGestures gestures;
    public final AdParams params;
    public AdClickListener closeClickListener;

    public TextAdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Order matters: bounds and drawer are built from getParams() and getBounds(), which
        // return these fields, so each must be assigned before its first use.
        params = new AdParams(context);
        bounds = new AdBounds(getParams());
        drawer = new AdDrawer(getParams(), getBounds());
        gestures = new AdGestures(getBounds(), this);
        // The detector is rebuilt after gestures is assigned, because getGestures returns that
        // field.
        updateGestureDetector();
        setParams(attrs);
    }

    @Override
    public AdBounds getBounds() {
        return bounds;
    }

    @Override
    public AdDrawer getDrawer() {
        return drawer;
    }

    @Override
    public AdGestures getGestures() {
        return gestures;
    }

    @Override
    public AdParams getParams() {
        return params;
    }

    @Override
    public void onAdClicked() {
        // The listener must be set through setOnAdClicked before an ad click reaches this method.
        adClickListener.onClick();
    }

    @Override
    public void onCloseClicked() {
        closeClickListener.onClick();
    }

    public final String getText() {
        return getParams().getText();
    }

    public final void setOnAdClicked(AdClickListener listener) {
        adClickListener = listener;
    }

    public final void setOnCloseClicked(AdClickListener listener) {
        closeClickListener = listener;
    }

    private final void setParams(final AttributeSet attrs) {
        getParams().getTextPaint().setTypeface(
                ViewUtils.getTypeface(getContext()));
        getParams().getTextPaint().setTextSize(
                ViewUtils.spToPx(DEFAULT_TEXT_SIZE, getContext()));
        // The initial text comes from the first attribute of the TextAdView styleable; the finally
        // block recycles the array even if setText throws.
        final TypedArray arr = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.TextAdView, 0, 0);
        try {
            getParams().setText(arr.getString(0));
        } finally {
            arr.recycle();
        }
    }

    public final void setText(final String text) {
        getParams().setText(text);
        // requestLayout runs measuring again against bounds built from these params, and
        // postInvalidate asks for a redraw that may be posted from any thread.
        requestLayout();
        postInvalidate();
    }
}
