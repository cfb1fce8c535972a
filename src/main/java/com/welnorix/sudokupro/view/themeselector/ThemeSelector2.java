/*
 * A horizontally scrolling theme picker that expands and collapses. One BoardModel holds the
 * selection, offset, expansion flag, items and current theme, and BoardLayout, ThemeAnimator and
 * ThemeSelectorRenderer all share it. The GestureDetector wraps a GestureHandler built with this
 * view as its BoardListener. Item taps change the selection, start the animator's expand and
 * collapse pair and notify the theme listener, while scrolls and flings move the offset at half
 * strength outside the layout's range. Whenever the strip is left out of range, a fling back to
 * the clamped offset starts. Each expansion starts a thread that collapses the selector after
 * IDLE_TIMEOUT_MS without touches.
 */
package com.welnorix.sudokupro.view.themeselector;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import analytics.SoundManager;

import board.BoardLayout;
import board.BoardListener;
import board.BoardModel;
import board.GestureHandler;

import com.welnorix.sudokupro.NativeActivity;

import theme.Theme;
import theme.Themeable;

import java.util.List;

public class ThemeSelector2 extends View implements Themeable, BoardListener {
    public static final long IDLE_TIMEOUT_MS = 10000L;
    public static final String TAG = "ThemeSelector2";
    public BoardLayout layout;
    public NativeActivity.ThemeSelectedListener themeSelectedListener;
    public GestureDetector gestureDetector;
    public ThemeAnimator animator;
    /**
     * expandedAt is stamped on every setExpanded call, in either direction; lastTouchAt is stamped
     * by markInteraction on touches and on explicit expand or collapse.
     */
    public long expandedAt;
    public long lastTouchAt;
    public ThemeSelectorRenderer painter;
    public final BoardModel state;

    public ThemeSelector2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        state = new BoardModel(context);
        layout = new BoardLayout(state);
        animator = new ThemeAnimator(state, layout);
        painter = new ThemeSelectorRenderer(state, layout, animator, context,
                new Invalidator(this));
        gestureDetector = new GestureDetector(context,
                new GestureHandler(state, layout, this)
        );
    }

    private int getActiveThemeIndex() {
        return state.getSelectedIndex();
    }

    /**
     * expandedAt starts at 0, so the first expansion always counts as more than a minute ago.
     */
    private boolean getHasBeenExpandedMoreThanMinuteAgo() {
        return System.currentTimeMillis() - expandedAt > 60000;
    }

    public final boolean isIdleTimedOut() {
        return System.currentTimeMillis() - lastTouchAt > IDLE_TIMEOUT_MS;
    }

    public final void markInteraction() {
        lastTouchAt = System.currentTimeMillis();
    }

    private void setActiveThemeIndex(int index) {
        state.setSelectedIndex(index);
        invalidate();
    }

    @Override
    public void onScroll(float dx) {
        // Outside the range each drag counts half, so dx 20 moves the offset by 10; the offset
        // moves opposite to dx.
        float adjDx = layout.isWithinRange() ? dx : dx / 2;
        state.setOffset(state.getOffset() - adjDx);
        postInvalidate();
    }

    @Override
    public void onDown() {
        // Also reached from onTouchEvent for an ACTION_UP the detector did not consume, which
        // pulls an overscrolled strip back.
        if (!layout.isWithinRange()) {
            animator.startFling();
            postInvalidate();
        }
    }

    @Override
    public void onPress() {
        // Halts any fling or scroll so the finger holds the strip where it is.
        animator.resetFlingAndScroll();
    }

    @Override
    public void onCornerTap() {
        SoundManager.getInstance(getContext()).playRandomGrid(false);
        // Expanding ends the arrow and pulse, while collapsing starts them through startSnap.
        setExpanded(!isExpanded());
        if (isExpanded())
            animator.endAnimations();
        else
            animator.startSnap();
        if (!layout.isWithinRange()) {
            animator.startFling();
        }
        postInvalidate();
    }

    @Override
    public void onItemTap(int index) {
        // Tapping the item that is already active does nothing. startAnimation runs before the
        // index changes so it receives the old selection.
        if (getActiveThemeIndex() != index) {
            animator.startAnimation(getActiveThemeIndex(), index);
            SoundManager.getInstance(getContext()).playRandomGrid(false);
            setActiveThemeIndex(index);
            if (themeSelectedListener != null)
                themeSelectedListener.onThemeSelected(getThemeChoice().get(index));
            if (!layout.isWithinRange())
                animator.startFling();
        }
    }

    @Override
    public void onFling(float velocityX) {
        // Outside the range the velocity is halved, so 2000 becomes 1000.
        float adjVelocityX = layout.isWithinRange() ? velocityX : velocityX / 2;
        animator.nudge(adjVelocityX);
        postInvalidate();
    }

    public final Theme getActiveTheme() {
        return getThemeChoice().get(getActiveThemeIndex());
    }

    public final String getActiveThemeName() {
        return getThemeChoice().get(getActiveThemeIndex()).getName();
    }

    private void setActiveThemeWithName(String name) {
        int index = 0;
        // The first name match wins; an unknown name selects index 0. Neither path notifies the
        // theme listener.
        for (Theme theme : getThemeChoice()) {
            if (theme.getName().equals(name)) {
                setActiveThemeIndex(index);
                return;
            }
            index++;
        }
        setActiveThemeIndex(0);
    }

    public final void startAutoCollapse() {
        // Each call starts a new thread, which polls until the selector is collapsed.
        new Thread(new AutoCollapseTask(this)).start();
    }

    public NativeActivity.ThemeSelectedListener getOnThemeSelectedListener() {
        return themeSelectedListener;
    }

    @Override
    public Theme getTheme() {
       return state.getTheme();
    }

    public List<Theme> getThemeChoice() {
        return state.getItems();
    }

    public final void collapse() {
        markInteraction();
        animator.resetFlingAndScroll();
        // The interaction stamp and the motion reset apply even when the selector is already
        // collapsed.
        if (!isExpanded())
            return;
        setExpanded(false);
        animator.startSnap();
        postInvalidate();
    }

    public final void expand() {
        markInteraction();
        animator.resetFlingAndScroll();
        if (isExpanded())
            return;
        setExpanded(true);
        animator.endAnimations();
        postInvalidate();
    }

    public static boolean isSelectorIdle(ThemeSelector2 themeSelector) {
        return themeSelector.isIdleTimedOut();
    }

    public static ThemeAnimator getAnimator(ThemeSelector2 themeSelector) {
        return themeSelector.animator;
    }

    public boolean isExpanded() {
        return state.isExpanded();
    }

    public final void selectCurrentTheme() {
        int index = 0;
        for (Theme theme : getThemeChoice()) {
            // Compares each item with the model's current theme; if nothing matches, the selection
            // stays unchanged.
            if (getTheme().equals(theme)) {
                setActiveThemeIndex(index);
                break;
            }
            index++;
        }
    }

    public final void centerOnActiveTheme() {
        float centerX = layout.itemCenter(getActiveThemeIndex());
        // Puts the item's centre at mid-width: centre 500 with visible width 300 gives -350, which
        // is then clamped into [minOffset, maxOffset].
        float offset = -centerX + layout.visibleWidth() / 2f;
        if (offset < layout.minOffset())
            offset = layout.minOffset();
        else if (offset > layout.getMaxOffset())
            offset = layout.getMaxOffset();
        state.setOffset(offset);
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null)
            painter.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The layout bounds are the content rectangle inside the padding.
        layout.getBounds().left = getPaddingLeft();
        layout.getBounds().right = width - getPaddingRight();
        layout.getBounds().top = getPaddingTop();
        layout.getBounds().bottom = height - getPaddingBottom();
        setMeasuredDimension(width, height);
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        markInteraction();
        // If the detector does not consume an event, only ACTION_UP is claimed, and then only when
        // the selector is expanded or the release falls outside trailingBounds; onDown then pulls
        // an overscrolled strip back.
        if (!gestureDetector.onTouchEvent(event)) {
            if (event == null || event.getAction() != MotionEvent.ACTION_UP)
                return false;
            if (!isExpanded() && layout.trailingBounds().contains(event.getX(), event.getY()))
                return false;
            onDown();
        }
        return true;
    }

    public final void setActiveThemeName(String name) {
        setActiveThemeWithName(name);
    }

    public final void setExpanded(boolean flag) {
        // Only a change from collapsed to expanded syncs the selection to the current theme,
        // recentres after more than a minute away and starts the idle thread.
        if (!isExpanded() && flag) {
            selectCurrentTheme();
            if (getHasBeenExpandedMoreThanMinuteAgo())
                centerOnActiveTheme();
            // Stored before the thread starts, so it sees the selector expanded.
            state.setExpanded(true);
            startAutoCollapse();
        }
        state.setExpanded(flag);
        expandedAt = System.currentTimeMillis();
    }

    public void setOnThemeSelectedListener(NativeActivity.ThemeSelectedListener listener) {
        this.themeSelectedListener = listener;
    }

    @Override
    public void setTheme(Theme theme) {
        state.setTheme(theme);
        invalidate();
    }

    public void setThemeChoice(List<Theme> themeChoice) {
        state.setItems(themeChoice);
        invalidate();
    }

    // Collapses the selector while it stays expanded and untouched past the idle timeout.
    public class AutoCollapseTask implements Runnable {
        public ThemeSelector2 selector;

        public AutoCollapseTask(ThemeSelector2 themeSelector) {
            selector = themeSelector;
        }

        @Override
        public void run() {
            // Polls every 100 ms while the selector is expanded. Once it has been untouched for
            // IDLE_TIMEOUT_MS, the collapse is posted to the UI thread, which draws and handles
            // touches on the same state, and the thread ends.
            while (selector.isExpanded()) {
                try {
                    Thread.sleep(100);
                    if (ThemeSelector2.isSelectorIdle(selector)) {
                        // isExpanded is checked again on the UI thread, since the selector may
                        // already have collapsed before the posted block runs.
                        selector.post(() -> {
                            if (selector.isExpanded()) {
                                selector.setExpanded(false);
                                ThemeSelector2.getAnimator(selector).startSnap();
                                selector.postInvalidate();
                            }
                        });
                        return;
                    }
                } catch (InterruptedException e) {
                    // The interruption is printed and polling continues while the selector stays
                    // expanded.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Passed to the renderer so it can ask this view to redraw; invalidate is the UI-thread form
     * of a redraw request.
     */
    public class Invalidator {
        public ThemeSelector2 selector;

        public Invalidator(ThemeSelector2 themeSelector) {
            selector = themeSelector;
        }

        public void invalidateSelector() {
            selector.invalidate();
        }
    }
}
