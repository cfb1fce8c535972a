/*
 * Shows a settings hub with three buttons; each plays a sound and navigates to the controls,
 * gameplay or layout settings screen, and going back returns to the main menu. initViews looks up
 * the title and the buttons, attaches the listeners and then applies the theme.
 */
package app.screen;

import android.view.View;

import analytics.SoundManager;
import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.button.ButtonView;
import com.welnorix.sudokupro.view.text.TextView;
import navigation.ScreenId;
import theme.Theme;

public final class SettingsScreen extends AnimatedScreen {
    // widgets
    public TextView titleView;
    public ButtonView controlsButton;
    public ButtonView gameplayButton;
    public ButtonView layoutButton;



    /**
     * Neither field is read inside this class: isRootScreen reads rootScreen, while getLayoutId
     * returns the resource id directly.
     */
    public boolean rootScreen;
    public final int layoutResId;


    public SettingsScreen(ActivityArgs activityArgs, Theme theme) {
        super(activityArgs, theme);
        layoutResId = R.layout.settings;
    }

    @Override public void goBack() {
        // navigate back to main menu
        navigateTo(ScreenId.MAIN_MENU);
    }
    


    @Override
    public void initViews() {
        titleView = (TextView) findView(R.id.settings_title);
        controlsButton = (ButtonView) findView(R.id.settings_controls_button);
        gameplayButton = (ButtonView) findView(R.id.settings_gameplay_button);
        layoutButton = (ButtonView) findView(R.id.settings_sudoku_layout);



        // Each listener calls playRandomGrid before navigateTo, so the sound call happens while
        // this screen is still the current one.
        controlsButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SoundManager.getInstance(getActivity()).playRandomGrid(false);
                navigateTo(ScreenId.SETTINGS_CONTROLS);
            }
        });
        gameplayButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SoundManager.getInstance(getActivity()).playRandomGrid(false);
                navigateTo(ScreenId.SETTINGS_GAMEPLAY);
            }
        });
        layoutButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SoundManager.getInstance(getActivity()).playRandomGrid(false);
                navigateTo(ScreenId.SETTINGS_LAYOUT);
            }
        });
     



       // Only these four views take the theme.
       applyThemeTo(titleView,controlsButton,gameplayButton,layoutButton);


    }

    @Override
    public int getLayoutId() {
        // Returns the same resource id that the constructor stores in layoutResId.
        return R.layout.settings;
    }

    @Override
    public boolean isRootScreen() {
        // rootScreen is never set in this class, so it stays false unless assigned from outside.
        return rootScreen;
    }
}
