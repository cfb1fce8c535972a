package rx.multicast;

import annotations.CheckReturnValue;
import annotations.NonNull;
import annotations.SchedulerSupport;

import core.Observable;
import core.Scheduler;

import disposables.Disposable;

import functions.Consumer;

import io.reactivex.rxjava3.internal.operators.observable.ObservableAutoConnect;
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Supports multiple observers that share a single upstream subscription.
 *
 * @param <T> the input and output value type
 */
public abstract class MulticastObservable<T> extends Observable<T> {
    /**
     * Connect to the upstream source when the first observer subscribes.
     *
     * @return the observable instance that connects to the upstream source when the
     * first observer subscribes
     */
    @CheckReturnValue
    @SchedulerSupport("none")
    @NonNull
    public Observable<T> autoConnect() {
        // Connects on the first subscriber; the Disposable of the connection is discarded.
        return autoConnect(1);
    }

    /**
     * Connect to the upstream source when the specified number of observers subscribe.
     *
     * @param numberOfObservers the number of observers to await before calling connect on the
     *                          upstream source
     * @return the observable instance that connects to the upstream source when the
     * specified number of observers subscribe
     */
    @CheckReturnValue
    @SchedulerSupport("none")
    @NonNull
    public Observable<T> autoConnect(int numberOfObservers) {
        // The empty consumer discards the connection's Disposable, so a caller of this overload
        // cannot disconnect through it.
        return autoConnect(numberOfObservers, helpers.Functions.emptyConsumer());
    }

    /**
     * Connect to the upstream source when the specified number of observers subscribe
     * and hand the Disposable of the connection to the specified consumer.
     * A count that is not positive connects right away.
     *
     * @param numberOfObservers the number of observers to await before calling connect
     *                          on the upstream source
     * @param connection        the consumer that will receive the Disposable
     * @return the observable instance that connects to the upstream source when the
     * specified number of observers subscribe
     */
    @CheckReturnValue
    @SchedulerSupport("none")
    @NonNull
    public Observable<T> autoConnect(int numberOfObservers, @NonNull Consumer<? super Disposable> connection) {
        // Checked before the count test, so a null consumer is rejected even when connecting right
        // away.
        Objects.requireNonNull(connection, "connection is null");
        // A count of zero or less connects now and returns this same observable through the
        // assembly hook, not an auto-connecting wrapper.
        if (numberOfObservers <= 0) {
            connect(connection);
            return plugins.RxJavaPlugins.onAssembly(this);
        }
        // The returned wrapper, not this observable, counts subscribers before connecting.
        return plugins.RxJavaPlugins.onAssembly(new ObservableAutoConnect<>(this, numberOfObservers, connection));
    }

    /**
     * Connects to the upstream source, i.e., calls {@link #connect(Consumer)}
     * with a consumer that captures the emitted Disposable.
     *
     * @return the Disposable of the connection
     */
    @SchedulerSupport("none")
    @NonNull
    public final Disposable connect() {
        // The result is whatever the consumer holds when connect returns, so it stays null unless
        // connect hands over the Disposable synchronously.
        util.ConnectConsumer connection = new util.ConnectConsumer();
        connect(connection);
        return connection.disposable;
    }

    /**
     * Returns an Observable that connects to and disconnects from this observable
     * by the count of its subscribers.
     *
     * @return an {@link Observable}
     */
    @CheckReturnValue
    @SchedulerSupport("none")
    @NonNull
    public Observable<T> refCount() {
        // Uses the single-argument ObservableRefCount constructor, not the overloads below.
        return plugins.RxJavaPlugins.onAssembly(new ObservableRefCount<>(this));
    }

    /**
     * Same as {@link #refCount(int, long, TimeUnit, Scheduler)} without a timeout.
     *
     * @param observerCount the number of observers to await before connecting
     * @return an {@link Observable}
     */
    @CheckReturnValue
    @SchedulerSupport("none")
    @NonNull
    public final Observable<T> refCount(int observerCount) {
        // A zero timeout, so no grace period after the last observer leaves.
        return refCount(observerCount, 0L, TimeUnit.NANOSECONDS, schedulers.Schedulers.trampoline());
    }

    /**
     * Same as {@link #refCount(int, long, TimeUnit, Scheduler)} on the computation scheduler.
     *
     * @param observerCount the number of observers to await before connecting
     * @param timeout       in timeUnits, how long to wait after the last observer
     *                      disconnects before disconnecting from the upstream
     * @param unit          time unit to interpret {@code timeout}
     * @return an {@link Observable}
     */
    @CheckReturnValue
    @SchedulerSupport("io.reactivex:computation")
    @NonNull
    public final Observable<T> refCount(int observerCount, long timeout,
                                    @NonNull TimeUnit unit) {
        // The computation scheduler times the grace period after the last observer leaves.
        return refCount(observerCount, timeout, unit, schedulers.Schedulers.computation());
    }

    /**
     * Returns an Observable that connects to this observable when the given number of
     * observers subscribe and disconnects after the given time once the last observer
     * is gone.
     *
     * @param observerCount the number of observers to await before connecting
     * @param timeout       in timeUnits, how long to wait after the last observer
     *                      disconnects before disconnecting from the upstream
     * @param unit          time unit to interpret {@code timeout}
     * @param scheduler     the {@code Scheduler} that will be used to time the {@code timeout}
     *                      interval
     * @return an {@link Observable}
     */
    @CheckReturnValue
    @SchedulerSupport("custom")
    @NonNull
    public final Observable<T> refCount(int observerCount, long timeout,
                                    @NonNull TimeUnit unit, @NonNull Scheduler scheduler) {
        // observerCount goes through verifyPositive here, whereas autoConnect treats a count of
        // zero or less as connect now.
        helpers.ObjectHelper.verifyPositive(observerCount, "observerCount");
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        return plugins.RxJavaPlugins.onAssembly(new ObservableRefCount<>(this, observerCount, timeout, unit, scheduler));
    }

    /**
     * Same as {@link #refCount(int, long, TimeUnit, Scheduler)} with a single observer
     * on the computation scheduler.
     *
     * @param timeout
     *            in timeUnits, how long to wait after the last observer
     *            disconnects before disconnecting from the upstream
     * @param unit
     *            time unit to interpret {@code timeout}
     * @return an {@link Observable}
     */
    @CheckReturnValue
    @SchedulerSupport("io.reactivex:computation")
    @NonNull
    public final Observable<T> refCount(long timeout, @NonNull TimeUnit unit) {
        // One observer is enough to connect; the grace period is timed on the computation
        // scheduler.
        return refCount(1, timeout, unit, schedulers.Schedulers.computation());
    }

    /**
     * Same as {@link #refCount(int, long, TimeUnit, Scheduler)} with a single observer.
     *
     * @param timeout
     *            in timeUnits, how long to wait after the last observer
     *            disconnects before disconnecting from the upstream
     * @param unit
     *            time unit to interpret {@code timeout}
     * @param scheduler
     *            the {@code Scheduler} that will be used to time the {@code timeout}
     *            interval
     * @return an {@link Observable}
     */
    @CheckReturnValue
    @SchedulerSupport("custom")
    @NonNull
    public final Observable<T> refCount(long timeout, @NonNull TimeUnit unit, @NonNull Scheduler scheduler) {
        // A single observer is enough to connect.
        return refCount(1, timeout, unit, scheduler);
    }


    /**
     * Connects to the upstream source and hands the Disposable of the connection
     * to the given consumer.
     *
     * @param connection the consumer that will receive the Disposable
     */
    @SchedulerSupport("none")
    public abstract void connect(@NonNull Consumer<? super Disposable> connection);

    /**
     * Resets the connection related state of this observable.
     */
    @SchedulerSupport("none")
    public abstract void reset();

}
