/*
 * Routes a click on the billing screen's close control to the activity's back handling, so closing
 * behaves like pressing back.
 */
package app.ui.listener;

import android.view.View;

import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;

public final class BillingCloseClickListener implements View.OnClickListener {
    public final BillingActivity host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.host.onBackPressed();
    }

    public BillingCloseClickListener(BillingActivity host) {
        this.host = host;
    }
}
