/*
 * Fills one star of a RatingBarView when the handler runs it. The star whose index equals the
 * rounded-up rating gets the fractional fill from PartialStarView.setRating, and lower stars
 * become full. A star whose index equals the exact target also plays the rotation animation.
 */
package ui.ratingbar;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valrarix.video.downloader.tiktok.R;

public class StarFillRunnable implements Runnable {

    // ================================================================================
    // Variables
    // ================================================================================
    public final PartialStarView starView;
    public final int starIndex;
    public final RatingBarView ratingBar;
    public final float targetRating;
    public final double rating;

    public StarFillRunnable(RatingBarView ratingBar, int starIndex, double rating, PartialStarView starView, float targetRating) {
        this.rating = rating;
        this.starView = starView;
        this.ratingBar = ratingBar;
        this.targetRating = targetRating;
        this.starIndex = starIndex;
    }

    @Override
    public void run() {
        // Example: target 3.4 gives rating 4.0, so star 4 is about 40 percent filled; a whole
        // target 3.0 sends star 3 to setRating, where a zero fraction means full, and star 3 also
        // spins.
        if (starIndex == rating) {
            // partially fill this star
            starView.setRating(targetRating);
        } else {
            // show as full star
            starView.leftLayer.setImageLevel(10000);
            starView.rightLayer.setImageLevel(0);
        }

        if (starIndex == targetRating) {
            Animation animation = AnimationUtils.loadAnimation(ratingBar.getContext(),
                    R.anim.rotation);
            starView.startAnimation(animation);
        }
    }
}
