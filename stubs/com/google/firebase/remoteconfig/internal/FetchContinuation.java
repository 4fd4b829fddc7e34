// Stand-in for Firebase Remote Config's fetch continuation: fetch if the cache is old enough. There is no server
// here, so a fetch reaches nothing: the task completes with the fetched values already held (none unless
// something put them), and activation keeps the defaults.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FetchContinuation implements Continuation<ConfigContainer, Task<ConfigContainer>> {
    public final ConfigFetchHandler handler;
    public final long minimumFetchInterval;

    public FetchContinuation(ConfigFetchHandler handler, long minimumFetchInterval) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
    }

    @Override
    public Task<ConfigContainer> then(Task<ConfigContainer> task) {
        Log.d("FirebaseRemoteConfig", "Fetch (minimum interval " + minimumFetchInterval
                + " s): no server, no new values.");
        // A failed earlier task yields a successful null result here, where the library's fetch
        // task would fail.
        return Tasks.forResult(task.isSuccessful() ? task.getResult() : null);
    }
}
