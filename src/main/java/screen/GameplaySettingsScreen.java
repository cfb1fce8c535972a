/*
 * Shows a scrolling list of on/off gameplay options, each backed by a stored boolean. bindViews
 * does all the setup in a fixed order: it looks up the views, sets each switch from its stored
 * value, and attaches a listener that plays a sound and writes the new value. It then sizes the
 * bottom spacer, scrolls to the top and hands the views to the theme. readBoolean and writeBoolean
 * send every read and write through AppSettings with the activity as context. Going back always
 * opens the settings screen.
 */
package screen;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import analytics.SoundManager;
import valnolia.AppSettings;
import app.screen.ActivityArgs;
import app.screen.AnimatedScreen;
import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.switchview.SwitchView;
import com.welnorix.sudokupro.view.text.TextView;
import navigation.ScreenId;
import theme.Theme;

/**
 * Gameplay settings screen; each switch mirrors a boolean preference keyed by a string resource.
 */
public final class GameplaySettingsScreen extends AnimatedScreen {

    /**
     * Set once in the constructor and returned by getLayoutId.
     */
    public final int layoutId;
    /**
     * Stays false unless assigned from outside this class, so isRootScreen() reports false by
     * default.
     */
    public boolean rootScreen;

    public ScrollView scrollView;
    public Space scrollSpace;

    /**
     * These fields are null until bindViews assigns them, and registerAllViews passes them on, so
     * it must run after binding.
     */
    public TextView
            gameplayHeading,
            boardAnimationsText,
            timeCounterText, timeCounterSubText,
            showLockedCellsText, showLockedCellsSubText,
            doubleTapText, holdCellText,
            audioText;

    public SwitchView
            boardAnimationsSwitch,
            timeCounterSwitch,
            showLockedCellsSwitch,
            doubleTapEraseSwitch,
            holdCellEraseSwitch,
            audioSwitch;


    public GameplaySettingsScreen(ActivityArgs args, Theme theme) {
        super(args, theme);

        layoutId = R.layout.settings_gameplay;
    }

    @Override public void goBack() {
        navigateTo(ScreenId.SETTINGS);
    }

    /**
     * Each switch is looked up before its state and listener are set, because the calls below go
     * through these fields.
     */
    @Override public void bindViews() {
        scrollSpace = (Space) findView(R.id.gameplay_scroll_space);

        gameplayHeading = (TextView) findView(R.id.gameplay_settings_heading);
        boardAnimationsText = (TextView) findView(R.id.board_animations_text);
        boardAnimationsSwitch = (SwitchView) findView(R.id.board_animations_switch);

        timeCounterText = (TextView) findView(R.id.time_counter_text);
        timeCounterSubText = (TextView) findView(R.id.time_counter_sub_text);
        timeCounterSwitch = (SwitchView) findView(R.id.time_counter_switch);

        showLockedCellsText = (TextView) findView(R.id.show_locked_cells_text);
        showLockedCellsSubText = (TextView) findView(R.id.show_locked_cells_sub_text);
        showLockedCellsSwitch = (SwitchView) findView(R.id.show_locked_cells_switch);

        doubleTapText = (TextView) findView(R.id.double_tap_text);
        doubleTapEraseSwitch = (SwitchView) findView(R.id.double_tap_erase_switch);

        holdCellText = (TextView) findView(R.id.hold_cell_text);
        holdCellEraseSwitch = (SwitchView) findView(R.id.hold_cell_erase_switch);

        audioSwitch = (SwitchView) findView(R.id.audio_switch);
        audioText = (TextView) findView(R.id.audio_text);

        scrollView = (ScrollView) findView(R.id.settings_gameplay_scrollview);

        // The switch first shows the stored value for its key. The listener then writes back to
        // that same key, so a change survives the next bind.
        boardAnimationsSwitch.setState(readBoolean(R.string.settings_on_board_animations));
        boardAnimationsSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean newState) {
                // Most switches play the sound first and store the value second.
                SoundManager.getInstance(getActivity()).playRandomGrid(false);
                writeBoolean(R.string.settings_on_board_animations, newState);
            }
        });

        timeCounterSwitch.setState(readBoolean(R.string.settings_time_counter));
        timeCounterSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean newState) {
                SoundManager.getInstance(getActivity()).playRandomGrid(false);
                writeBoolean(R.string.settings_time_counter, newState);
            }
        });

        showLockedCellsSwitch.setState(readBoolean(R.string.settings_show_locked_cells));
        showLockedCellsSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean newState) {
                SoundManager.getInstance(getActivity()).playRandomGrid(false);
                writeBoolean(R.string.settings_show_locked_cells, newState);
            }
        });

        doubleTapEraseSwitch.setState(readBoolean(R.string.settings_double_tap_erase));
        doubleTapEraseSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean newState) {
                SoundManager.getInstance(getActivity()).playRandomGrid(false);
                writeBoolean(R.string.settings_double_tap_erase, newState);
            }
        });

        holdCellEraseSwitch.setState(readBoolean(R.string.settings_hold_to_erase));
        holdCellEraseSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean newState) {
                SoundManager.getInstance(getActivity()).playRandomGrid(false);
                writeBoolean(R.string.settings_hold_to_erase, newState);
            }
        });

        audioSwitch.setState(readBoolean(R.string.settings_audio));
        audioSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean newState) {
                // The audio switch stores its new value before the sound call, so the sound plays
                // after the new audio setting has been written.
                writeBoolean(R.string.settings_audio, newState);
                SoundManager.getInstance(getActivity()).playRandomGrid(false);
            }
        });

        // The spacer is sized from the screen view's current height, which is 0 if the view has
        // not been laid out yet.
        adjustScrollSpace();

        // Each bind opens the list at the top instead of at an earlier scroll offset.
        scrollView.setScrollY(0);

        registerAllViews();
    }

    @Override public int getLayoutId() {
        return layoutId;
    }

    @Override public boolean isRootScreen() {
        return rootScreen;
    }

    /**
     * The scroll view and spacer are not passed to the theme; only text and switch views are.
     */
    public final void registerAllViews() {
        applyThemeTo(
                gameplayHeading,
                boardAnimationsText,
                boardAnimationsSwitch,
                timeCounterText,
                timeCounterSubText,
                timeCounterSwitch,
                doubleTapText,
                doubleTapEraseSwitch,
                holdCellText,
                holdCellEraseSwitch,
                showLockedCellsText,
                showLockedCellsSubText,
                showLockedCellsSwitch,
                audioText,
                audioSwitch
        );
    }

    /**
     * The key is a string resource id, not a key string; AppSettings resolves it with the
     * activity.
     */
    public final boolean readBoolean(int keyId) {
        return AppSettings.getBoolean(keyId, getActivity());
    }

    public final void writeBoolean(int keyId, boolean value) {
        AppSettings.setBoolean(keyId, value, getActivity());
    }

    /** Sizes the scroll spacer to a quarter of the screen height. */
    public final void adjustScrollSpace() {
        // For example, a view height of 1920 px gives a 480 px spacer. The int cast truncates, so
        // 1001 px gives 250.
        double height = getView().getHeight();
        ViewGroup.LayoutParams layoutParams = scrollSpace.getLayoutParams();
        layoutParams.height = (int) (height*0.25);
        scrollSpace.setLayoutParams(layoutParams);
    }



}
