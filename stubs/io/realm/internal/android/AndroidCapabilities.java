// Stand-in for Realm's AndroidCapabilities: tells whether the current thread can be
// sent change notifications, which needs a Looper.
package io.realm.internal.android;

import android.os.Looper;

public class AndroidCapabilities {
    public void checkCanDeliverNotification(String message) {
        // Unlike Realm, this stub does not reject IntentService threads.
        if (Looper.myLooper() == null) {
            throw new IllegalStateException(message);
        }
    }
}
