// Stand-in for Firebase Remote Config's activate continuation: the fetched values, if there are any not yet
// activated, become the activated ones (true); else false. The defaults stay underneath either way (getString
// falls back to them).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class ActivateContinuation implements SuccessContinuation<Void, Boolean> {
    public final FirebaseRemoteConfig config;

    public ActivateContinuation(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        final ConfigContainer fetched = config.fetchHandler.fetchedConfigsCache.current();
        if (fetched == null || fetched == config.activatedConfigsCache.current()) {
            return Tasks.forResult(false);
        }
        config.activatedConfigsCache.put(fetched);
        return Tasks.forResult(true);
    }
}
