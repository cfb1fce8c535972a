/*
 * Prompt entry points on the host. Each show method takes its own argument type from app.prompt,
 * and getAdPrompt gives callers the fragment opened through showAdPrompt after the fact.
 */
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

    void showAssistsPrompt(LeaderboardAssistsPromptArgs args);

    /**
     * The ad prompt; its okay button runs the listener.
     */
    void showAdPrompt(ListenerHolder listener);

    void showLayoutSettingsPrompt(LayoutSettingsPromptArgs args);

    /**
     * The info prompt about the app.
     */
    void showInfoPrompt();

    /**
     * The ad prompt last shown, or null.
     */
    AdPromptFragment getAdPrompt();
}
