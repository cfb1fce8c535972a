/*
 * Drives the activity as a user would under Robolectric. It advances the main looper in 50 ms
 * slices and sends pairs of down and up touches, either through the window at a view's centre or
 * straight to a point in a view's own coordinates. Text lookup walks the visible view tree depth
 * first, and a visible prompt is searched in place of the whole window. Every tap is followed by a
 * second of looper time so posted work and animations finish before the test looks.
 */
package com.welnorix.sudokupro;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnorix.sudokupro.view.adview.TextAdView;
import com.welnorix.sudokupro.view.button.ButtonView;
import com.welnorix.sudokupro.view.swipeselector.SwipeSelectorView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Drives the app as a user would: started from the manifest, touched on the screen, given time.
 */
public final class AppDriver {

    /** Starts the launcher activity and lets the splash pass. */
    public static ActivityController<NativeActivity> start() {
        // setup takes the activity through creation, start, resume and becoming visible before any
        // looper time passes.
        ActivityController<NativeActivity> controller = Robolectric.buildActivity(NativeActivity.class).setup();
        idle(4000);
        return controller;
    }

    public static void idle(long millis) {
        // Advancing in 50 ms slices rather than one jump lets each delayed task run at its own
        // time. A length that is not a multiple of 50 rounds up: 120 runs three slices, or 150 ms,
        // and zero or less runs none.
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A down and an up at the middle of the view, sent through the window, then time to react. */
    public static void tap(View view) {
        int[] at = new int[2];
        // Window coordinates, because the events go to the root view, which passes them down to
        // whatever lies under the point.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 60 ms after the down, short enough to read as a tap rather than a long
        // press.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    /** A tap at a point of the view, in its own coordinates. */
    public static void tapAt(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Sent straight to the view, so x and y are in its own coordinates and its parents'
        // dispatch is skipped.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    /** Taps what bears the text: on the prompt when one shows, as it covers the screen. */
    public static void tap(NativeActivity activity, String text) {
        // A visible prompt is searched alone, so a matching text behind it is never tapped.
        View shown = activity.promptView.getVisibility() == View.VISIBLE ? activity.promptView : activity.getWindow().getDecorView();
        View view = find(shown, text);
        // Fails the test, naming the text, when no visible view bears it.
        assertNotNull("nothing shows " + text, view);
        tap(view);
    }

    /** The shown view that bears this text. */
    public static View find(View view, String text) {
        // A view that is not visible hides its whole subtree, so neither it nor its children can
        // match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches exactly and is case-sensitive; the first hit in depth-first child order wins.
        if (text.equals(textOf(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts on screen, one a line, in drawing order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            String text = textOf(view);
            // Null and empty texts add no line.
            if (text != null && !text.isEmpty()) {
                out.append(text).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /**
     * Returns a text view's text, a swipe selector's label at its current selection, the banner's
     * text or a button view's text; any other kind of view returns null.
     */
    public static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof SwipeSelectorView) {
            return ((SwipeSelectorView) view).labels[((SwipeSelectorView) view).getSelection()];
        }
        if (view instanceof TextAdView) {
            return ((TextAdView) view).getParams().getText();
        }
        return view instanceof ButtonView ? ((ButtonView) view).getText() : null;
    }
}
