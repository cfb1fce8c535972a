/*
 * Adapts a ResultHolder of Status to a listener. setResult and setFailedResult both ignore the
 * Status and make the same no-argument call on the listener, so success and failure reach it the
 * same way.
 */
package games.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class VoidResultCallback implements BaseImplementation.ResultHolder<Status> {
    public final com.google.android.gms.common.internal.e_2.e_3 listener;

    public VoidResultCallback(com.google.android.gms.common.internal.e_2.e_3 listener) {
        this.listener = listener;
    }

    @Override
    public final void setFailedResult(Status status) {
        this.listener.a();
    }

    @Override
    public final void setResult(Status status) {
        this.listener.a();
    }
}
