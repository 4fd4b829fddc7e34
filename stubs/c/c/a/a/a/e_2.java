// Stand-in for the billing library's sku details response listener (shrunk name c.c.a.a.a.e_2):
// on OK it adds a details entry per product id the client answered (title = the id; no price is
// known, so the price text is empty) and hands the list to the callback; otherwise it reports the
// billing error and the error text.
package c.c.a.a.a;

import c.b.a.a.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class e_2 implements SkuDetailsResponseListener {
    public final h_2 processor;
    public final ArrayList<q> details;
    public final d_2 callback;
    public final ArrayList<String> productIds;

    public e_2(h_2 processor, ArrayList<q> details, d_2 callback, ArrayList<String> productIds) {
        this.processor = processor;
        this.details = details;
        this.callback = callback;
        this.productIds = productIds;
    }

    @Override
    public void a(c.b.a.a.q result, List<String> answeredIds) {
        if (result.a == 0) {
            for (String id : answeredIds) {
                details.add(new q(id, id, ""));
            }
            callback.a(details);
        } else {
            String error = "Failed to retrieve info for " + productIds.size() + " products, "
                    + result.a;
            processor.r(result.a, new Throwable(result.b));
            processor.s(error, callback);
        }
    }
}
