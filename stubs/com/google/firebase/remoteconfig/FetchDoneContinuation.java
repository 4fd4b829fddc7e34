// Stand-in for Firebase Remote Config's fetch-done continuation: drops the fetch result once the fetch succeeded.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class FetchDoneContinuation implements SuccessContinuation<ConfigContainer, Void> {
    public static final FetchDoneContinuation INSTANCE = new FetchDoneContinuation();

    @Override
    public Task<Void> then(ConfigContainer fetched) {
        return Tasks.forResult(null);
    }
}
