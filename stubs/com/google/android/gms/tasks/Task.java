// Stand-in for Play services' Task: it is complete when made, so its listeners run at once.
package com.google.android.gms.tasks;

import android.app.Activity;

public final class Task<T> {

    /** Told of the task when it completes. */
    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }

    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> done(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> failed(Exception exception) {
        return new Task<>(null, exception);
    }

    /** Whether the task succeeded. */
    public boolean isSuccessful() {
        return exception == null;
    }

    /** The result; null when the task failed. */
    public T getResult() {
        // A failed task gives null here; Play services' Task throws from getResult instead.
        return result;
    }

    /** The failure; null when the task succeeded. */
    public Exception getException() {
        return exception;
    }

    /** The listener runs at once; the activity would only bound its life. */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(listener);
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // The listener runs on the caller's thread before this call returns, while Play services'
        // Task posts it to the main thread.
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (isSuccessful()) {
            listener.onSuccess(result);
        }
        return this;
    }
}
