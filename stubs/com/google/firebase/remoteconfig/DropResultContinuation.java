// Stand-in for Firebase Remote Config's continuations that end a fetch or the storing of the defaults: they drop
// the container the task completed with.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class DropResultContinuation implements SuccessContinuation<ConfigContainer, Void> {
    public static final DropResultContinuation INSTANCE = new DropResultContinuation();

    @Override
    public Task<Void> then(ConfigContainer container) {
        return Tasks.forResult(null);
    }
}
