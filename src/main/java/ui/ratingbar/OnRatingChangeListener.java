package ui.ratingbar;

/**
 * Rating listener of the app's rating bar ({@link BaseRatingView}).
 */
public interface OnRatingChangeListener {

    /**
     * Called after the rating of the bar has changed.
     *
     * @param ratingBar the bar whose rating changed
     * @param rating    the new rating, from 0 to the number of stars
     * @param fromUser  true when the change came from a touch on the bar
     */
    void onRatingChange(BaseRatingView ratingBar, float rating, boolean fromUser);
}
