// Stand-in for Firebase Remote Config's activate continuation (shrunk name c.f.e.z.d_2):
// the fetched values, if there are any not yet activated, become the activated ones (true); else false.
// The defaults stay underneath either way (getString falls back to them).
package c.f.e.z;

import c.f.b.b.d.l;
import c.f.b.b.k.h_2;
import c.f.b.b.k.i_2;

public class d_2 implements h_2<Void, Boolean> {
    public final k config;

    public d_2(k config) {
        this.config = config;
    }

    @Override
    public i_2<Boolean> a(Void unused) {
        final c.f.e.z.r.k fetched = config.g.e.current();
        if (fetched == null || fetched == config.activated.current()) {
            return l.q(false);
        }
        config.activated.c(fetched);
        return l.q(true);
    }
}
