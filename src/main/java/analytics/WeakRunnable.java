/*
 * Runnable wrapper that holds its target through a weak reference, so a queued wrapper doesn't
 * keep the target alive; once the target is collected, run does nothing.
 */
package analytics;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class WeakRunnable implements Runnable
{

    public final WeakReference<Runnable> runnableRef;

    public WeakRunnable(@NonNull Runnable runnnable)
    {
        this.runnableRef = new WeakReference<>(runnnable);
    }

    @Override
    public void run()
    {
        Runnable runnable = runnableRef.get();
        if(runnable != null)
        {
            runnable.run();
        }
    }
}
