// Stand-in for Google Analytics (v4) HitBuilders.EventBuilder (shrunk name c.f.b.b.b.d_2): a hit of type "event".
package c.f.b.b.b;

public class d_2 extends f_2<d_2> {
    public d_2() {
        b("&t", "event");
    }
}
