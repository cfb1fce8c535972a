// Stand-in for a Play services Task: it is complete when made, so its listeners run at once.
package y7;

import android.app.Activity;

import tasks.SuccessListener;

public final class m_2<T> {

    /** Told of the task when it completes. */
    public interface OnComplete<T> {
        void a(m_2<T> task);
    }

    private final T result;
    private final Exception exception;

    private m_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> m_2<T> done(T result) {
        return new m_2<>(result, null);
    }

    public static <T> m_2<T> failed(Exception exception) {
        return new m_2<>(null, exception);
    }

    /** Whether the task succeeded. */
    public boolean v() {
        return exception == null;
    }

    /** The result; null when the task failed. */
    public T r() {
        return result;
    }

    /** The failure; null when the task succeeded. */
    public Exception q() {
        return exception;
    }

    /** The listener runs at once; the activity would only bound its life. */
    public m_2<T> d(Activity activity, OnComplete<T> listener) {
        return f(listener);
    }

    public m_2<T> f(OnComplete<T> listener) {
        listener.a(this);
        return this;
    }

    public m_2<T> addOnSuccessListener(SuccessListener<? super T> listener) {
        if (v()) {
            listener.onSuccess(result);
        }
        return this;
    }
}
