// Stand-in for Firebase Remote Config's ConfigCacheClient: holds one config container in memory (defaults,
// fetched or activated values).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    /**
     * Memory only; the library's cache also keeps the container in a file.
     */
    private ConfigContainer container;

    public synchronized ConfigContainer current() {
        return container;
    }

    // A task with the container held (null when none).
    public Task<ConfigContainer> get() {
        return Tasks.forResult(current());
    }

    // Holds the container and returns a task with it.
    public Task<ConfigContainer> put(ConfigContainer value) {
        synchronized (this) {
            container = value;
        }
        return Tasks.forResult(value);
    }
}
