// Stand-in for Google Analytics (v4) HitBuilders.HitBuilder (shrunk name c.f.b.b.b.f_2):
// collects the hit's parameters ("&t", "&ec", ...) and builds them into a map.
package c.f.b.b.b;

import java.util.HashMap;
import java.util.Map;

public class f_2<T extends f_2> {
    public final Map<String, String> params = new HashMap<>();

    // set
    @SuppressWarnings("unchecked")
    public T b(String key, String value) {
        if (key != null) {
            params.put(key, value);
        }
        return (T) this;
    }

    // build: a copy of the parameters.
    public Map<String, String> a() {
        return new HashMap<>(params);
    }
}
