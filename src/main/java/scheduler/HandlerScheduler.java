package scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import ed.q0_2;

import fd.e_2;

import java.util.concurrent.TimeUnit;

/**
 * A {@link q0_2} which posts {@link Runnable}s to a {@link Handler}.
 */
public final class HandlerScheduler extends q0_2 {
    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public c_2 f() {
        return new HandlerWorker(handler, async);
    }

    @Override
    @SuppressLint("NewApi")
    public e_2 j(Runnable run, long delay, TimeUnit unit) {
        // Both checks run before any message is posted.
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        run = zd.a_2.d0(run);

        // Returns the ScheduledRunnable as the handle, so disposing it removes the pending post.
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }

        // The delay is converted to milliseconds, e.g. 2 SECONDS -> 2000. Sub-millisecond delays
        // truncate to 0.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    /**
     * Each worker tracks its own messages via the token, so disposing one worker leaves other
     * workers' posts queued.
     */
    public static final class HandlerWorker extends c_2 {
        public final Handler handler;
        public final boolean async;

        /**
         * Volatile so that i() from another thread is seen by c().
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public e_2 c(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // Once disposed, nothing is posted and e_2.p() is returned.
            if (disposed) {
                return e_2.p();
            }

            run = zd.a_2.d0(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to i().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return e_2.p();
            }

            return scheduled;
        }

        @Override
        public boolean d() {
            return disposed;
        }

        /**
         * Sets the flag before removing messages, so a concurrent c() either sees the flag or has
         * its message removed.
         */
        @Override
        public void i() {
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }

    /**
     * Wraps a task so that it can be removed from the Handler queue by identity.
     */
    public static final class ScheduledRunnable implements Runnable, e_2 {
        public final Handler handler;
        public final Runnable delegate;

        public volatile boolean disposed; // Tracked solely for d().

        public ScheduledRunnable(Handler handler, Runnable delegate) {
            this.handler = handler;
            this.delegate = delegate;
        }

        @Override
        public boolean d() {
            return disposed;
        }

        @Override
        public void i() {
            // Removes only pending posts. A run already in progress is not interrupted.
            handler.removeCallbacks(this);

            disposed = true;
        }

        @Override
        public void run() {
            // Throwables are passed to zd.a_2.a0 instead of propagating into the Looper.
            try {
                delegate.run();
            } catch (Throwable t) {
                zd.a_2.a0(t);
            }
        }
    }
}
