// Stand-in for Play Billing's SkuDetailsResponseListener (the name is the stand-in's own): a(...)
// gets the result and the product ids the store has details for.
package c.b.a.a;

import java.util.List;

public interface SkuDetailsResponseListener {
    /**
     * Gets id strings, not SkuDetails.
     */
    void a(q result, List<String> productIds);
}
