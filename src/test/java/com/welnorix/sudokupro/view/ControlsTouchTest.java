/*
 * Drives the app's custom controls with synthetic touch events under Robolectric and checks the
 * state and callbacks each control reports. Every test first passes its view through laid, so the
 * view has a theme and an exact size at the origin, and touch coordinates then land where the test
 * means. touch replays a whole gesture, while the two selector tests also hand-build events or
 * call the scroller directly. The swipe selector and the theme strip move on real time, so those
 * tests sleep or poll the wall clock instead of Robolectric's clock.
 */
package com.welnorix.sudokupro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welnorix.sudokupro.view.button.ButtonView;
import com.welnorix.sudokupro.view.slider.Slider;
import com.welnorix.sudokupro.view.swipeselector.SwipeSelectorView;
import com.welnorix.sudokupro.view.switchview.SwitchView;
import com.welnorix.sudokupro.view.themeselector.ThemeSelector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import theme.Theme;
import theme.ThemeChoice;
import theme.Themeable;

@RunWith(RobolectricTestRunner.class)
public class ControlsTouchTest {
    /**
     * An Activity context, not the bare Application; JUnit makes a new test instance per method,
     * so each test gets its own Activity.
     */
    final Context context = Robolectric.buildActivity(Activity.class).setup().get();

    <V extends View> V laid(V view, int w, int h) {
        ((Themeable) view).setTheme(new Theme(context));
        view.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        // EXACTLY specs followed by layout at (0, 0) make the view exactly w by h, so its local
        // coordinates equal the x and y the tests pass. Every view given to laid must implement
        // Themeable, because the theme is set through a cast before measuring.
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        return view;
    }

    /** Sends a down at the first point, a move to each further point, and an up at the last. */
    static void touch(View view, float... xy) {
        long down = SystemClock.uptimeMillis();
        // Index of the final x; the gesture needs at least one x,y pair, since with no values this
        // is -2 and the up event reads out of bounds.
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // i steps by 2, so points are 100 ms apart: with three points the moves are at 100 and
            // 200 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * i, action, xy[i], xy[i + 1], 0));
        }
        // The up is stamped at 50 times the value count after the down, which is 300 ms for three
        // points and 100 ms for a single-point tap, always after the last move.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * xy.length, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
    }

    /** The selector animates on threads of its own, timed by the wall clock. */
    static void playAnimations() throws InterruptedException {
        // A fixed second of real time; the assertions after each call expect the selection to have
        // settled by then.
        Thread.sleep(1000);
    }

    /** Polls the condition until it holds, for at most ten seconds of the wall clock. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Ends silently when the ten seconds run out, so the caller must assert the condition
        // itself afterwards.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void tapOnButtonClicksTogglesAndNotWhenDisabled() throws Exception {
        List<View> clicked = new ArrayList<>();
        ButtonView button = laid(new ButtonView(context, null), 200, 60);
        button.setOnClickListener(clicked::add);
        // Set before the first tap, so that tap already turns the button active.
        button.toggleable = true;

        // A tap at the centre of the 200 by 60 button.
        touch(button, 100, 30);
        assertEquals(1, clicked.size());
        assertTrue(button.isActive());
        touch(button, 100, 30);
        assertFalse(button.isActive());

        button.setEnabled(false);
        touch(button, 100, 30);
        // Two clicks come from the two enabled taps; the disabled tap must add none.
        assertEquals(2, clicked.size());
    }

    @Test
    public void tapOnSwitchFlipsItAndTellsTheListener() {
        List<Boolean> states = new ArrayList<>();
        SwitchView toggle = laid(new SwitchView(context, null), 60, 60);
        toggle.setOnStateChangedListener(states::add);

        // A tap at the centre of the 60 by 60 switch; the expected list shows the first tap
        // reports true, so a new switch starts off.
        touch(toggle, 30, 30);
        touch(toggle, 30, 30);
        toggle.setEnabled(false);
        touch(toggle, 30, 30);
        // The disabled third tap reports nothing, so only the two enabled flips appear, in order.
        assertEquals(List.of(true, false), states);
    }

    @Test
    public void dragOnSliderMovesTheKnobAndReportsTheFraction() {
        List<Float> values = new ArrayList<>();
        List<String> knob = new ArrayList<>();
        Slider slider = laid(new Slider(context, null), 424, 24);
        slider.setOnValueChanged(values::add);
        slider.setOnKnobGrabbed(() -> knob.add("grabbed"));
        slider.setOnKnobReleased(() -> knob.add("released"));
        // Pixel x where the track begins; fractions are measured from here along getLength, so a
        // quarter of the length should give 0.25.
        float start = slider.getBounds().getStart();

        float quarter = slider.getBounds().getLength() / 4;
        // Starts on the track's start, where a new slider's knob is expected, and drags one
        // quarter along; one move gives one reported value and one grab and release.
        touch(slider, start, 12, start + quarter, 12);
        assertEquals(0.25f, slider.getValue(), 1e-4f);
        assertEquals(1, values.size());
        assertEquals(0.25f, values.get(0), 1e-4f);
        assertEquals(List.of("grabbed", "released"), knob);
        // Far from the knob nothing moves.
        touch(slider, start + 3 * quarter, 12, start + 2 * quarter, 12);
        assertEquals(0.25f, slider.getValue(), 1e-4f);
    }

    @Test
    public void swipeAndArrowTapChangeTheSelectionAndTellTheListener() throws Exception {
        List<Integer> selections = new ArrayList<>();
        SwipeSelectorView selector = new SwipeSelectorView(context, null);
        selector.setLabels(new String[] {"Easy", "Medium", "Hard"});
        // The labels are given before laid, so measure and layout already see all three.
        laid(selector, 300, 40);
        selector.setOnSelectionChangedListener(selections::add);

        // A leftward swipe of 160 px from x 200 to 40 on the 300 px view should step from index 0
        // to 1.
        touch(selector, 200, 20, 180, 20, 40, 20);
        playAnimations();
        assertEquals(1, selector.getSelection());
        // A tap near the right edge steps forward, and the tap near the left edge below steps
        // back.
        touch(selector, 290, 20);
        playAnimations();
        assertEquals(2, selector.getSelection());
        touch(selector, 10, 20);
        playAnimations();
        assertEquals(1, selector.getSelection());
        // The listener hears each change once, in order: 1, 2, then 1.
        assertEquals(List.of(1, 2, 1), selections);
    }

    @Test
    public void aFlingTakesOverFromARunningSettle() throws Exception {
        SwipeSelectorView selector = new SwipeSelectorView(context, null);
        selector.setLabels(new String[] {"Easy", "Medium", "Hard"});
        laid(selector, 300, 40);

        // A settle on Medium is still running when a fling on to Hard arrives.
        selector.scroller.flingAndSettle(300);
        // The settle started just before is still running when this fling arrives; the expected
        // position 600 for index 2 means one step per 300 px, the view's width.
        selector.scroller.fling(1.5f, 600);
        waitFor(() -> selector.getSelection() == 2 && !selector.scroller.isAnimating());
        assertEquals(600, selector.getScrollPosition(), 0.5f);
    }

    @Test
    public void flungThemeStripGlidesOnAndComesToRest() throws Exception {
        ThemeSelector2 selector = new ThemeSelector2(context, null);
        selector.setThemeChoice(ThemeChoice.getChoice(context));
        laid(selector, 300, 96);
        // A tap on the collapsed strip must expand it before the fling below can scroll it.
        touch(selector, 250, 48);
        assertTrue(selector.isExpanded());

        // A quick drag to the left that lets go while still moving.
        long down = SystemClock.uptimeMillis();
        // Five points 10 ms apart moving 20 px left each time, from x 200 to 120, so the finger is
        // still moving at 2 px per ms when it lifts.
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            selector.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, 200 - 20 * i, 48, 0));
        }
        selector.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 120, 48, 0));
        // The offset at the moment of lifting, the baseline for the glide check.
        float lifted = selector.state.getOffset();
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 96, Bitmap.Config.ARGB_8888));
        // Each poll draws into an off-screen 300 by 96 bitmap, so whatever the view does while
        // drawing runs as the test waits for the animator to stop.
        waitFor(() -> {
            selector.draw(canvas);
            return !selector.animator.isAnimating();
        });
        assertFalse(selector.animator.isAnimating());
        // The offset must have fallen by more than 50 after lifting, showing the strip glided on;
        // the message prints both values if it did not.
        assertTrue(lifted + " to " + selector.state.getOffset(), selector.state.getOffset() < lifted - 50);
    }
}
