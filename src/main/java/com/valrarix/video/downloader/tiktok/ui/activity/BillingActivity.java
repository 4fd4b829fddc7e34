/*
 * Shows a subscription screen for the single product KEY_PRODUCT and shows SubscribeDialog when a
 * successful purchase of it is seen. onCreate builds mHandler and the dialog, then initBilling
 * creates the h_2 processor whose callbacks drive the rest: on d it loads purchases, requests the
 * product details and changes the button if a record for the product exists. Purchase and load
 * callbacks end in checkExistProduct, which posts an empty message that makes mHandler show the
 * dialog; the button's tap calls buy to request the product.
 */
package com.valrarix.video.downloader.tiktok.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Keep;

import app.billing.BillingPrefs;
import app.ui.dialog.SubscribeDialog;
import app.ui.listener.BillingBackClickListener;
import app.ui.listener.BillingCancelListener;
import app.ui.listener.BillingCloseClickListener;

import androidx.appcompat.app.AppCompatActivity;

import c.b.a.a.j_2;
import c.b.a.a.q;
import c.c.a.a.a.h_2;
import c.c.a.a.a.l;
import c.c.a.a.a.o;
import c.c.a.a.a.p;

import com.valrarix.video.downloader.tiktok.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Keep
public class BillingActivity extends AppCompatActivity {
    /**
     * Created only in initBilling and left null when h_2.n fails, so checkSubscriptions, buy and
     * onDestroy all test it for null first.
     */
    private h_2 billingProcessor;

    /**
     * Requested with type "subs" in both the detail and buy paths; purchase records are compared
     * with it ignoring case.
     */
    public static final String KEY_PRODUCT = "remove_all_ads_one_month_0_99_price";
    public static final String LICENSE_KEY_GOOGLE = "YOUR_LICENSE_KEY";
    public static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    private AlertDialog rateDialog;
    private Button tv_remove_ads;

    private String billing_TAG = "Billing_Billing";
    private String billing_Activity_TAG = "Billing_Activity";

    private void initBilling() {
        // When the static h_2.n check fails the activity backs out at once and no processor is
        // made.
        if (!h_2.n(this)) {
            onBackPressed();
            return;
        }
        billingProcessor = new h_2(this, LICENSE_KEY_GOOGLE, MERCHANT_ID, new h_2.i_2() {
            @Override
            public void d() {
                Log.d(billing_TAG, "onBillingInitialized");
                // Both callbacks of the request given to o run checkSubscriptions, so the prefs
                // flags and the owned check run whether that request succeeds or fails.
                billingProcessor.o(new h_2.j_2() {
                    @Override
                    public void b() {
                        Log.d("Billing_", "onPurchasesError");
                        checkSubscriptions();
                    }

                    @Override
                    public void a() {
                        Log.d(billing_TAG, "onPurchasesSuccess");
                        checkSubscriptions();
                    }
                });

                h_2.k skuDetailsListener = new h_2.k() {
                    @Override
                    public void a(List<c.c.a.a.a.q> products) {
                        Log.d(billing_TAG, "onSkuDetailsResponse___  " + products.size());
                        for (c.c.a.a.a.q d : products) {
                            Log.d(billing_TAG, "\tdetails " + d.k + " " + d.l + " " + d.y);
                        }
                    }

                    @Override
                    public void b(String error) {
                        Log.d(billing_TAG, "onSkuDetailsError  " + error);
                    }
                };
                // Request the subscription details for the product
                ArrayList<String> productIds = new ArrayList<>();
                productIds.add(KEY_PRODUCT);
                c.c.a.a.a.d_2 skuDetailsCallback = new c.c.a.a.a.d_2(billingProcessor, skuDetailsListener);
                c.b.a.a.c_2 billingClient = billingProcessor.c_4;
                // Details are asked of the client c_4 only when it is non-null and its a() check
                // passes; otherwise a failure message goes through s to the same callback, and a
                // thrown exception also goes to r with code 112.
                if (billingClient != null && billingClient.a() && productIds.size() > 0) {
                    try {
                        ArrayList<String> skuList = new ArrayList<>(productIds);
                        j_2 params = new j_2();
                        params.a = "subs";
                        params.b = skuList;
                        ArrayList skuDetailsList = new ArrayList<>();
                        billingProcessor.c_4.b(params, new c.c.a.a.a.e_2(billingProcessor, skuDetailsList, skuDetailsCallback, productIds));
                    } catch (Exception e) {
                        Log.e("iabv3", "Failed to call getSkuDetails", e);
                        billingProcessor.r(112, e);
                        billingProcessor.s(e.getLocalizedMessage(), skuDetailsCallback);
                    }
                } else {
                    billingProcessor.s("Failed to call getSkuDetails. Service may not be connected", skuDetailsCallback);
                }
                // Read right after the details request starts, without waiting for it; a record
                // whose product id n.m equals KEY_PRODUCT ignoring case relabels the button and
                // makes its click go back instead of buying.
                o subscriptionPurchaseInfo = billingProcessor.h(KEY_PRODUCT, billingProcessor.f);
                if (subscriptionPurchaseInfo != null) {
                    if (subscriptionPurchaseInfo.n.m.equalsIgnoreCase(KEY_PRODUCT)) {
                        tv_remove_ads.setText(getString(R.string.tou_have_subscription));
                        tv_remove_ads.setOnClickListener(new BillingBackClickListener(BillingActivity.this));
                    }
                    // Each field is logged in its own try so one failing read does not skip the
                    // later ones.
                    try {
                        Log.d(billing_TAG, "subscriptionPurchaseInfo 111  " + subscriptionPurchaseInfo.k);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Log.d(billing_TAG, "subscriptionPurchaseInfo 222  " + subscriptionPurchaseInfo.l);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Log.d(billing_TAG, "subscriptionPurchaseInfo 333  " + subscriptionPurchaseInfo.n.m);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(billing_TAG, "subscriptionPurchaseInfo 000   NULL    NULL    NULL    NULL    NULL ");
                }
            }

            @Override
            public void b(String productId, o details) {
                Log.d(billing_TAG, "onProductPurchased productId " + productId + "  purchaseInfo  " + details.k);
                o purchaseInfo = details;
                Log.d(billing_TAG, "Owned Subscription START purchaseInfo ");
                final p state = purchaseInfo.n.o;
                // Only the PurchasedSuccessfully state counts; it sends two analytics events and
                // passes the product id on, which may show the dialog.
                final boolean subscriptionPurchaseState = state == p.PurchasedSuccessfully;
                if (subscriptionPurchaseState) {
                    // Whole seconds by integer division: a getTime() of 5,250 ms gives "5".
                    MainActivity.sendAnalytics("subscription_success", "subscription_success", String.valueOf(new Date().getTime() / 1000));
                    MainActivity.sendAnalyticsGoogle("subscription_funnel", "subscription_success", "true");
                    checkExistProduct(purchaseInfo.n.m);
                }
            }

            @Override
            public void a() {
                checkSubscriptions();
            }

            @Override
            public void c(int errorCode, Throwable error) {
                error.toString();
            }
        });
    }

    /**
     * Sets both BillingPrefs flags to true before any lookup, so they are true on every path; then
     * reads the record for KEY_PRODUCT with billingProcessor.f and passes its product id on only
     * when its state is PurchasedSuccessfully.
     */
    private void checkSubscriptions() {
        BillingPrefs.instance.setShowAdsWithoutSubscription(true);
        BillingPrefs.instance.setBillingEnabled(true);

        if (billingProcessor != null) {
            Log.d(billing_TAG, "Owned Subscription START");
            o subscriptionPurchaseInfo = billingProcessor.h(KEY_PRODUCT, billingProcessor.f);
            if (subscriptionPurchaseInfo != null) {
                Log.d(billing_TAG, "Owned Subscription START subscriptionPurchaseInfo");
                final boolean subscriptionPurchaseState = subscriptionPurchaseInfo.n.o == p.PurchasedSuccessfully;
                if (subscriptionPurchaseState) {
                    Log.d(billing_TAG, "Owned Subscription START subscriptionPurchaseState");
                    checkExistProduct(subscriptionPurchaseInfo.n.m);
                }
            } else {
                Log.d(billing_TAG, "subscriptionPurchaseInfo 555   NULL    NULL    NULL    NULL    NULL ");
            }
        }
    }

    /**
     * A case-insensitive match puts an empty message at the front of mHandler's queue, so the
     * dialog is shown from mHandler's looper instead of inside the billing callback; any other id
     * sets the same two flags again.
     */
    private void checkExistProduct(String productId) {
        Log.d(billing_TAG, "Owned Subscription START subscriptionPurchcheckExistProductaseState");
        final boolean existProduct = productId.equalsIgnoreCase(KEY_PRODUCT);
        Log.d(billing_TAG, "Owned Subscription START existProduct " + existProduct);
        if (existProduct) {
            mHandler.sendMessageAtFrontOfQueue(mHandler.obtainMessage());
        } else {
            BillingPrefs.instance.setShowAdsWithoutSubscription(true);
            BillingPrefs.instance.setBillingEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_billing);

        Log.d(billing_Activity_TAG, "onCreate");

        rateDialog = new SubscribeDialog(this);
        rateDialog.setOnCancelListener(new BillingCancelListener(this));

        // Assigned before initBilling so no billing callback reaching checkExistProduct meets a
        // null handler; the message content is ignored, and a dialog that is already showing is
        // left alone, so repeated matches show it once.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d(billing_TAG, "handleMessage");
                if (rateDialog != null && rateDialog.isShowing()) {
                    Log.d(billing_TAG, "rateDialog != null && rateDialog.isShowing");
                    return;
                } else {
                    Log.d(billing_TAG, "ateDialog.show");
                    rateDialog.show();
                }
            }
        };

        initBilling();

        View closeView = findViewById(R.id.item_view_close);
        closeView.setOnClickListener(new BillingCloseClickListener(this));

        tv_remove_ads = findViewById(R.id.tv_remove_ads);
        tv_remove_ads.setOnClickListener(v -> {
            MainActivity.sendAnalytics("subscription_click_button", "subscription_click_button", String.valueOf(new Date().getTime() / 1000));
            MainActivity.sendAnalyticsGoogle("subscription_funnel", "click_button", "true");
            buy(KEY_PRODUCT);
        });
        // Sent on every onCreate, so a recreated activity counts another view.
        MainActivity.sendAnalytics("subscription_see_button", "subscription_see_button", String.valueOf(new Date().getTime() / 1000));
        MainActivity.sendAnalyticsGoogle("subscription_funnel", "see_button", "true");
    }

    @Override
    public void onDestroy() {
        Log.d(billing_Activity_TAG, "onDestroy");
        if (billingProcessor != null) {
            billingProcessor.q();
        }
        // Clearing queued messages keeps a pending one from showing rateDialog after the activity
        // is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private Handler mHandler;

    private void buy(String productId) {
        // Nothing happens unless a processor exists and its m() check passes.
        if (billingProcessor != null && billingProcessor.m()) {
            // Check (and cache) whether subscriptions are supported by the billing client
            boolean subscriptionsSupported = true;
            // Only a cached true in billingProcessor.i skips the check; a stored false is checked
            // again on the next tap.
            if (!billingProcessor.i) {
                if (!billingProcessor.m()) {
                    subscriptionsSupported = false;
                } else {
                    c.b.a.a.d_2 billingClient = (c.b.a.a.d_2) billingProcessor.c_4;
                    // The code comes from one of three q constants: q.l when the client's a()
                    // fails, otherwise q.k or q.h chosen by the client flag i; any code other than
                    // 0 marks subscriptions unsupported.
                    if ((!billingClient.a() ? q.l : billingClient.i ? q.k : q.h).a != 0) {
                        subscriptionsSupported = false;
                    }
                    billingProcessor.i = subscriptionsSupported;
                }
            }
            if (subscriptionsSupported) {
                if (billingProcessor.m() && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty("subs")) {
                    if (TextUtils.isEmpty(productId)) {
                        billingProcessor.r(106, null);
                    } else {
                        try {
                            // Gives u the key "subs:" plus the id, e.g.
                            // "subs:remove_all_ads_one_month_0_99_price", then queries the product
                            // as type "subs" with an l callback built from the processor and this
                            // activity.
                            billingProcessor.u("subs:" + productId);
                            ArrayList<String> productIds = new ArrayList<>();
                            productIds.add(productId);
                            ArrayList<String> skuList = new ArrayList<>(productIds);
                            j_2 params = new j_2();
                            params.a = "subs";
                            params.b = skuList;
                            billingProcessor.c_4.b(params, new l(billingProcessor, this, null));
                        } catch (Exception e) {
                            Log.e("iabv3", "Error in purchase", e);
                            billingProcessor.r(110, e);
                        }
                    }
                } else if (!billingProcessor.m()) {
                    billingProcessor.t();
                }
            }
        }
    }
}
