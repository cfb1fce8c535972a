// Stand-in for lifecycle-process's ProcessLifecycleOwner: the lifecycle of the running
// Application as a whole. It is created with the Application, started while any activity is
// started and resumed while any is resumed. Android's library is handed the Application by a
// start-up content provider; Robolectric creates providers only on demand, after the
// Application's onCreate, so this one asks the process (ActivityThread) for it.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {

    private static ProcessLifecycleOwner instance;

    private final Application application;
    private final ProcessLifecycle lifecycle = new ProcessLifecycle();
    private int started;
    private int resumed;

    private ProcessLifecycleOwner(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        lifecycle.dispatch(Lifecycle.Event.ON_CREATE);
    }

    /** The owner for the running Application; a new Application (a new test) gets a new one. */
    public static synchronized ProcessLifecycleOwner get() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new ProcessLifecycleOwner(application);
        }
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // The post and pre callbacks run after and before those the app registers itself, so its own
    // callbacks have seen the activity by the time its observers are told.

    @Override
    public void onActivityPostStarted(Activity activity) {
        if (++started == 1) {
            lifecycle.dispatch(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        if (++resumed == 1) {
            lifecycle.dispatch(Lifecycle.Event.ON_RESUME);
        }
    }

    /**
     * Pause, and stop below, are sent at once, unlike the library, which waits briefly after the
     * last activity pauses so that a configuration change does not count as leaving the
     * foreground.
     */
    @Override
    public void onActivityPrePaused(Activity activity) {
        if (--resumed == 0) {
            lifecycle.dispatch(Lifecycle.Event.ON_PAUSE);
        }
    }

    @Override
    public void onActivityPreStopped(Activity activity) {
        if (--started == 0) {
            lifecycle.dispatch(Lifecycle.Event.ON_STOP);
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}

    /** Moves one event at a time and tells each observer of it. */
    private final class ProcessLifecycle extends Lifecycle {
        private final List<LifecycleObserver> observers = new ArrayList<>();
        private State state = State.INITIALIZED;

        void dispatch(Event event) {
            state = event.getTargetState();
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                tell(observer, event);
            }
        }

        /** A new observer is brought up to the current state, one event at a time. */
        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
            for (State at = State.INITIALIZED; at.compareTo(state) < 0; ) {
                Event event = Event.upFrom(at);
                tell(observer, event);
                at = event.getTargetState();
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        /**
         * Only these two observer interfaces are served; an observer using lifecycle annotations
         * gets no calls here, unlike the library's LifecycleRegistry.
         */
        private void tell(LifecycleObserver observer, Event event) {
            ProcessLifecycleOwner owner = ProcessLifecycleOwner.this;
            if (observer instanceof DefaultLifecycleObserver) {
                DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
                switch (event) {
                    case ON_CREATE: o.onCreate(owner); break;
                    case ON_START: o.onStart(owner); break;
                    case ON_RESUME: o.onResume(owner); break;
                    case ON_PAUSE: o.onPause(owner); break;
                    case ON_STOP: o.onStop(owner); break;
                    case ON_DESTROY: o.onDestroy(owner); break;
                    default: break;
                }
            }
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
        }
    }
}
