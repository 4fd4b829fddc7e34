/*
 * Handles the rate sheet's close item by calling g() on the RateAppFragment passed to the
 * constructor.
 */
package app.ui.dialog2;

import android.view.View;

public final class RateCloseListener implements View.OnClickListener {
  public final RateAppFragment fragment;

  @Override
  public final void onClick(View view) {
    fragment.g();
  }
    public RateCloseListener(RateAppFragment fragment) {

        this.fragment = fragment;
    }
}
