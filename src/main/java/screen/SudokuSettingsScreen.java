/*
 * Lets the player resize and reposition the board through a settings prompt, previewing each
 * change on the live layout and storing it only on apply. measureLayout records the minimum board
 * size from resources and the measured size of the bounds layout. The conversion helpers then map
 * a slider fraction from 0 to 1 linearly between those two sizes, and map a position fraction to a
 * vertical bias of 1 minus that fraction. onReset measures, then opens the prompt after 300 ms
 * with the stored settings turned back into fractions. The logging and current-game saving hooks
 * do nothing here, while saveGameState forwards to the presenter.
 */
package screen;

import android.os.Handler;
import android.view.View;

import app.prompt.LayoutSettingsPromptArgs;
import app.prompt.SettingsPrompt;
import app.screen.ActivityArgs;
import app.screen.GameScreen;
import com.welnorix.sudokupro.R;
import androidx.constraintlayout.widget.ConstraintSet;
import difficulty.Difficulty;
import hc.Board;
import valnolia.LayoutSettings;
import navigation.ScreenId;
import theme.Theme;

public final class SudokuSettingsScreen extends GameScreen
        implements SettingsPrompt.SettingsListener {

    public final int layoutId;
    public boolean rootScreen;

    /**
     * These fields are 0 until measureLayout runs, and every conversion below reads them.
     */
    public int minWidth;
    public int minHeight;

    public int viewWidth;
    public int viewHeight;

    public SudokuSettingsScreen(ActivityArgs args, GameDependencies dependencies,
                                Theme theme) {
        super(args, dependencies, theme);

        layoutId = R.layout.sudoku_layout_settings;
    }

    @Override public void logNewGameStarted(Difficulty difficulty, boolean oldSudokuLost) {

    }

    @Override public void logGameResumed(Difficulty difficulty) {

    }

    @Override public void goBack() {
        navigateTo(ScreenId.SETTINGS);
    }

    @Override public void saveCurrentGame() {

    }

    @Override public void saveGameState(Board board) {
        getPresenter().saveState(board);
    }

    @Override public int getLayoutId() {
        return layoutId;
    }

    @Override public void onPositionChanged(float positionFraction) {
        // The current constraints are copied, only the board's vertical bias is changed, and the
        // result is applied back. Nothing is stored until onApply.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(getRootLayout());
                constraintSet.setVerticalBias(
                R.id.sudoku_board_view,
                biasForFraction(positionFraction)
        );
        constraintSet.applyTo(getRootLayout());
    }

    @Override public void onCancel() {
        // Returns to the settings screen 150 ms later on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                goBack();
            }
        }, 150);
    }

    @Override public boolean isRootScreen() {
        return rootScreen;
    }

    @Override public void onWidthChanged(float widthFraction) {
        int width = widthForFraction(widthFraction);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(getUiBoundsLayout());

        // Only the root layout's width constraint is changed; its height keeps whatever
        // onHeightChanged last set.
        constraintSet.constrainWidth(R.id.root_constraint_layout, width);

        constraintSet.applyTo(getUiBoundsLayout());
    }

    @Override public void onApply(float widthFraction, float heightFraction,
                                  float boardBias) {
        // The fractions are turned into pixels and a bias with the same formulas the previews use,
        // so the stored values match what was shown.
        LayoutSettings.setWidth(getActivity(), widthForFraction(widthFraction));
        LayoutSettings.setHeight(getActivity(), heightForFraction(heightFraction));
        LayoutSettings.setBoardBias(getActivity(), biasForFraction(boardBias));
    }

    @Override
    public void onHeightChanged(float heightFraction) {
        int height = heightForFraction(heightFraction);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(getUiBoundsLayout());

        constraintSet.constrainHeight(R.id.root_constraint_layout, height);

        constraintSet.applyTo(getUiBoundsLayout());

    }

    @Override public void onReset() {
        super.onReset();

        // The layout is measured now and again on a later message, so the second reading sees any
        // layout that finishes in between.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                measureLayout();
            }
        }, 1);

        measureLayout();

        // The prompt reads the fractions when it opens, 300 ms later, using whichever measurement
        // is current at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                showLayoutSettingsPrompt(
                        new LayoutSettingsPromptArgs(
                                SudokuSettingsScreen.this,
                                widthFraction(),
                                heightFraction(),
                                boardBiasFraction(),
                                widthExceedsMin(),
                                heightExceedsMin(),
                                fitsOnScreen()
                        )
                );
            }
        }, 300);
    }

    /**
     * For example, with a minimum of 600, a view of 1000 and a fraction of 0.5, the result is 600
     * + (int) 200 = 800.
     */
    public final int heightForFraction(float fraction) {
        return minHeight + (int)((viewHeight - minHeight)*fraction);
    }

    public final float heightFraction() {
        Integer height = LayoutSettings.getHeight(getActivity());

        // With no stored height the fraction is 0, and a stored 800 with a minimum of 600 and a
        // view of 1000 gives 0.5. When the view height equals the minimum, the divisor is 0 and
        // float division gives NaN or infinity; heightExceedsMin reports that case to the prompt.
        return (float)((height == null ? minHeight : height) - minHeight)/(viewHeight - minHeight);
    }

    public final float boardBiasFraction() {
        Float boardBias = LayoutSettings.getBoardBias(getActivity());

        // With no stored bias this is 0.5. A stored bias of 0.2 gives 0.8, undoing
        // biasForFraction.
        return 1 - (boardBias == null ? 0.5f : boardBias);
    }

    public final float widthFraction() {
        Integer width = LayoutSettings.getWidth(getActivity());

        return (float)((width == null ? minWidth : width) - minWidth)/(viewWidth - minWidth);
    }

    /**
     * A fraction of 1 gives a bias of 0 (the top), and 0 gives a bias of 1 (the bottom).
     */
    public final float biasForFraction(float fraction) {
        return 1 - fraction;
    }

    public final int widthForFraction(float fraction) {
        return minWidth + (int)((viewWidth - minWidth)*fraction);
    }

    public final boolean heightExceedsMin() {
        return viewHeight > minHeight;
    }

    public final boolean fitsOnScreen() {
        // This is true when either dimension has room above its minimum, or when the view is no
        // wider than the board is currently tall.
        return widthExceedsMin() || heightExceedsMin() || viewWidth <= getSudokuBoard().getHeight();
    }

    public final boolean widthExceedsMin() {
        return viewWidth > minWidth;
    }

    public final void measureLayout() {
        // getDimensionPixelSize converts the dimension resources to whole pixels for the current
        // screen density.
        minWidth = getActivity().getResources().getDimensionPixelSize(R.dimen.min_sudoku_width);
        minHeight = getActivity().getResources().getDimensionPixelSize(R.dimen.min_sudoku_height);

        View view = getUiBoundsLayout();

        viewWidth = view.getWidth();
        viewHeight = view.getHeight();
    }
}
