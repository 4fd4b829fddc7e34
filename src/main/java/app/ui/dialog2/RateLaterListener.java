/*
 * Ask-me-later handler; like the close handler, it only calls g() on the owning RateAppFragment.
 */
package app.ui.dialog2;

import android.view.View;

public final class RateLaterListener implements View.OnClickListener {
  public final RateAppFragment fragment;

  @Override
  public final void onClick(View view) { fragment.g(); }
    public RateLaterListener(RateAppFragment fragment) { this.fragment = fragment; }
}
