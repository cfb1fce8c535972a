/*
 * Builds RxJava schedulers that run work on an Android Looper by wrapping it in a Handler inside a
 * HandlerScheduler. The main-thread scheduler comes from MainThreadHolder through
 * mainThreadSupplier, is registered with RxAndroidPlugins once when this class is initialized, and
 * mainThread passes it through RxAndroidPlugins.onMainThreadScheduler so an installed hook can
 * replace it.
 */
package scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Scheduler;

public final class Schedulers {

    /**
     * Public but always throws, so no instance can be created.
     */
    public Schedulers() {
        throw new AssertionError("No instances.");
    }

    public static Scheduler newScheduler(Looper looper, boolean async) {
        return createHandlerScheduler(looper, async);
    }

    public static Scheduler fromAsync(Looper looper) {
        return from(looper, true);
    }

    /**
     * Unlike newScheduler, rejects a null looper with NullPointerException before any Handler is
     * built.
     */
    public static Scheduler from(Looper looper, boolean async) {
        if (looper == null) throw new NullPointerException("looper == null");
        return createHandlerScheduler(looper, async);
    }

    @SuppressLint("NewApi")
    public static Scheduler createHandlerScheduler(Looper looper, boolean async) {
        Handler handler = new Handler(looper);
        return new HandlerScheduler(handler, async);
    }

    public static final Scheduler MAIN_THREAD = RxAndroidPlugins.initMainThreadScheduler(Schedulers::mainThreadSupplier);

    public static Scheduler mainThreadSupplier() throws Exception {
        return MainThreadHolder.SCHEDULER;
    }

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(MAIN_THREAD);
    }

    public static final class MainThreadHolder {

        /**
         * Built on the main Looper with asynchronous messages, so posted work is not held back by
         * synchronization barriers.
         */
        public static final Scheduler SCHEDULER = newScheduler(Looper.getMainLooper(), true);

    }
}
