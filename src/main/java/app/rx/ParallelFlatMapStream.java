package app.rx;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.parallel.ParallelFlowable;

import java.util.stream.Stream;

import org.reactivestreams.Subscriber;

/**
 * Maps the values of each rail to streams and flattens them.
 *
 * @param <T> the source value type
 * @param <R> the result type after mapper
 */
public final class ParallelFlatMapStream<T, R> extends ParallelFlowable<R>
{

    public final ParallelFlowable<T> source;
    public final int prefetch;
    public final Function<? super T, ? extends Stream<? extends R>> mapper;

    public ParallelFlatMapStream(ParallelFlowable<T> source, Function<? super T, ? extends Stream<? extends R>> mapper, int prefetch)
    {
        this.source = source;
        this.mapper = mapper;
        this.prefetch = prefetch;
    }

    @Override
    public int parallelism()
    {
        // Flattening keeps the source's rail count.
        return source.parallelism();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void subscribe(Subscriber<? super R>[] subscribers)
    {
        // Nothing is subscribed upstream when validate returns false.
        if(validate(subscribers))
        {
            int n = subscribers.length;

            Subscriber<T>[] parents = new Subscriber[n];

            for(int i = 0; i < n; i++)
            {
                // Rail i's downstream subscriber is wrapped by its own FlatMapStream subscriber,
                // sharing the mapper and prefetch, and receives rail i's upstream.
                parents[i] = FlatMapStream.subscribe(subscribers[i], mapper, prefetch);
            }

            source.subscribe(parents);
        }
    }
}
