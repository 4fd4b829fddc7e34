// Stand-in for AdMob's FullScreenContentCallback (shrunk name c.f.b.b.a.l): what a full-screen ad
// reports while it is shown. Every method does nothing unless a subclass overrides it.
package c.f.b.b.a;

public abstract class l {
    /** The ad was dismissed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b(a_2 adError) {
    }

    /** The ad was shown. */
    public void c() {
    }
}
