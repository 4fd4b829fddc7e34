// Stand-in for Firebase Remote Config's ConfigFetchHandler: the fetched values, the settings and the executor
// fetches run on. There is no server here (see FetchContinuation).
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    // 12 hours, in seconds.
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12L * 60L * 60L;

    /**
     * Calling-thread executor; the library's fetch handler runs on a background executor.
     */
    public final Executor executor = Runnable::run;
    // The fetched values (none until something puts them).
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(Context context) {
        frcMetadata = new ConfigMetadataClient(context);
    }
}
