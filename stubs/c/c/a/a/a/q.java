// Stand-in for the billing library's SkuDetails (shrunk name c.c.a.a.a.q): k the product id, l the
// title, y the price text.
package c.c.a.a.a;

public class q {
    public final String k;
    public final String l;
    public final String y;

    public q(String productId, String title, String priceText) {
        this.k = productId;
        this.l = title;
        this.y = priceText;
    }
}
