// Stand-in for AdMob's mediation adapter creator (shrunk name c.f.b.b.g.a.q50): passed to qq; there
// are no adapters here.
package c.f.b.b.g.a;

public class q50 {
    public q50() {
    }
}
