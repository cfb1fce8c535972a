/*
 * Callback that stores an EventsLoadResult built from the DataHolder given to x0.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;

public final class EventsCallbackStub extends ResultHolderBase {
    public EventsCallbackStub(com.google.android.gms.common.api.internal.e_2.b_2 notifier) {
        super(notifier);
    }

    @Override
    public final void x0(DataHolder dataHolder) {
        // Only x0 is overridden; the other callbacks keep the empty inherited bodies.
        setResultValue(new EventsLoadResult(dataHolder));
    }
}
