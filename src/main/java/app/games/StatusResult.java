/*
 * Wraps a Status in a result object, and fromStatus is a static shorthand for the constructor.
 */
package app.games;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public final class StatusResult
extends com.google.android.gms.common.api.q_2 {
    public StatusResult(Status status) {
        super(status);
    }

    @NonNull
    public static StatusResult fromStatus(@NonNull Status status) {
        return new StatusResult(status);
    }
}
