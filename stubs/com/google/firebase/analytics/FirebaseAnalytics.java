// Stand-in for Firebase Analytics' FirebaseAnalytics: the instance for the application context; its
// event sender `a` (the measurement SDK's logEvent) logs each event and keeps it in `a.events`,
// in the order sent; nothing goes over the network.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Context context;
    public final Sender a = new Sender();

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    // One per application context (made again when the application changes, as in each test).
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public static final class Sender {
        public final List<Event> events = Collections.synchronizedList(new ArrayList<>());

        // logEvent(origin, name, params, ..., timestamp)
        public void b(String origin, String name, Bundle params, boolean z, boolean z2, Long timestamp) {
            // The real SDK queues events for upload; here each is only copied, kept in memory and
            // logged.
            final Event event = new Event(name, params == null ? new Bundle() : new Bundle(params));
            events.add(event);
            Log.d("FirebaseAnalytics", "event " + name + " " + event.params);
        }
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        public Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
