// Stand-in for AdMob's app-open ad options (shrunk name c.f.b.b.g.a.hq): the orientation value the
// caller passes.
package c.f.b.b.g.a;

public class hq {
    public final int orientation;

    public hq(int orientation) {
        this.orientation = orientation;
    }
}
