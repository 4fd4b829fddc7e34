package app.ui.listener;

import android.view.View;

import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;

/**
 * Sends the click on the billing screen's back control to the activity.
 */
public final class BillingBackClickListener implements View.OnClickListener {
    public final BillingActivity host;

    @Override
    public final void onClick(View view) {
        this.host.onBackPressed();
    }

    public BillingBackClickListener(BillingActivity host) {
        this.host = host;
    }
}
