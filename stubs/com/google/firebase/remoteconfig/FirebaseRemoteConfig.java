// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: the instance for the application context, its
// default, fetched and activated values, and getString.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.valrarix.video.downloader.tiktok.App;

import org.json.JSONObject;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final Context context;
    /**
     * The real instance does its work on background executors; here every continuation runs inline
     * on the calling thread.
     */
    public final Executor executor = Runnable::run;
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    // The fetch handler (holds the fetched values and the settings).
    public final ConfigFetchHandler fetchHandler;
    public final ConfigCacheClient activatedConfigsCache = new ConfigCacheClient();

    public FirebaseRemoteConfig(Context context) {
        this.context = context;
        fetchHandler = new ConfigFetchHandler(context);
    }

    // Made on first use from App.context; made again when the application context changes (a new application,
    // as in each Robolectric test).
    public static synchronized FirebaseRemoteConfig getInstance() {
        // The real getInstance takes the default FirebaseApp; this one is built from App.context
        // instead.
        final Context context = App.context;
        if (context == null) {
            throw new IllegalStateException("App.context is not set: the application has not started.");
        }
        if (instance == null || instance.context != context) {
            instance = new FirebaseRemoteConfig(context);
        }
        return instance;
    }

    // The activated value, else the default, else "".
    public String getString(String key) {
        String value = valueOf(activatedConfigsCache.current(), key);
        if (value == null) {
            value = valueOf(defaultConfigsCache.current(), key);
        }
        return value == null ? "" : value;
    }

    private static String valueOf(ConfigContainer container, String key) {
        if (container == null) {
            return null;
        }
        final JSONObject configs = container.configs;
        return configs.has(key) ? configs.optString(key) : null;
    }
}
