// Stand-in for Firebase Remote Config's defaults-stored continuation: drops the stored container once the
// defaults are stored.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class DefaultsStoredContinuation implements SuccessContinuation<ConfigContainer, Void> {
    public static final DefaultsStoredContinuation INSTANCE = new DefaultsStoredContinuation();

    @Override
    public Task<Void> then(ConfigContainer stored) {
        return Tasks.forResult(null);
    }
}
