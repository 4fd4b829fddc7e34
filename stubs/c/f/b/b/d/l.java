// Stand-in for the ads error log of Google Play services (shrunk name c.f.b.b.d.l): logs an error with its cause.
package c.f.b.b.d;

import android.util.Log;

public final class l {
    private l() {
    }

    // Logs an error with its cause.
    public static void B4(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
