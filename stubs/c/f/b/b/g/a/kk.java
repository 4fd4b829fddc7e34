// Stand-in for AdMob's app-open load callback wrapper (shrunk name c.f.b.b.g.a.kk): the caller's
// load callback and the ad unit id it was given for.
package c.f.b.b.g.a;

import c.f.b.b.a.v.a_2;

public class kk {
    public final a_2.a_3 callback;
    public final String unitId;

    public kk(a_2.a_3 callback, String unitId) {
        this.callback = callback;
        this.unitId = unitId;
    }
}
