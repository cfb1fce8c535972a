package app.rx;

import java.util.stream.Stream;

/**
 * Maps the values of each rail to streams and flattens them.
 *
 * @param <T> the source value type
 * @param <R> the result type after mapper
 */
public final class ParallelFlatMapStream<T, R> extends yd.b_2<R>
{

    public final yd.b_2<T> source;
    public final int prefetch;
    public final id.o_2<? super T, ? extends Stream<? extends R>> mapper;

    public ParallelFlatMapStream(yd.b_2<T> source, id.o_2<? super T, ? extends Stream<? extends R>> mapper, int prefetch)
    {
        this.source = source;
        this.mapper = mapper;
        this.prefetch = prefetch;
    }

    @Override
    public int M()
    {
        // Flattening keeps the source's rail count.
        return source.M();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void X(fi.p_2<? super R>[] subscribers)
    {
        // Nothing is subscribed upstream when b0 returns false.
        if(b0(subscribers))
        {
            int n = subscribers.length;

            fi.p_2<T>[] parents = new fi.p_2[n];

            for(int i = 0; i < n; i++)
            {
                // Rail i's downstream subscriber is wrapped by its own FlatMapStream subscriber,
                // sharing the mapper and prefetch, and receives rail i's upstream.
                parents[i] = FlatMapStream.subscribe(subscribers[i], mapper, prefetch);
            }

            source.X(parents);
        }
    }
}
