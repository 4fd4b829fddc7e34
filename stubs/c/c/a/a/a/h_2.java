// Stand-in for the billing library's BillingProcessor (shrunk name c.c.a.a.a.h_2): the service is
// available and connects at once; d() (initialized) is posted to the main looper. Nothing is owned:
// only a test's own setOwnedForTest(...) puts a subscription in the store, which o(...) and the
// connection load into the cache f. Purchases started through l stay unpaid (billing error 1). The
// licence key is kept but never checks anything, so it cannot make a purchase valid.
package c.c.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class h_2 {
    /** IBillingHandler. */
    public interface i_2 {
        /** onPurchaseHistoryRestored. */
        void a();

        /** onProductPurchased. */
        void b(String productId, o details);

        /** onBillingError. */
        void c(int errorCode, Throwable error);

        /** onBillingInitialized. */
        void d();
    }

    /** IPurchasesResponseListener. */
    public interface j_2 {
        /** onPurchasesSuccess. */
        void a();

        /** onPurchasesError. */
        void b();
    }

    /** ISkuDetailsResponseListener. */
    public interface k {
        void a(List<q> products);

        void b(String error);
    }

    // The store's owned subscriptions; filled only by a test.
    private static final Map<String, o> OWNED = new LinkedHashMap<>();

    /** Test hook: the store owns this subscription (PurchasedSuccessfully) from the next load on. */
    public static void setOwnedForTest(String productId) {
        String data = "{\"productId\":" + JSONObject.quote(productId)
                + ",\"purchaseState\":0,\"autoRenewing\":true,\"acknowledged\":true}";
        o info = new o(data, "", new PurchaseData(productId, p.PurchasedSuccessfully, true));
        synchronized (OWNED) {
            OWNED.put(productId, info);
        }
    }

    /** Test hook: the store owns nothing again. */
    public static void clearOwnedForTest() {
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    /** isIabServiceAvailable. */
    public static boolean n(Context context) {
        // Always true, unlike the library's check that the Play Store can handle billing on the
        // device.
        return true;
    }

    public final Context context;
    public final String licenseKey;
    public final String merchantId;
    public final i_2 handler;
    /** The subscriptions cache. */
    public final PurchaseCache f = new PurchaseCache();
    public c.b.a.a.c_2 c_4;
    /** Whether the client was found to support subscriptions (set by the caller). */
    public boolean i;
    /** The last purchase payload given to u(...). */
    public String purchasePayload;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public h_2(Context context, String licenseKey, String merchantId, i_2 handler) {
        this.context = context;
        this.licenseKey = licenseKey;
        this.merchantId = merchantId;
        this.handler = handler;
        this.c_4 = new c.b.a.a.d_2(context);
        t();
    }

    /** Connects the client, loads the owned purchases and posts d() while still connected. */
    public void t() {
        // Connects synchronously, so d() is posted at once, while the library waits for the
        // store's setup callback before onBillingInitialized.
        c_4.startConnection();
        loadOwned();
        mainHandler.post(() -> {
            if (handler != null && m()) {
                handler.d();
            }
        });
    }

    /** isInitialized. */
    public boolean m() {
        return c_4 != null && c_4.a();
    }

    /** release. */
    public void q() {
        if (c_4 != null && c_4.a()) {
            c_4.endConnection();
        }
    }

    /** loadOwnedPurchasesFromGoogleAsync: the cache is reloaded, then a() (or b() when not connected) is posted. */
    public void o(final j_2 listener) {
        final boolean loaded = m();
        if (loaded) {
            loadOwned();
        }
        if (listener != null) {
            mainHandler.post(() -> {
                if (loaded) {
                    listener.a();
                } else {
                    listener.b();
                }
            });
        }
    }

    /** getPurchaseInfo: the cached purchase with response data, or null when not owned. */
    public o h(String productId, PurchaseCache cache) {
        o info = cache.get(productId);
        if (info != null && info.k != null && !info.k.isEmpty()) {
            return info;
        }
        return null;
    }

    /** reportBillingError. */
    public void r(int errorCode, Throwable error) {
        if (handler != null) {
            handler.c(errorCode, error);
        }
    }

    /** reportSkuDetailsErrorCaller. */
    public void s(String error, d_2 callback) {
        if (callback != null) {
            callback.b(error);
        }
    }

    /** savePurchasePayload. */
    public void u(String payload) {
        purchasePayload = payload;
    }

    private void loadOwned() {
        synchronized (OWNED) {
            f.replaceAll(OWNED);
        }
    }
}
