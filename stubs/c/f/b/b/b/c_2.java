// Stand-in for Google Analytics (v4) GoogleAnalytics (shrunk name c.f.b.b.b.c_2):
// the instance for the application context and newTracker from an xml resource id (the xml is not read).
package c.f.b.b.b;

import android.content.Context;

public class c_2 {
    private static c_2 instance;

    public final Context a;

    public c_2(Context context) {
        a = context;
    }

    // getInstance: one per application context (made again when the application changes, as in each test).
    public static synchronized c_2 c(Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.a != app) {
            instance = new c_2(app);
        }
        return instance;
    }

    // newTracker
    public h_2 b(int configResId) {
        return new h_2(configResId);
    }
}
