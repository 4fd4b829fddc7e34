package app.ui.listener;

import android.content.DialogInterface;

import app.billing.BillingPrefs;

import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;

public final class BillingCancelListener implements DialogInterface.OnCancelListener {
    public final BillingActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog turns ads off and the billing entry off, as a successful purchase
        // does, before leaving the screen.
        BillingPrefs.instance.setShowAdsWithoutSubscription(false);
        BillingPrefs.instance.setBillingEnabled(false);
        this.activity.onBackPressed();
    }

    public BillingCancelListener(BillingActivity activity) {
        this.activity = activity;
    }
}
