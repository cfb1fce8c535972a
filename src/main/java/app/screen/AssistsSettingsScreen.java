/*
 * Shows three assist toggles and keeps each one in step with a stored boolean setting. initViews
 * looks up the widgets, sets each switch from its stored value through readSetting, and then
 * registers a listener that plays a sound and writes the new value back through writeSetting under
 * the same string-resource key. After that it sizes the bottom spacer from the screen's measured
 * height, scrolls to the top and applies the theme. Going back leads to the settings screen.
 */
package app.screen;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import analytics.SoundManager;
import valnolia.AppSettings;
import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.switchview.SwitchView;
import com.welnorix.sudokupro.view.text.TextView;
import navigation.ScreenId;
import theme.Theme;

public final class AssistsSettingsScreen extends AnimatedScreen {
    // widgets
  public Space scrollSpace;
    public TextView assistsHeading;
    public TextView showSameDigitText;
    public SwitchView showSameDigitSwitch;
    public TextView showRemainingDigitsText;
    public SwitchView showRemainingDigitsSwitch;
    public TextView pencilRemovalText;
    public SwitchView pencilRemovalSwitch;
    public ScrollView scrollView;
   

    /**
     * rootScreen is not assigned in this class, so isRootScreen returns the default false unless
     * it is set from outside.
     */
    public boolean rootScreen;
    public final int layoutResId;


    public AssistsSettingsScreen(ActivityArgs activityArgs, Theme theme) {
        super(activityArgs, theme);
        layoutResId = R.layout.settings_assists;
    }

    @Override public void goBack() {
        navigateTo(ScreenId.SETTINGS);
    }

   
    

    @Override
    public void initViews() {
      scrollSpace=(Space)findView(R.id.assists_scroll_space);
        assistsHeading = (TextView) findView(R.id.assists_settings_heading);
        showSameDigitText = (TextView) findView(R.id.show_same_digit_text);
        showSameDigitSwitch = (SwitchView) findView(R.id.show_same_digit_switch);
        showRemainingDigitsText = (TextView) findView(R.id.show_remaining_digits_text);
        showRemainingDigitsSwitch = (SwitchView) findView(R.id.show_remaining_digits_switch);
        pencilRemovalText = (TextView) findView(R.id.pencil_value_removal_text);
        pencilRemovalSwitch = (SwitchView) findView(R.id.pencil_value_removal_switch);
        scrollView = (ScrollView) findView(R.id.settings_assists_scrollview);


        // Each stored value is applied before that switch's listener is registered, so restoring
        // the switch cannot reach writeSetting or play the sound.
        showSameDigitSwitch.setState(readSetting(R.string.settings_show_same_digits));
        showSameDigitSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean on) {
                SoundManager.getInstance(getActivity()).playRandomGrid(false);
                // This is the same key the switch was read from, which keeps the switch and the
                // stored value paired.
                writeSetting(R.string.settings_show_same_digits, on);
            }
        });
        showRemainingDigitsSwitch.setState(readSetting(R.string.settings_show_remaining_digits));
        showRemainingDigitsSwitch
                .setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                    @Override public void onStateChanged(boolean on) {
                        SoundManager.getInstance(getActivity()).playRandomGrid(false);
                        writeSetting(R.string.settings_show_remaining_digits, on);
                    }
                });
        pencilRemovalSwitch
                .setState(readSetting(R.string.settings_automatic_pencil_value_removal));
        pencilRemovalSwitch
                .setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                    @Override public void onStateChanged(boolean on) {
                        SoundManager.getInstance(getActivity()).playRandomGrid(false);
                        writeSetting(R.string.settings_automatic_pencil_value_removal, on);
                    }
                });


        // sizeScrollSpace reads the root view's current height, so if the layout has not been
        // measured yet, getHeight returns 0 and the spacer gets height 0.
        sizeScrollSpace();

        // Resets the scroll position to the top each time the views are set up, after the spacer
        // has been resized.
        scrollView.setScrollY(0);


        themeViews();
    }

    /**
     * Both helpers take a string resource id as the key, not the key text, and pass the activity
     * to AppSettings.
     */
    public final boolean readSetting(int key) {
        return AppSettings.getBoolean(key, getActivity());
    }

    public final void writeSetting(int key, boolean val) {
        AppSettings.setBoolean(key, val, getActivity());

    }


    public final void themeViews() {
       // The scroll view and the spacer take no theme.
       applyThemeTo(assistsHeading,showSameDigitText,showSameDigitSwitch,showRemainingDigitsText,showRemainingDigitsSwitch,pencilRemovalText,pencilRemovalSwitch);
    }

    @Override
    public int getLayoutId() {
        // Returns the resource id directly rather than the layoutResId field, though both hold the
        // same value.
        return R.layout.settings_assists;
    }

    @Override
    public boolean isRootScreen() {
        return rootScreen;
    }
    public final void sizeScrollSpace() {
        // the scroll space takes a quarter of the screen height
        double height = getView().getHeight();
        ViewGroup.LayoutParams lp = scrollSpace.getLayoutParams();
        // For example, a 1920 px tall root view gives (int)(1920 * 0.25) = 480 px, and because the
        // cast truncates, 1001 px gives 250.
        lp.height = (int) (height * 0.25);
        scrollSpace.setLayoutParams(lp);
    }
}
