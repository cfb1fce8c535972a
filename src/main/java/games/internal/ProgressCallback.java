/*
 * Forwards each progress value to the held listener by wrapping the int in a ResultConsumerInt
 * that is passed to notifyListener.
 */
package games.internal;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class ProgressCallback extends ProgressHolderBase
{

    public ProgressCallback(ListenerHolder listenerHolder)
    {
        super(listenerHolder);
    }

    @Override
    public final void onProgress(int i)
    {
        notifyListener(new ResultConsumerInt(i));
    }
}
