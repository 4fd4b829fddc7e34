package app.ui.dialog2;

import ui.ratingbar.BaseRatingView;

/**
 * Attached to the rating bar in RateAppFragment.onViewCreated; keeps the fragment.
 */
public final class RatingChangeListener implements c.i.a.b_2.a_2 {
  public final RateAppFragment fragment;

  public RatingChangeListener(RateAppFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Nothing to do here: RateSubmitListener reads the rating when confirm is clicked.
   */
  @Override
  public void a(BaseRatingView ratingBar, float rating, boolean fromUser) {
  }

}
