package app.ui.listener;

import android.content.DialogInterface;

import app.billing.BillingPrefs;

import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;

public final class BillingCancelListener implements DialogInterface.OnCancelListener {
    public final BillingActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog clears both the premium and the subscribed flags before leaving
        // the screen.
        BillingPrefs.instance.setPremium(false);
        BillingPrefs.instance.setSubscribed(false);
        this.activity.onBackPressed();
    }

    public BillingCancelListener(BillingActivity activity) {
        this.activity = activity;
    }
}
