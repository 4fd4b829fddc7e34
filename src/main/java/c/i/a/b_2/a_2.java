package c.i.a.b_2;

import ui.ratingbar.BaseRatingView;

/**
 * Rating listener of the app's rating bar ({@link BaseRatingView}).
 */
public interface a_2 {

    /**
     * Called after the rating of the bar has changed.
     *
     * @param ratingBar the bar whose rating changed
     * @param rating    the new rating, from 0 to the number of stars
     * @param fromUser  true when the change came from a touch on the bar
     */
    void a(BaseRatingView ratingBar, float rating, boolean fromUser);
}
