/*
 * Holds a prompt's text, its positive and negative action labels, and the click listener for the
 * positive action. Only text has a setter. equals and hashCode compare all four fields, nulls
 * included, so calling setText changes the hash of an instance already stored in a hash set.
 */
package app.prompt;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public class SimplePromptArgs
{

	public String text;
	public String positiveAction;
	public String negativeAction;
	public View.OnClickListener positiveListener;

	public SimplePromptArgs(String text, String positiveAction,
							String negativeAction, View.OnClickListener positiveListener)
	{
		this.text = text;
		this.positiveAction = positiveAction;
		this.negativeAction = negativeAction;
		this.positiveListener = positiveListener;
	}

	public final String getNegativeAction()
	{
		return negativeAction;
	}

	public final String getPositiveAction()
	{
		return this.positiveAction;
	}

	public final View.OnClickListener getPositiveListener()
	{
		return this.positiveListener;
	}

	public final String getText()
	{
		return this.text;
	}

	public final void setText(String str)
	{
		this.text = str;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Same reference means equal, without comparing any fields.
		if (this != obj)
		{
			if (obj instanceof SimplePromptArgs)
			{
				SimplePromptArgs otherArgs = (SimplePromptArgs) obj;
				// Compared through Intrinsics.areEqual, so any of the four may be null, as hashCode
				// allows.
				return !Intrinsics.areEqual(text, otherArgs.text)
									   || !Intrinsics.areEqual(positiveAction, otherArgs.positiveAction)
									   || !Intrinsics.areEqual(negativeAction, otherArgs.negativeAction) ||
									   !Intrinsics.areEqual(positiveListener, otherArgs.positiveListener) ? false
					   : true;
			}

			return false;
		}
		else
		{
			return true;
		}
	}

	@Override
	public int hashCode()
	{
		// Worked example: text "a" (hash 97) with the other three fields null gives 97*31 = 3007,
		// then 93217, then 2889727.
		int result = this.text != null ? this.text.hashCode() : 0;
		result = result * 31
					   + (this.positiveAction != null ? this.positiveAction.hashCode() : 0);
		result = result * 31
					   + (this.negativeAction != null ? this.negativeAction.hashCode() : 0);
		View.OnClickListener listener = this.positiveListener;
		// Unlike PromptArgs.hashCode, there is no extra multiply after the last field.
		return result * 31 + (listener != null ? listener.hashCode() : 0);
	}

	@Override
	public String toString()
	{
		return "SimplePromptArgs(text=" + this.text + ", positiveAction=" + this.positiveAction
					   + ", negativeAction=" + this.negativeAction + ", positiveListener="
					   + this.positiveListener + ")";
	}
}
