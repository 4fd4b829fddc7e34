// Stand-in for Play Billing's SkuDetailsParams (shrunk name c.b.a.a.j_2): a is the product type
// ("subs" or "inapp"), b the product ids asked for.
package c.b.a.a;

import java.util.List;

public class j_2 {
    /**
     * No builder checks, unlike SkuDetailsParams.
     */
    public String a;
    public List<String> b;

    public j_2() {
    }
}
