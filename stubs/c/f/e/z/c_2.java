// Stand-in for Firebase Remote Config's defaults-stored continuation (shrunk name c.f.e.z.c_2):
// drops the stored container once the defaults are stored.
package c.f.e.z;

import c.f.b.b.d.l;
import c.f.b.b.k.h_2;
import c.f.b.b.k.i_2;

public class c_2 implements h_2<c.f.e.z.r.k, Void> {
    public static final c_2 a = new c_2();

    @Override
    public i_2<Void> a(c.f.e.z.r.k stored) {
        return l.q(null);
    }
}
