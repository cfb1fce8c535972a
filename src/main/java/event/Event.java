/*
 * Immutable event that pairs a Class token with a payload of that type; both pass through
 * Require.nonNull on construction.
 */
package event;

import ta.Require;

public class Event<T> {

    public final Class<T> type;
    public final T payload;

    public Event(Class<T> type, T payload) {
        this.type = Require.nonNull(type);
        this.payload = Require.nonNull(payload);
    }

    public T getPayload() {
        return this.payload;
    }

    public Class<T> getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // The type prints through Class.toString, e.g. Event{type: class java.lang.String,
        // payload: hi}.
        return String.format("Event{type: %s, payload: %s}", this.type, this.payload);
    }
}
