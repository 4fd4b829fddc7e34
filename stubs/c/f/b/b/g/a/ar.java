// Stand-in for AdMob's client API handle (shrunk name c.f.b.b.g.a.ar): passed to qq when an ad
// manager is built; it carries nothing here.
package c.f.b.b.g.a;

public class ar {
}
