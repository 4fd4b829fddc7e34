// Stand-in for Firebase Remote Config's fetch-done continuation (shrunk name c.f.e.z.b_2):
// drops the fetch result once the fetch succeeded.
package c.f.e.z;

import c.f.b.b.d.l;
import c.f.b.b.k.h_2;
import c.f.b.b.k.i_2;

public class b_2 implements h_2<c.f.e.z.r.k, Void> {
    public static final b_2 a = new b_2();

    @Override
    public i_2<Void> a(c.f.e.z.r.k fetched) {
        return l.q(null);
    }
}
