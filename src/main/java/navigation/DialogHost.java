package navigation;

import app.prompt.AdPromptFragment;
import app.prompt.LayoutSettingsPromptArgs;
import app.prompt.LeaderboardAssistsPromptArgs;
import app.prompt.ListenerHolder;
import app.prompt.SimplePromptArgs;

/**
 * Shows the prompts over the current screen.
 */
public interface DialogHost {
    void showDialog(SimplePromptArgs args);

    void showSelectionController(LeaderboardAssistsPromptArgs args);

    /**
     * The ad prompt; its okay button runs the listener.
     */
    void showDialogPresenter(ListenerHolder listener);

    void showInfoController(LayoutSettingsPromptArgs args);

    /**
     * The info prompt about the app.
     */
    void showSignInController();

    /**
     * The ad prompt last shown, or null.
     */
    AdPromptFragment getPresenter();
}
