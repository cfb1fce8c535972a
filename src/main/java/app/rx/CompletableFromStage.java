package app.rx;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.CompletionStage;
import java.util.function.BiConsumer;

/**
 * Wraps a CompletionStage instance and relays its outcome to the observer
 * subscribed to this Completable.
 *
 * @param <T> the value type held by the CompletionStage
 */
public final class CompletableFromStage<T> extends Completable
{

    public final CompletionStage<T> stage;

    public CompletableFromStage(CompletionStage<T> stage)
    {
        this.stage = stage;
    }

    @Override
    public void subscribeActual(CompletableObserver observer)
    {
        StageRelay.ConsumerReference<T> action = new StageRelay.ConsumerReference<T>();

        WhenCompleteObserver<T> parent = new WhenCompleteObserver<T>(observer, action);
        // The reference is set before the stage is subscribed. isDisposed() reports disposed
        // once dispose() clears it.
        action.lazySet(parent);

        // The observer gets its disposable first, because whenComplete on an already finished
        // stage runs the action immediately on this thread.
        observer.onSubscribe(parent);

        stage.whenComplete(action);
    }

    public static final class WhenCompleteObserver<T> implements Disposable, BiConsumer<T, Throwable>
    {

        public final CompletableObserver downstream;

        public final StageRelay.ConsumerReference<T> whenReference;

        public WhenCompleteObserver(CompletableObserver downstream, StageRelay.ConsumerReference<T> whenReference)
        {
            this.downstream = downstream;
            this.whenReference = whenReference;
        }

        @Override
        public void accept(T value, Throwable error)
        {
            // The value is ignored. Only failure or success matters.
            if(error != null)
            {
                downstream.onError(error);
            }
            else
            {
                downstream.onComplete();
            }
        }

        @Override
        public boolean isDisposed()
        {
            return whenReference.get() == null;
        }

        @Override
        public void dispose()
        {
            whenReference.set(null);
        }
    }
}
