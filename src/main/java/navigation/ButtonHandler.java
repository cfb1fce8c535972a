/*
 * Both calls receive the ButtonView that triggered them.
 */
package navigation;

import com.welnorix.sudokupro.view.button.ButtonView;

/**
 * Signs in and out from a screen's login button, which then shows the new state.
 */
public interface ButtonHandler {
    void signIn(ButtonView buttonView);

    void signOut(ButtonView button);
}
