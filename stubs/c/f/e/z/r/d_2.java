// Stand-in for Firebase Remote Config's fetch continuation (shrunk name c.f.e.z.r.d_2):
// fetch if the cache is old enough. There is no server here, so a fetch reaches nothing: the task completes
// with the fetched values already held (none unless something put them), and activation keeps the defaults.
package c.f.e.z.r;

import android.util.Log;

import c.f.b.b.k.a_2;
import c.f.b.b.k.i_2;

public class d_2 implements a_2<k, i_2<k>> {
    public final l handler;
    public final long minimumFetchInterval;

    public d_2(l handler, long minimumFetchInterval) {
        this.handler = handler;
        this.minimumFetchInterval = minimumFetchInterval;
    }

    @Override
    public i_2<k> a(i_2<k> task) {
        Log.d("FirebaseRemoteConfig", "Fetch (minimum interval " + minimumFetchInterval
                + " s): no server, no new values.");
        return c.f.b.b.d.l.q(task.isSuccessful() ? task.getResult() : null);
    }
}
