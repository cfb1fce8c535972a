/*
 * Reduces every rail of a ParallelFlowable with a java.util.stream Collector and emits one final
 * value. subscribeActual builds a coordinator holding one inner subscriber per rail, each with its
 * own container from the collector's supplier. Each inner accumulates its items and, on
 * completion, hands its container to the coordinator. The coordinator pairs finished containers
 * through a shared SlotPair and merges them with the combiner. When the last rail is done, the
 * finisher turns the remaining container into the value sent downstream, and the first error
 * cancels all rails.
 */
package app.rx;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.rxjava3.internal.subscriptions.EmptySubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.AtomicThrowable;
import io.reactivex.rxjava3.parallel.ParallelFlowable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.stream.Collector;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class CollectFlowable<T, A, R> extends Flowable<R>
{

    public final ParallelFlowable<? extends T> source;

    public final Collector<T, A, R> collector;

    public CollectFlowable(ParallelFlowable<? extends T> source, Collector<T, A, R> collector)
    {
        this.source = source;
        this.collector = collector;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> subscriber)
    {
        CollectCoordinator<T, A, R> parent;

        try
        {
            // Builds one inner per value of source.parallelism(). If the collector's supplier,
            // accumulator, combiner or finisher accessors throw, the subscriber gets an error and
            // the source is never subscribed.
            parent = new CollectCoordinator<T, A, R>(subscriber, source.parallelism(), collector);
        }
        catch(Throwable ex)
        {
            Exceptions.throwIfFatal(ex);
            EmptySubscription.error(ex, subscriber);
            return;
        }

        // Downstream gets the coordinator before any rail is subscribed, so it can request or
        // cancel before values arrive.
        subscriber.onSubscribe(parent);

        // Each rail of the source feeds the inner at the same index.
        source.subscribe(parent.inners);
    }

    /**
     * Coordinates the racing sub-Subscribers of the reduction workers.
     *
     * @param <T> the source value type
     * @param <A> the accumulated value type
     * @param <R> the final value type
     */
    public static final class CollectCoordinator<T, A, R>
        extends DeferredScalarSubscription<R>
    {

        public static final long serialVersionUID = -5370107872170712765L;

        /** Holds the pending pair of partial results. */
        public final AtomicReference<SlotPair<A>> partialSlotPair;

        /** Counts the workers that have not finished yet. */
        public final AtomicInteger partialRemaining;

        /** The final function that transforms the combined value into the output value. */
        public final Function<A, R> finisher;

        /** Indicates an exception. */
        public final AtomicThrowable error;

        /** The inner reducer workers. */
        public final CollectInner<T, A, R>[] inners;

        @SuppressWarnings("unchecked")
        public CollectCoordinator(Subscriber<? super R> subscriber, int n, Collector<T, A, R> collector)
        {
            super(subscriber);
            this.partialSlotPair = new AtomicReference<SlotPair<A>>();
            this.partialRemaining = new AtomicInteger();
            this.error = new AtomicThrowable();
            this.finisher = collector.finisher();

            CollectInner<T, A, R>[] trackers = new CollectInner[n];

            for(int i = 0; i < n; i++)
            {
                // supplier().get() runs once per rail, so rails never share a container.
                trackers[i] = new CollectInner<T, A, R>(this, collector.supplier().get(), collector.accumulator(), collector.combiner());
            }

            this.inners = trackers;
            // Set after the loop; it counts the rails that still have to hand in a container.
            partialRemaining.lazySet(n);
        }

        /**
         * The first error wins: it cancels every inner and signals downstream. A different later
         * error goes to RxJavaPlugins.onError, and the same error repeated is dropped.
         */
        public void onError(Throwable ex)
        {
            if(error.compareAndSet(null, ex))
            {
                // Cancelling asks every rail's upstream to stop before the error goes downstream.
                cancel();
                downstream.onError(ex);
            }
            else if(ex != error.get())
            {
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void cancel()
        {
            // super.cancel stops the deferred value from being emitted, and then each rail's
            // upstream is cancelled.
            super.cancel();
            for(CollectInner<T, A, R> inner : inners)
            {
                inner.cancelSubscription();
            }
        }

        /**
         * Parks a container in the shared pair. It returns null when the caller arrived first,
         * which leaves the merge to whoever fills the other slot, and it returns the full pair to
         * the caller that completes it.
         */
        public SlotPair<A> pair(A intermediate)
        {
            for( ; ; )
            {
                SlotPair<A> curr = partialSlotPair.get();

                // No pair yet, so a fresh one is installed; losing that race means another caller
                // installed one, so the loop reads again.
                if(curr == null)
                {
                    curr = new SlotPair<A>();
                    if(!partialSlotPair.compareAndSet(null, curr))
                    {
                        continue;
                    }
                }

                int c = curr.claimSlot();

                // Both slots are already claimed: the full pair is detached if it is still
                // installed, so the next pass starts a new one; its second writer keeps its own
                // reference.
                if(c < 0)
                {
                    partialSlotPair.compareAndSet(curr, null);
                    continue;
                }

                if(c == 0)
                {
                    curr.first = intermediate;
                }
                else
                {
                    curr.second = intermediate;
                }

                // Arrival is counted after the write, so only the writer that finishes second
                // receives the pair, and by then both values are in place, whichever slot was
                // written first.
                if(curr.isSecondArrival())
                {
                    // Detaching lets the next container start a fresh pair.
                    partialSlotPair.compareAndSet(curr, null);
                    return curr;
                }

                return null;
            }
        }

        /**
         * Called once per rail on completion. Each merged result goes back into pair, so
         * containers fold together until the caller is left as first arrival. With two rails: A
         * parks its container and stops; B fills slot 1, gets the pair, merges A with B, then
         * parks the merge as first in a new pair and stops.
         */
        public void combine(A intermediate, BinaryOperator<A> combiner)
        {
            for( ; ; )
            {
                SlotPair<A> pair = pair(intermediate);

                if(pair == null)
                {
                    break;
                }

                try
                {
                    intermediate = combiner.apply(pair.first, pair.second);
                }
                catch(Throwable ex)
                {
                    Exceptions.throwIfFatal(ex);
                    // A throwing combiner ends the whole reduction, and this rail returns before
                    // decrementing the count, so no value is emitted.
                    onError(ex);
                    return;
                }
            }

            // Whichever rail decrements last reads first of the installed pair; in the two-rail
            // example that slot holds the merge of A and B, whether A or B decrements last.
            if(partialRemaining.decrementAndGet() == 0)
            {
                SlotPair<A> pair = partialSlotPair.get();

                // Cleared so the coordinator no longer keeps the final container alive.
                partialSlotPair.lazySet(null);

                R r;

                try
                {
                    r = finisher.apply(pair.first);
                    // A null finisher result becomes an error, since Reactive Streams values must
                    // be non-null.
                    Objects.requireNonNull(r, "The finisher returned a null value");
                }
                catch(Throwable ex)
                {
                    Exceptions.throwIfFatal(ex);
                    onError(ex);
                    return;
                }

                // complete emits r if downstream has already requested, and otherwise holds it
                // until a request arrives.
                complete(r);
            }

        }
    }

    /**
     * Represents a slot where two inner Subscribers hand their partially combined
     * values to each other and let one of them continue.
     *
     * @param <A> the intermediate value type
     */
    public static final class SlotPair<A> extends AtomicInteger
    {

        public static final long serialVersionUID = 473971317683868662L;

        /**
         * Counts finished writes, kept apart from the slot claims held in the AtomicInteger's own
         * value.
         */
        public final AtomicInteger arrival;

        /**
         * Written by the slot-0 claimer and read by the caller that receives the full pair.
         */
        public A first;

        public A second;

        public SlotPair()
        {
            this.arrival = new AtomicInteger();
        }

        public boolean isSecondArrival()
        {
            return arrival.incrementAndGet() == 2;
        }

        /**
         * Hands out 0 and then 1 to the first two callers and -1 to every later one;
         * compare-and-set keeps two callers from getting the same slot.
         */
        public int claimSlot()
        {
            for( ; ; )
            {
                int s = get();
                if(s >= 2)
                {
                    return -1;
                }
                if(compareAndSet(s, s + 1))
                {
                    return s;
                }
            }
        }
    }

    /**
     * One per rail: it holds that rail's upstream subscription as its own AtomicReference value,
     * along with the rail's private container.
     */
    public static final class CollectInner<T, A, R> extends AtomicReference<Subscription>
        implements FlowableSubscriber<T>
    {

        public static final long serialVersionUID = -7954444275102466525L;

        public final CollectCoordinator<T, A, R> parent;
        public final BiConsumer<A, T> accumulator;
        public final BinaryOperator<A> combiner;

        public A container;

        /**
         * Set on the first terminal event or accumulator failure. After that, items and completion
         * are ignored and errors go to RxJavaPlugins.
         */
        public boolean done;

        public CollectInner(CollectCoordinator<T, A, R> parent, A container, BiConsumer<A, T> accumulator, BinaryOperator<A> combiner)
        {
            this.parent = parent;
            this.accumulator = accumulator;
            this.combiner = combiner;
            this.container = container;
        }

        @Override
        public void onSubscribe(Subscription s)
        {
            // Requests Long.MAX_VALUE, so the rail runs unbounded; setOnce refuses a second
            // subscription.
            SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
        }

        @Override
        public void onNext(T item)
        {
            if(!done)
            {
                try
                {
                    accumulator.accept(container, item);
                }
                catch(Throwable ex)
                {
                    // On an accumulator failure the rail's upstream is cancelled and the error
                    // goes through this inner's onError, which marks it done and tells the
                    // coordinator.
                    Exceptions.throwIfFatal(ex);
                    get().cancel();
                    onError(ex);
                }
            }
        }

        @Override
        public void onError(Throwable t)
        {
            if(done)
            {
                RxJavaPlugins.onError(t);
                return;
            }

            // The container is dropped so a failed rail no longer holds it.
            container = null;
            done = true;
            parent.onError(t);
        }

        @Override
        public void onComplete()
        {
            if(!done)
            {
                // The container is read and the field cleared before handing it over, so this
                // inner no longer references it while it is merged.
                A state = container;
                container = null;
                done = true;
                parent.combine(state, combiner);
            }
        }

        public void cancelSubscription()
        {
            SubscriptionHelper.cancel(this);
        }
    }
}
