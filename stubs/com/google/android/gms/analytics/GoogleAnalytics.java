// Stand-in for Google Analytics (v4) GoogleAnalytics:
// the instance for the application context and newTracker from an xml resource id (the xml is not read).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public final Context context;

    public GoogleAnalytics(Context context) {
        this.context = context;
    }

    // One per application context (made again when the application changes, as in each test).
    public static synchronized GoogleAnalytics getInstance(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new GoogleAnalytics(app);
        }
        return instance;
    }

    public Tracker newTracker(int configResId) {
        // The real newTracker reads the tracker settings from this xml resource; here only the id
        // is kept.
        return new Tracker(configResId);
    }
}
