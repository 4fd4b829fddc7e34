// Stand-in for the billing library's purchase cache (BillingProcessor.f; the name is the
// stand-in's own): the owned purchases by product id, as last loaded from the store.
package c.c.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class PurchaseCache {
    /**
     * Memory only; the library's cache uses SharedPreferences.
     */
    private final Map<String, o> purchases = new LinkedHashMap<>();

    public synchronized o get(String productId) {
        return purchases.get(productId);
    }

    public synchronized void replaceAll(Map<String, o> owned) {
        purchases.clear();
        purchases.putAll(owned);
    }
}
