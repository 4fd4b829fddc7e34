// Stand-in for the billing library's purchase-flow sku details listener (shrunk name
// c.c.a.a.a.l): when the product's details arrive it would launch the purchase. No store takes
// payment here, so the flow ends as the user leaving it: the handler gets billing error 1
// (USER_CANCELED) and no purchase is made. Without the details it reports error 101.
package c.c.a.a.a;

import android.app.Activity;

import c.b.a.a.SkuDetailsResponseListener;

import java.util.List;

public class l implements SkuDetailsResponseListener {
    public final h_2 processor;
    public final Activity activity;
    public final String extra;

    public l(h_2 processor, Activity activity, String extra) {
        this.processor = processor;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public void a(c.b.a.a.q result, List<String> answeredIds) {
        if (result.a != 0 || answeredIds.isEmpty()) {
            processor.r(101, new Throwable("Failed to load sku details: " + result.b));
            return;
        }
        processor.r(1, new Throwable("Purchase flow for " + answeredIds.get(0)
                + " was cancelled; no purchase was made"));
    }
}
