/*
 * Opens billing the way a user does, through Home's button and the intent MainActivity fires. Each
 * test checks the ad and billing flags in BillingPrefs along with what the billing screen shows.
 * An owned product is set with h_2.setOwnedForTest before the screen opens, and AppTestBase clears
 * it again before the next test.
 */
package com.valrarix.video.downloader.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import app.billing.BillingPrefs;
import app.ui.dialog.SubscribeDialog;

import c.c.a.a.a.h_2;

import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class BillingTest extends AppTestBase {

    /** Home's "Remove ads" button, and the screen it starts. */
    private BillingActivity openBilling() {
        click(R.id.button_remove_ads);
        // Builds BillingActivity from the exact intent MainActivity started, so its target and
        // extras are what the real click produced.
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        return billing;
    }

    @Test
    public void subscribeStartsAPurchaseThatStaysUnpaidAndCloseGoesBack() {
        startMain();
        BillingActivity billing = openBilling();
        TextView subscribe = billing.findViewById(R.id.tv_remove_ads);
        assertTrue(subscribe.performClick());
        idle();
        // Read from a private field by reflection; the payload shows that a subscription purchase
        // for KEY_PRODUCT was started.
        assertEquals("subs:" + BillingActivity.KEY_PRODUCT,
                ((h_2) ReflectionHelpers.getField(billing, "billingProcessor")).purchasePayload);
        assertNull(ShadowDialog.getLatestDialog());
        // Starting a purchase changes nothing by itself: ads stay on, billing stays on and no
        // dialog opens.
        assertTrue(BillingPrefs.instance.shouldShowAdsWithoutSubscription());
        assertTrue(BillingPrefs.instance.isBillingEnabled());
        assertFalse(billing.isFinishing());
        assertTrue(billing.findViewById(R.id.item_view_close).performClick());
        assertTrue(billing.isFinishing());
    }

    @Test
    public void ownedSubscriptionShowsThanksWhoseButtonTurnsAdsAndBillingOff() {
        startMain();
        h_2.setOwnedForTest(BillingActivity.KEY_PRODUCT);
        BillingActivity billing = openBilling();
        assertEquals(billing.getString(R.string.tou_have_subscription),
                ((TextView) billing.findViewById(R.id.tv_remove_ads)).getText().toString());
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks instanceof SubscribeDialog && thanks.isShowing());
        // Ads stay on while the thanks dialog is up; only its button turns them off.
        assertTrue(BillingPrefs.instance.shouldShowAdsWithoutSubscription());
        assertTrue(thanks.findViewById(R.id.tv_thank).performClick());
        idle();
        assertFalse(BillingPrefs.instance.shouldShowAdsWithoutSubscription());
        assertFalse(BillingPrefs.instance.isBillingEnabled());
        assertTrue(billing.isFinishing());
        // Owned, the button only goes back.
        BillingActivity again = openBilling();
        assertTrue(again.findViewById(R.id.tv_remove_ads).performClick());
        assertTrue(again.isFinishing());
    }

    @Test
    public void mainActivityTurnsAdsAndBillingOffForAnOwnedSubscription() {
        // Owned before MainActivity is built, so the activity's own start-up must turn both flags
        // off without the billing screen ever opening.
        h_2.setOwnedForTest(BillingActivity.KEY_PRODUCT);
        startMain();
        assertFalse(BillingPrefs.instance.shouldShowAdsWithoutSubscription());
        assertFalse(BillingPrefs.instance.isBillingEnabled());
    }
}
