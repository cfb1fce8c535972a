/*
 * Shows a prompt with the app logo, name, slogan, ad text and an okay button, and the button runs
 * a click listener that the caller supplies through a ListenerHolder. The constructor reads that
 * listener once. bindViews looks up the views, attaches the listener, calls setDismissable(false)
 * and then themes the views. The fields that themeViews passes are set only in bindViews.
 */
package app.prompt;

import android.view.View;

import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.button.ButtonView;
import com.welnorix.sudokupro.view.logo.LogoView2;
import com.welnorix.sudokupro.view.text.TextView;

import theme.Theme;

/**
 * Shows the app logo, name, slogan and an ad text with an okay button.
 */
public class AdPromptFragment extends PromptBase
{

	public static final String TAG = AdPromptFragment.class.getSimpleName();

	public LogoView2 logoView;

	public TextView nameView;
	public TextView sloganView;
	public ButtonView okayButton;
	public TextView adView;
	public final int layoutResId;
	public final View.OnClickListener okayListener;

	public AdPromptFragment(PromptArgs promptArgs, final ListenerHolder listenerHolder, Theme theme)
	{
		super(promptArgs, theme);
		this.layoutResId = R.layout.ad_prompt;
		// The listener is read here, so assigning ListenerHolder.listener after construction does
		// not change what the okay button runs.
		this.okayListener = listenerHolder.getListener();
	}

	@Override
	public void bindViews()
	{
		logoView = (LogoView2) findView(R.id.info_prompt_app_logo);
		nameView = (TextView) findView(R.id.info_prompt_app_name);
		sloganView = (TextView) findView(R.id.info_prompt_app_slogan);
		adView = (TextView) findView(R.id.ad_prompt);
		okayButton = (ButtonView) findView(R.id.info_prompt_button_okay);
		// This must come after the lookup above, since okayButton is only assigned there.
		okayButton.setOnClickListener(okayListener);
		setDismissable(false);
		themeViews();
	}

	@Override
	public int getLayoutResource()
	{
		// Returns the constant directly rather than layoutResId. Both hold the same resource id.
		return R.layout.ad_prompt;
	}

	public final void themeViews()
	{
		applyThemeTo(logoView, nameView, sloganView, adView, okayButton);
	}

	public void close()
	{
		dismiss();
	}
}
