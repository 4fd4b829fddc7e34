/*
 * Click handler for the ads bottom sheet's close item: each click calls g() on the
 * AdsSheetFragment it was built with.
 */
package app.ui.dialog2;

import android.view.View;

public final class AdsSheetCloseListener implements View.OnClickListener {
  public final AdsSheetFragment sheet;

    @Override
    public final void onClick(View view) {
        sheet.g();
    }
    public AdsSheetCloseListener(AdsSheetFragment sheet) { this.sheet = sheet; }
}
