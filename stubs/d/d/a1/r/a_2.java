// Stand-in for Realm's AndroidCapabilities (shrunk name d.d.a1.r.a_2): tells whether the current thread can be
// sent change notifications, which needs a Looper.
package d.d.a1.r;

import android.os.Looper;

public class a_2 {
    public void b(String message) {
        if (Looper.myLooper() == null) {
            throw new IllegalStateException(message);
        }
    }
}
