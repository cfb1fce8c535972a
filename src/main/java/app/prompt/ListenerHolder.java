/*
 * Wraps one View.OnClickListener, which AdPromptFragment reads once, in its constructor, through
 * getListener.
 */
package app.prompt;

import android.view.View;

public class ListenerHolder 
{

	public View.OnClickListener listener;

	public ListenerHolder(View.OnClickListener listener)
	{
		this.listener = listener;
	}

	public final View.OnClickListener getListener()
	{
		return listener;
	}
}
