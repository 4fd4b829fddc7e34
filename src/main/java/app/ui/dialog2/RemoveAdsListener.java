/*
 * Remove-ads click handler: it calls g() on the sheet, then has the sheet start BillingActivity,
 * using the sheet's activity as the intent's context.
 */
package app.ui.dialog2;

import android.content.Intent;
import android.view.View;

import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;

public final class RemoveAdsListener implements View.OnClickListener {
    public final AdsSheetFragment sheet;

    @Override
    public final void onClick(View view) {
        AdsSheetFragment sheet = this.sheet;
        sheet.g();
        sheet.startActivity(new Intent(sheet.getActivity(), BillingActivity.class));
    }
    public RemoveAdsListener(AdsSheetFragment sheet) {
        this.sheet = sheet;
    }
}
