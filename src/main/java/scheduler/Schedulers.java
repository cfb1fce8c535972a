package scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import ed.q0_2;

public final class Schedulers {

    /**
     * Throws so that the class is never instantiated, even though the constructor is public.
     */
    public Schedulers() {
        throw new AssertionError("No instances.");
    }

    public static q0_2 newScheduler(Looper looper, boolean async) {
        return createHandlerScheduler(looper, async);
    }

    public static q0_2 fromAsync(Looper looper) {
        return from(looper, true);
    }

    public static q0_2 from(Looper looper, boolean async) {
        // Checked eagerly so that a null looper fails here, not later inside Handler.
        if (looper == null) throw new NullPointerException("looper == null");
        return createHandlerScheduler(looper, async);
    }

    /**
     * Lint is suppressed because HandlerScheduler calls Message.setAsynchronous.
     */
    @SuppressLint("NewApi")
    public static q0_2 createHandlerScheduler(Looper looper, boolean async) {
        Handler handler = new Handler(looper);
        return new HandlerScheduler(handler, async);
    }

    /**
     * Computed once at class load from mainThreadSupplier.
     */
    public static final q0_2 MAIN_THREAD = bd.a_2.f(Schedulers::mainThreadSupplier);

    public static q0_2 mainThreadSupplier() throws Exception {
        return MainThreadHolder.SCHEDULER;
    }

    public static q0_2 mainThread() {
        return bd.a_2.g(MAIN_THREAD);
    }

    /**
     * Holder idiom: the main-looper Handler is created only when SCHEDULER is first read.
     */
    public static final class MainThreadHolder {

        /**
         * Async messages are not held back by the looper's sync barriers.
         */
        public static final q0_2 SCHEDULER = newScheduler(Looper.getMainLooper(), true);

    }
}
