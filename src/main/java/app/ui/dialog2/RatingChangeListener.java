package app.ui.dialog2;

/**
 * Attached to the rating bar in RateAppFragment.onViewCreated; keeps the fragment.
 */
public final class RatingChangeListener implements c.i.a.b_2.a_2 {
  public final RateAppFragment fragment;

  public RatingChangeListener(RateAppFragment fragment) {
    this.fragment = fragment;
  }

}
