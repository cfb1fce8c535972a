// Stand-in for Firebase Analytics: keeps the events it is given.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {

    /** One logged event: its name and a copy of its parameters. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        public Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** Every event logged in this process, oldest first. Services log from their own threads. */
    public final List<Event> events = new CopyOnWriteArrayList<>();

    /** Reads the application's context, as the real one does, so the Context must be attached. */
    public static FirebaseAnalytics getInstance(Context context) {
        context.getApplicationContext();
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // Events are kept in memory for reading back, whereas Firebase Analytics uploads them and
        // gives no such list.
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }
}
