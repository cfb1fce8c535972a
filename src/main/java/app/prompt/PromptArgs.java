/*
 * Groups the root view, the activity, the analytics listener, the UI locker and the navigation
 * listener that a prompt works with. toScreenArgs repackages the same five objects as ScreenArgs.
 * equals and hashCode cover all five fields and treat null as an ordinary value. The fields are
 * public, so they can also be reassigned without a method.
 */
package app.prompt;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import prompt.ScreenArgs;

import navigation.AnalyticsListener;
import navigation.NavigateListener;
import navigation.UiLocker;

/**
 * Container for prompt-related objects
 */
public class PromptArgs
{

	public View rootView;
	public Activity context;
	public AnalyticsListener onAnalyticsListener;
	public UiLocker uiLocker;
	public NavigateListener onNavigateListener;

	public PromptArgs(View rootView, Activity context,
					  AnalyticsListener onAnalyticsListener, UiLocker uiLocker,
					  NavigateListener onNavigateListener)
	{
		this.rootView = rootView;
		this.context = context;
		this.onAnalyticsListener = onAnalyticsListener;
		this.uiLocker = uiLocker;
		this.onNavigateListener = onNavigateListener;
	}

	public Activity getContext()
	{
		return context;
	}

	public AnalyticsListener getOnAnalyticsListener()
	{
		return onAnalyticsListener;
	}

	public NavigateListener getOnNavigateListener()
	{
		return onNavigateListener;
	}

	public View getRootView()
	{
		return rootView;
	}

	public UiLocker getUiLocker()
	{
		return uiLocker;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Same reference means equal, without comparing any fields.
		if (this != obj)
		{
			if (obj instanceof PromptArgs)
			{

				PromptArgs other = (PromptArgs) obj;
				// Every field is compared through Intrinsics.areEqual, and hashCode maps a null field to 0.
				return !Intrinsics.areEqual(this.rootView, other.rootView) || !Intrinsics.areEqual(this.context, other.context)
									   || !Intrinsics.areEqual(this.onAnalyticsListener, other.onAnalyticsListener)
									   || !Intrinsics.areEqual(this.uiLocker, other.uiLocker)
									   || !Intrinsics.areEqual(this.onNavigateListener, other.onNavigateListener) ? false
					   : true;
			}

			return false;
		}
		else
		{
			return true;
		}
	}

	public ScreenArgs toScreenArgs()
	{
		// ScreenArgs takes uiLocker before onAnalyticsListener, which is the reverse of the order
		// in this class's constructor.
		return new ScreenArgs
			   (rootView, context, uiLocker, onAnalyticsListener, onNavigateListener);
	}

	/**
	 * The only setter. Changing the activity changes equals and hashCode, and later
	 * toScreenArgs calls pass the new activity.
	 */
	public void setContext(Activity context)
	{
		this.context = context;
	}

	@Override
	public int hashCode()
	{
		int rootViewHash;
		if (this.rootView != null)
		{
			rootViewHash = this.rootView.hashCode();
		}
		else
		{
			rootViewHash = 0;
		}

		// Each field's hash is added and then the running value is multiplied by 31, with null
		// counted as 0.
		int result = rootViewHash * 31;
		int contextHash;
		if (this.context != null)
		{
			contextHash = this.context.hashCode();
		}
		else
		{
			contextHash = 0;
		}

		result = (result + contextHash) * 31;
		int analyticsHash;
		if (this.onAnalyticsListener != null)
		{
			analyticsHash = this.onAnalyticsListener.hashCode();
		}
		else
		{
			analyticsHash = 0;
		}

		result = (result + analyticsHash) * 31;
		int uiLockerHash;
		if (this.uiLocker != null)
		{
			uiLockerHash = this.uiLocker.hashCode();
		}
		else
		{
			uiLockerHash = 0;
		}

		result = (result + uiLockerHash) * 31;
		int navigateHash = 0;
		if (this.onNavigateListener != null)
		{
			navigateHash = this.onNavigateListener.hashCode();
		}

		// The last multiply by 31 comes after the final field. Worked example: a rootView hash of
		// 1 and all other fields null gives 31^5 = 28629151. All fields null gives 0.
		return (result + navigateHash) * 31;
	}

	@Override
	public String toString()
	{
		return "PromptArgs(rootView=" + this.rootView + ", context=" + this.context
					   + ", onAnalyticsListener=" + this.onAnalyticsListener + ", uiLocker="
					   + this.uiLocker + ", onNavigateListener=" + this.onNavigateListener
					   + ", billingService=" + ")";
	}
}
