// Stand-in for AdMob's AdRequest internals (shrunk name c.f.b.b.g.a.ot): the built request, holding
// a copy of the builder's test device ids.
package c.f.b.b.g.a;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ot {
    public final Set<String> testDeviceIds;

    public ot(nt builder) {
        this.testDeviceIds = Collections.unmodifiableSet(new HashSet<>(builder.d));
    }
}
