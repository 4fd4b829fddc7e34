// Stand-in for Firebase Remote Config's ConfigFetchHandler (shrunk name c.f.e.z.r.l):
// the fetched values, the settings and the executor fetches run on. There is no server here (see d_2).
package c.f.e.z.r;

import android.content.Context;

import java.util.concurrent.Executor;

public class l {
    // Default minimum fetch interval: 12 hours, in seconds.
    public static final long i = 12L * 60L * 60L;

    public final Executor c_4 = Runnable::run;
    // The fetched values (none until something puts them).
    public final j e = new j();
    public final m g;

    public l(Context context) {
        g = new m(context);
    }
}
