package app.ui.dialog2;

import ui.ratingbar.BaseRatingView;
import ui.ratingbar.OnRatingChangeListener;

/**
 * Attached to the rating bar in RateAppFragment.onViewCreated; keeps the fragment.
 */
public final class RatingChangeListener implements OnRatingChangeListener {
  public final RateAppFragment fragment;

  public RatingChangeListener(RateAppFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Nothing to do here: RateSubmitListener reads the rating when confirm is clicked.
   */
  @Override
  public void onRatingChange(BaseRatingView ratingBar, float rating, boolean fromUser) {
  }

}
