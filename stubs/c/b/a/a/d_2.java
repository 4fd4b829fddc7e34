// Stand-in for Play Billing's BillingClientImpl (shrunk name c.b.a.a.d_2): connects at once (no
// store service to bind); i says the subscriptions feature is supported. A sku details query is
// answered, posted to the main looper, with OK and the product ids it asked for, or with
// SERVICE_DISCONNECTED and no ids while not connected.
package c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d_2 extends c_2 {
    public final Context context;
    public boolean i = true;
    private boolean ready;

    public d_2(Context context) {
        this.context = context;
    }

    @Override
    public boolean a() {
        return ready;
    }

    @Override
    public void b(j_2 params, final SkuDetailsResponseListener listener) {
        final q result;
        final List<String> ids;
        if (!ready) {
            result = q.l;
            ids = Collections.emptyList();
        } else {
            result = q.k;
            // Echoes every asked id, while Play Billing omits products the store does not know.
            ids = params.b == null ? new ArrayList<String>() : new ArrayList<>(params.b);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.a(result, ids));
    }

    @Override
    public void startConnection() {
        // Ready at once, while Play Billing connects asynchronously through a listener.
        ready = true;
    }

    @Override
    public void endConnection() {
        ready = false;
    }
}
