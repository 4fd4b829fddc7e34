// Stand-in for AdMob's AdRequest.Builder internals (shrunk name c.f.b.b.g.a.nt): collects the
// test device ids the caller adds to d.
package c.f.b.b.g.a;

import java.util.HashSet;

public class nt {
    public final HashSet<String> d = new HashSet<>();

    public nt() {
    }
}
