/*
 * Shows an about prompt. bindViews finds the logo, name, slogan, version, privacy, author and
 * close views. It wires the close button to play a sound and dismiss, then themes the views and
 * fills in the version and privacy texts. The privacy HTML passes through toClickableHtml, which
 * replaces each URLSpan with a ClickableSpan that starts an ACTION_VIEW intent. The
 * LinkMovementMethod set on the view is what lets those spans react to taps.
 */
package app.prompt;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.welnorix.sudokupro.R;
import com.welnorix.sudokupro.view.button.ButtonView;
import com.welnorix.sudokupro.view.logo.LogoView2;
import com.welnorix.sudokupro.view.text.TextView;

import theme.Theme;

import analytics.SoundManager;

/**
 * Displays info about the app.
 */
public final class InfoPromptFragment extends PromptBase
{

	public static final String TAG = "c";
	public LogoView2 logoView;
	public TextView nameView;
	public TextView sloganView;
	public TextView authorView;
	public ButtonView closeButton;
	public TextView versionView;
	public TextView privacyView;
	public final int layoutResId;

	public InfoPromptFragment(PromptArgs promptArgs, Theme theme)
	{
		super(promptArgs, theme);
		layoutResId = R.layout.info_prompt;
	}

	@Override
	public void bindViews()
	{
		logoView = (LogoView2) findView(R.id.info_prompt_app_logo);
		nameView = (TextView) findView(R.id.info_prompt_app_name);
		sloganView = (TextView) findView(R.id.info_prompt_app_slogan);
		versionView = (TextView) findView(R.id.info_prompt_app_version);
		privacyView = (TextView) findView(R.id.tv_privacy);
		authorView = (TextView) findView(R.id.info_prompt_app_author);
		closeButton = (ButtonView) findView(R.id.info_prompt_button_close);
		closeButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				SoundManager.getInstance(getActivity()).playRandomGrid(false);
				dismiss();
			}
		});
		// These three calls read the fields assigned above, so they must stay after the lookups.
		themeViews();
		setupVersionText();
		setupPrivacyLink();
	}

	@Override
	public int getLayoutResource()
	{
		return R.layout.info_prompt;
	}

	public final void themeViews()
	{
		applyThemeTo(logoView, nameView, sloganView, versionView, authorView, closeButton, privacyView);
	}

	// Turns the links of the HTML text into spans that open the URL in a browser.
	public SpannableStringBuilder toClickableHtml(String htmlText)
	{
		// In two cases the span rewriting is skipped and the text is wrapped as-is at the end:
		// null or empty input, and a parse result that is not a SpannableStringBuilder.
		if (!TextUtils.isEmpty(htmlText))
		{
			// Html.FROM_HTML_MODE_COMPACT and this two-argument fromHtml exist from Android API
			// level 24.
			Spanned s = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT);
			if (s instanceof SpannableStringBuilder)
			{
				SpannableStringBuilder ssb = (SpannableStringBuilder) s;
				int len = ssb.length();
				Object[] spans = ssb.getSpans(0, len, URLSpan.class);
				if (spans != null && spans.length != 0)
				{
					for (Object span : spans)
					{
						// The positions are read before removeSpan, because a removed span no
						// longer has a start or end in the builder.
						int start = ssb.getSpanStart(span);
						int end = ssb.getSpanEnd(span);
						if ((span instanceof URLSpan))
						{
							final URLSpan urlSpan = (URLSpan) span;
							// The URL is copied into a final local so the replacement span can
							// still open it after the URLSpan is removed.
							final String urlString = urlSpan.getURL();
							ssb.removeSpan(span);
							span = new ClickableSpan()
							{
								@Override
								public void onClick(View widget)
								{
									Intent intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(Uri.parse(urlString));
									getActivity().startActivity(intent);
								}
							};
							// The new span covers the same range as the removed URLSpan. With
							// SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start joins the span
							// and text inserted at the end does not.
							ssb.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						}
					}
				}
				return ssb;
			}
		}
		return new SpannableStringBuilder(htmlText);
	}

	public final void setupPrivacyLink()
	{
		// Without LinkMovementMethod, taps on the text would not reach the ClickableSpan.
		privacyView.setMovementMethod(LinkMovementMethod.getInstance());
		String text = "<a href='https://privacy.example/Privacy%20Policy%20for%20Sudoku.html'>Privacy Policy for Sudoku - The Clean One</a>";
		privacyView.setText(toClickableHtml(text));
	}

	public final void setupVersionText()
	{
		// The format string's placeholder is filled with a fixed version literal, not with a value
		// read from the installed package.
		String versionStr = String.format(getString(R.string.app_version_format), "2023.11.07");
		versionView.setText(versionStr);
	}
}
