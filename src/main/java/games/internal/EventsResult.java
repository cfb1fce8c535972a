/*
 * Load result that exposes a DataHolder's rows as an EventBuffer, with the holder also kept by
 * DataHolderResult.
 */
package games.internal;

import com.google.android.gms.common.data.DataHolder;

import app.events.EventBuffer;
import app.events.EventsApi;

public final class EventsResult extends DataHolderResult implements EventsApi.LoadResult {
    public final EventBuffer events;

    public EventsResult(DataHolder dataHolder) {
        super(dataHolder);
        // The buffer wraps the same DataHolder passed to super, so both read the same data.
        this.events = new EventBuffer(dataHolder);
    }

    @Override // app.events.EventsApi.LoadResult
    public final EventBuffer getEvents() {
        return this.events;
    }
}
