// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (shrunk name c.f.e.z.k):
// the instance for the application context, its default, fetched and activated values, and getString.
package c.f.e.z;

import android.content.Context;

import c.f.e.z.r.j;
import c.f.e.z.r.l;

import com.valrarix.video.downloader.tiktok.App;

import org.json.JSONObject;

import java.util.concurrent.Executor;

public class k {
    private static k instance;

    public final Context a;
    public final Executor c_4 = Runnable::run;
    // The defaults.
    public final j f = new j();
    // The fetch handler (holds the fetched values and the settings).
    public final l g;
    // The activated values.
    public final j activated = new j();

    public k(Context context) {
        a = context;
        g = new l(context);
    }

    // getInstance: made on first use from App.context; made again when the application context changes
    // (a new application, as in each Robolectric test).
    public static synchronized k a() {
        final Context context = App.context;
        if (context == null) {
            throw new IllegalStateException("App.context is not set: the application has not started.");
        }
        if (instance == null || instance.a != context) {
            instance = new k(context);
        }
        return instance;
    }

    // getString: the activated value, else the default, else "".
    public String b(String key) {
        String value = valueOf(activated.current(), key);
        if (value == null) {
            value = valueOf(f.current(), key);
        }
        return value == null ? "" : value;
    }

    private static String valueOf(c.f.e.z.r.k container, String key) {
        if (container == null) {
            return null;
        }
        final JSONObject configs = container.configs;
        return configs.has(key) ? configs.optString(key) : null;
    }
}
