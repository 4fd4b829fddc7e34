package ui.ratingbar;

import android.content.Context;
import android.os.Handler;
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
     * @param context Activity context
     * @param attrs   {@link android.util.AttributeSet}
     */
    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A no-argument Handler binds to the constructing thread's Looper, so this view must be
        // built on a thread with one.
        handler = new Handler();
    }
}
