package ui.ratingbar;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import java.util.UUID;

/**
 * Rating bar holding a handler, a pending action and a unique id.
 */
public class RatingBarView extends BaseRatingView {

    // ================================================================================
    // Variables
    // ================================================================================
    public Handler handler;
    /**
     * Random per instance, so it differs after every view recreation.
     */
    public String uniqueId = UUID.randomUUID().toString();
    public Runnable pendingAction;
    /**
     * Delay in ms between the fills of two stars.
     */
    private static final long ANIMATION_DELAY = 15;

    /**
     * @param context Activity context
     * @param attrs   {@link android.util.AttributeSet}
     */
    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A no-argument Handler binds to the constructing thread's Looper, so this view must be
        // built on a thread with one.
        handler = new Handler();
    }

    /**
     * Fills the stars one after another through StarFillRunnables posted on the handler, tagged
     * with uniqueId so that a new rating cancels the fills still pending.
     */
    @Override
    protected void fillRatingBar(float rating) {
        // The base constructor fills the stars before this class has made its handler.
        if (handler == null) {
            super.fillRatingBar(rating);
            return;
        }
        if (pendingAction != null) {
            handler.removeCallbacksAndMessages(uniqueId);
        }

        double maxIntOfRating = Math.ceil(rating);
        long delay = 0;
        for (PartialStarView partialView : partialViews) {
            int starIndex = (int) partialView.getTag();
            if (starIndex > maxIntOfRating) {
                partialView.resetImages();
                continue;
            }
            delay += ANIMATION_DELAY;
            pendingAction = new StarFillRunnable(this, starIndex, maxIntOfRating, partialView, rating);
            handler.postAtTime(pendingAction, uniqueId, SystemClock.uptimeMillis() + delay);
        }
    }
}
