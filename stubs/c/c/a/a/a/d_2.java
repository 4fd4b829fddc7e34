// Stand-in for the billing library's sku details callback (shrunk name c.c.a.a.a.d_2): forwards
// the details (a) or the error text (b) to the caller's h_2.k listener.
package c.c.a.a.a;

import java.util.List;

public class d_2 {
    public final h_2 processor;
    public final h_2.k listener;

    public d_2(h_2 processor, h_2.k listener) {
        this.processor = processor;
        this.listener = listener;
    }

    public void a(List<q> details) {
        if (listener != null) {
            listener.a(details);
        }
    }

    public void b(String error) {
        if (listener != null) {
            listener.b(error);
        }
    }
}
