package app.ui.listener;

import android.view.View;

import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity$BillingCallback;

/**
 * Sends the click on the billing screen's back control to the activity reached through host.
 */
public final class BillingBackClickListener implements View.OnClickListener {
    public final BillingActivity$BillingCallback host;

    @Override
    public final void onClick(View view) {
        this.host.this$0.onBackPressed();
    }

    public BillingBackClickListener(BillingActivity$BillingCallback host) {
        this.host = host;
    }
}
