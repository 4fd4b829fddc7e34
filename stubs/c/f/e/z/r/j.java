// Stand-in for Firebase Remote Config's ConfigCacheClient (name chosen here: c.f.e.z.r.j):
// holds one config container in memory (defaults, fetched or activated values).
package c.f.e.z.r;

import c.f.b.b.k.i_2;

public class j {
    private k container;

    public synchronized k current() {
        return container;
    }

    // get: a task with the container held (null when none).
    public i_2<k> b() {
        return c.f.b.b.d.l.q(current());
    }

    // put: holds the container and returns a task with it.
    public i_2<k> c(k value) {
        synchronized (this) {
            container = value;
        }
        return c.f.b.b.d.l.q(value);
    }
}
