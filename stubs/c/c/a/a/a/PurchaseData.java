// Stand-in for the billing library's PurchaseData (held in PurchaseInfo.n; the name is the
// stand-in's own): m is the product id, o the purchase state, r whether it renews automatically.
package c.c.a.a.a;

public class PurchaseData {
    /**
     * Lacks the library's order id and token.
     */
    public final String m;
    public final p o;
    public final boolean r;

    public PurchaseData(String productId, p purchaseState, boolean autoRenewing) {
        this.m = productId;
        this.o = purchaseState;
        this.r = autoRenewing;
    }
}
