package analytics;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A safe way to use Handlers in Android and avoid NullPointerExceptions, memory leaks and hanging events
 */
public class SafeHandler
{
    public Handler handler;
    /**
     * Holds one wrapper per post call. It is synchronized because it can be added to and removed
     * from on different threads.
     */
    public List<TrackedRunnable> pendingRunnables = Collections.synchronizedList(new ArrayList<TrackedRunnable>());

    /*
     * constructor. like Handler's empty constructor
     */
    public SafeHandler()
    {
        // With no callback, CallbackHandler drops every message, because callbackRef stays null.
        handler = new CallbackHandler();
    }

    /*
     * constructor. like Handler's Looper constructor
     *
     * @param looper the looper for this handler
     */
    public SafeHandler(Looper looper)
    {
        handler = new CallbackHandler(looper);
    }

    /*
     * constructor. like Handler's Callback constructor.
     *
     * @param callback the callback run by this handler
     */
    public SafeHandler(Handler.Callback callback)
    {
        handler = new CallbackHandler(callback);
    }

    /*
     * constructor. like Handler's Looper-Callback constructor
     *
     * @param looper the looper for this handler
     * @param callback the callback run by this handler
     */
    public SafeHandler(Looper looper, Handler.Callback callback)
    {
        handler = new CallbackHandler(looper, callback);
    }

    /*
     * @see Handler#post(Runnable)
     */
    public boolean post(Runnable runnable)
    {
        // Only post wraps and tracks the runnable. The other post methods queue it directly and
        // keep a strong reference. A null runnable makes track throw.
        return handler.post(track(runnable));
    }

    public boolean postAtFrontOfQueue(Runnable r)
    {
        return handler.postAtFrontOfQueue(r);
    }
    /*
     * @see Handler#postAtTime(Runnable, long)
     */
    public boolean postAtTime(Runnable runnable, long uptimeMillis)
    {
        return handler.postAtTime(runnable, uptimeMillis);
    }

    /*
     * @see Handler#postAtTime(Runnable, Object, long)
     */
    public boolean postAtTimeWithToken(Runnable runnable, Object token, long uptimeMillis)
    {
        return handler.postAtTime(runnable, token, uptimeMillis);
    }

    /*
     * @see Handler#postDelayed(Runnable, long)
     */
    public boolean postDelayed(Runnable runnable, long delayMillis)
    {
        return handler.postDelayed(runnable, delayMillis);
    }

    /*
     * @see Handler#removeCallbacks(Runnable)
     */
    public void removeCallbacks(Runnable runnable)
    {
        removeTracked(runnable);
        handler.removeCallbacks(runnable);
    }

    /*
     * @see Handler#removeCallbacks(Runnable, Object)
     */
    public void removeCallbacksWithToken(Runnable runnable, Object token)
    {
        removeTracked(runnable);
        handler.removeCallbacks(runnable, token);
    }

    /*
     * removes tracking of the supplied runnable
     */
    public final void removeTracked(Runnable runnable)
    {
        if(runnable == null)
        {
            return;
        }

        // Walks backwards so removals don't shift entries not yet visited. Entries whose runnable
        // was collected are pruned on the way. Matching is by identity, and every wrapper of the
        // same runnable is dropped, from the list and from the handler's queue. The list's lock is
        // held throughout, so another thread can't shift the indexes.
        synchronized(pendingRunnables)
        {
            for(int i = pendingRunnables.size() - 1; i >= 0; i--)
            {
                TrackedRunnable trackedRunnable = pendingRunnables.get(i);

                if(trackedRunnable.runnableRef.get() == null)    // weak reference check 1st (memory leak)
                {
                    pendingRunnables.remove(trackedRunnable);
                }
                else if(runnable == trackedRunnable.runnableRef.get())    // actual runnable check (logic)
                {
                    pendingRunnables.remove(trackedRunnable);
                    handler.removeCallbacks(trackedRunnable);
                }
            }
        }
    }

    /*
     * @see Handler#removeMessages(int)
     */
    public void removeMessages(int what)
    {
        handler.removeMessages(what);
    }

    /*
     * @see Handler#removeMessages(int, Object)
     */
    public void removeMessagesWithToken(int what, Object token)
    {
        handler.removeMessages(what, token);
    }

    /*
     * @see Handler#sendEmptyMessage(int)
     */
    public boolean sendEmptyMessage(int what)
    {
        return handler.sendEmptyMessage(what);
    }

    /*
     * @see Handler#sendEmptyMessageAtTime(int, long)
     */
    public boolean sendEmptyMessageAtTime(int what, long uptimeMillis)
    {
        return handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    /*
     * @see Handler#sendEmptyMessageDelayed(int, long)
     */
    public boolean sendEmptyMessageDelayed(int what, long delayMillis)
    {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /*
     * @see Handler#sendMessage(Message)
     */
    public boolean sendMessage(Message msg)
    {
        return handler.sendMessage(msg);
    }

    /*
     * @see Handler#sendMessageAtFrontOfQueue(Message)
     */
    public final boolean sendMessageAtFrontOfQueue(Message msg)
    {
        return handler.sendMessageAtFrontOfQueue(msg);
    }

    /*
     * @see Handler#sendMessageAtTime(Message, long)
     */
    public boolean sendMessageAtTime(Message msg, long uptimeMillis)
    {
        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    /*
     * @see Handler#sendMessageDelayed(Message, long)
     */
    public boolean sendMessageDelayed(Message msg, long delayMillis)
    {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    // to limit the allowed messages to process using this handler
    public class CallbackHandler extends Handler
    {
        public WeakReference<Handler.Callback> callbackRef;

        public CallbackHandler()
        {
            super();
        }

        public CallbackHandler(Looper looper)
        {
            super(looper);
        }

        // the callback is weak referenced so it wont prevent garbage collection
        public CallbackHandler(Handler.Callback callback)
        {
            super();
            this.callbackRef = new WeakReference<Callback>(callback);
        }

        // the callback is weak referenced so it wont prevent garbage collection
        public CallbackHandler(Looper looper, Handler.Callback callback)
        {
            super(looper);
            this.callbackRef = new WeakReference<Callback>(callback);
        }

        // messages are dropped once the callback is gone, its activity is finishing or its fragment is being removed
        @Override
        public void handleMessage(Message msg)
        {
            // Handlers built without a callback ignore all messages.
            if(callbackRef == null)
            {
                return;
            }

            Handler.Callback callback = callbackRef.get();
            if(callback == null)
            {
                return;
            }
            else if(callback instanceof Activity && ((Activity)callback).isFinishing())
            {
                return;
            }
            else if(callback instanceof Fragment && ((Fragment)callback).isRemoving())
            {
                return;
            }

            callback.handleMessage(msg);
        }
    }

    /**
     * Holds the runnable only weakly. If the caller keeps no other reference, for example a lambda
     * passed straight to post, it can be collected before it runs and is then skipped.
     */
    public class TrackedRunnable implements Runnable
    {
        public WeakReference<Runnable> runnableRef;

        public TrackedRunnable(Runnable runnnable)
        {
            this.runnableRef = new WeakReference<Runnable>(runnnable);
        }

        @Override
        public void run()
        {
            // weak reference of the runnable to cause no memory leaks or dangling onMessage()s.
            Runnable runnable = runnableRef.get();
            // Untracks itself before running so finished work leaves the list. Other posts of the
            // same runnable stay listed, so they can still be cancelled.
            pendingRunnables.remove(this);
            // the runnable may already have been garbage collected
            if(runnable == null)
            {
                return;
            }
            runnable.run();
        }
    }

    /**
     * Every call adds a new entry, so posting the same runnable twice leaves two entries.
     */
    public final Runnable track(Runnable runnnable)
    {
        if(runnnable == null)
            throw new RuntimeException("Runnable cannot be null...");
        TrackedRunnable trackedRunnable = new TrackedRunnable(runnnable);
        pendingRunnables.add(trackedRunnable);
        return trackedRunnable;
    }

    public static void removeRunnableFrom(SafeHandler safeHandler, Runnable runnnable)
    {
        safeHandler.removeTracked(runnnable);
    }
}
