// Stand-in for AdMob's client holder (shrunk name c.f.b.b.g.a.cr): the shared instance f and its
// client API handle b.
package c.f.b.b.g.a;

public class cr {
    public static final cr f = new cr();

    public final ar b = new ar();
}
