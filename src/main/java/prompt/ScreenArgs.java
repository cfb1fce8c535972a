/*
 * Bundles the five host objects every BasePrompt reads in its constructor: the view it is shown
 * in, the activity, and the screen-lock, analytics and navigation callbacks. All fields are final
 * and are set once here, so a single instance can be handed to many screens.
 */
package prompt;

import android.app.Activity;
import android.view.View;

import navigation.AnalyticsListener;
import navigation.NavigateListener;
import navigation.UiLocker;

/**
 * The host objects every screen and prompt is built with; rootView is where it is shown.
 */
public class ScreenArgs {

	public final View rootView;
	public final Activity activity;
	public final UiLocker uiLocker;
	public final AnalyticsListener analyticsListener;
	public final NavigateListener navigateListener;

	public ScreenArgs(View rootView, Activity activity, UiLocker uiLocker,
					  AnalyticsListener analyticsListener, NavigateListener navigateListener)
	{
		this.rootView = rootView;
		this.activity = activity;
		this.uiLocker = uiLocker;
		this.analyticsListener = analyticsListener;
		this.navigateListener = navigateListener;
	}
}
