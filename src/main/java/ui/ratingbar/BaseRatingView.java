/*
 * Reads its settings once from XML in the constructor, falls back to defaults for missing or bad
 * values, builds one PartialStarView per star and shows the starting rating. Every change, whether
 * from code, touch or restored state, goes through setRating(float, boolean): it clamps, skips
 * unchanged values, redraws through fillRatingBar, then calls the listener. Touches become ratings
 * through star bounds: onTouchEvent records the rating at touch down, rateFromTouch maps x to a
 * star and a step, and starAt finds the star under x. Only the rating is saved and restored.
 */
package ui.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of {@link PartialStarView}s that shows a rating and lets the user set it by touch.
 * Subclasses can change how the stars are filled by overriding {@link #fillRatingBar(float)}.
 */
public class BaseRatingView extends LinearLayout {

    // ================================================================================
    // Static Variables
    // ================================================================================
    /*
     * Indexes into RatingBarAttrs.attrIds. The ids are taken to follow the attribute names in
     * alphabetical order, the order aapt numbers a fresh set of attributes in:
     * clearRatingEnabled, clickable, drawableEmpty, drawableFilled, isIndicator, minimumStars,
     * numStars, rating, scrollable, starHeight, starPadding, starWidth, stepSize.
     * When the ids don't resolve, every read below returns its default.
     */
    private static final int ATTR_CLEAR_RATING_ENABLED = 0;
    private static final int ATTR_CLICKABLE = 1;
    private static final int ATTR_DRAWABLE_EMPTY = 2;
    private static final int ATTR_DRAWABLE_FILLED = 3;
    private static final int ATTR_IS_INDICATOR = 4;
    private static final int ATTR_NUM_STARS = 6;
    private static final int ATTR_RATING = 7;
    private static final int ATTR_SCROLLABLE = 8;
    private static final int ATTR_STAR_HEIGHT = 9;
    private static final int ATTR_STAR_PADDING = 10;
    private static final int ATTR_STAR_WIDTH = 11;
    private static final int ATTR_STEP_SIZE = 12;

    private static final int DEFAULT_NUM_STARS = 5;
    private static final int DEFAULT_STAR_PADDING_DP = 4;
    private static final int DEFAULT_STAR_SIZE_DP = 24;
    private static final int DEFAULT_FILLED_COLOR = 0xFFFFC107; // amber
    private static final int DEFAULT_EMPTY_COLOR = 0xFFE0E0E0; // light grey

    // ================================================================================
    // Variables
    // ================================================================================
    private int numStars = DEFAULT_NUM_STARS;
    /**
     * Always within 0..numStars after construction, since setRating clamps every change.
     */
    private float rating = 0f;
    private float stepSize = 1f;
    /**
     * Sizes in px; 0 means wrap the drawable.
     */
    private int starPadding;
    private int starWidth = 0;
    private int starHeight = 0;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;
    private boolean isIndicator = false;
    /**
     * Read from the clickable attribute; false, like isIndicator, makes onTouchEvent refuse every
     * touch.
     */
    private boolean touchToRate = true;
    private boolean scrollable = true;
    private boolean clearRatingEnabled = true;

    /**
     * The rating when the current touch began, used to clear a tapped first star.
     */
    private float ratingAtTouchDown;

    /**
     * One entry per star, in left-to-right order; protected so that subclasses overriding
     * fillRatingBar can reach them.
     */
    protected final List<PartialStarView> partialViews = new ArrayList<>();
    private OnRatingChangeListener onRatingChangeListener;

    // ================================================================================
    // Constructors
    // ================================================================================
    /**
     * @param context Activity context
     * @param attrs   {@link android.util.AttributeSet}
     */
    public BaseRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Set before the attributes are read, so this dp value is what getDimensionPixelSize falls
        // back to.
        starPadding = dpToPx(DEFAULT_STAR_PADDING_DP);

        float initialRating = 0f;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, RatingBarAttrs.attrIds);
        try {
            numStars = typedArray.getInt(ATTR_NUM_STARS, numStars);
            initialRating = typedArray.getFloat(ATTR_RATING, initialRating);
            stepSize = typedArray.getFloat(ATTR_STEP_SIZE, stepSize);
            starPadding = typedArray.getDimensionPixelSize(ATTR_STAR_PADDING, starPadding);
            starWidth = typedArray.getDimensionPixelSize(ATTR_STAR_WIDTH, starWidth);
            starHeight = typedArray.getDimensionPixelSize(ATTR_STAR_HEIGHT, starHeight);
            emptyDrawable = typedArray.getDrawable(ATTR_DRAWABLE_EMPTY);
            filledDrawable = typedArray.getDrawable(ATTR_DRAWABLE_FILLED);
            isIndicator = typedArray.getBoolean(ATTR_IS_INDICATOR, isIndicator);
            touchToRate = typedArray.getBoolean(ATTR_CLICKABLE, touchToRate);
            scrollable = typedArray.getBoolean(ATTR_SCROLLABLE, scrollable);
            clearRatingEnabled = typedArray.getBoolean(ATTR_CLEAR_RATING_ENABLED, clearRatingEnabled);
        } finally {
            typedArray.recycle();
        }

        // Values out of range fall back to the defaults.
        if (numStars <= 0) {
            numStars = DEFAULT_NUM_STARS;
        }
        // stepSize must lie in (0, 1]; a zero step would make the division in rateFromTouch
        // infinite.
        if (stepSize <= 0 || stepSize > 1) {
            stepSize = 1f;
        }
        if (starPadding < 0) {
            starPadding = 0;
        }
        if (emptyDrawable == null) {
            emptyDrawable = createStarDrawable(DEFAULT_EMPTY_COLOR);
        }
        if (filledDrawable == null) {
            filledDrawable = createStarDrawable(DEFAULT_FILLED_COLOR);
        }

        // Order matters: the drawables must be set before initStars hands them to each star, and
        // the stars must exist before setRating fills them. With an initial rating of 0, setRating
        // returns early because the field already holds 0, so fillRatingBar is not called and the
        // stars stay as initStars built them.
        initStars();
        setRating(initialRating);
    }

    // ================================================================================
    // Stars
    // ================================================================================

    /**
     * Builds one PartialStarView per star. The left layer is the filled star and the right layer
     * the empty one; each star's tag is its 1-based index.
     */
    private void initStars() {
        partialViews.clear();
        removeAllViews();
        for (int i = 1; i <= numStars; i++) {
            PartialStarView partialView = new PartialStarView(getContext(), i, starWidth, starHeight, starPadding);
            partialView.setLeftDrawable(filledDrawable);
            partialView.setRightDrawable(emptyDrawable);
            // Child order matches list order and tag order, which starAt and the first/last checks
            // in rateFromTouch rely on.
            addView(partialView);
            partialViews.add(partialView);
        }
    }

    /**
     * Shows the rating on the stars: full stars up to its whole part, the next star partly
     * filled, the rest empty. Subclasses may override it to fill the stars another way.
     */
    protected void fillRatingBar(float rating) {
        // Example with 5 stars and rating 2.5: ceil gives 3, so stars 1 and 2 get setRating(1) and
        // setRating(2), star 3 gets setRating(2.5), and stars 4 and 5 are reset. Rating 0 resets
        // every star, since each tag is at least 1; a whole rating such as 3 hands 3.0 to star 3.
        double maxIntOfRating = Math.ceil(rating);
        for (PartialStarView partialView : partialViews) {
            int index = (int) partialView.getTag();
            if (index > maxIntOfRating) {
                partialView.resetImages();
            } else if (index == maxIntOfRating) {
                partialView.setRating(rating);
            } else {
                // a whole value draws a full star
                partialView.setRating(index);
            }
        }
    }

    /**
     * A plain five-pointed star of the given colour, with an intrinsic size so that it shows
     * when the star size is wrap; a ShapeDrawable has the constant state PartialStarView needs.
     */
    private Drawable createStarDrawable(int color) {
        Path path = new Path();
        // A 24 by 24 viewport with its centre at 12; PathShape scales it to whatever bounds the
        // drawable gets.
        float center = 12f;
        // Ten points every 36 degrees, starting straight up. Even ones sit on the outer radius 11
        // and odd ones on the inner 4.5; the first is (12, 1), since cos(-90°) is 0 and sin(-90°)
        // is -1.
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float radius = (i % 2 == 0) ? 11f : 4.5f;
            float x = (float) (center + radius * Math.cos(angle));
            float y = (float) (center + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();

        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 24f, 24f));
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setAntiAlias(true);
        // E.g. 24dp at a density of 2 gives an intrinsic size of 48px.
        int size = dpToPx(DEFAULT_STAR_SIZE_DP);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }

    private int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    // ================================================================================
    // Rating
    // ================================================================================
    public float getRating() {
        return rating;
    }

    /**
     * Sets the rating, clamped to 0..numStars, fills the stars and tells the listener.
     */
    public void setRating(float rating) {
        setRating(rating, false);
    }

    protected void setRating(float rating, boolean fromUser) {
        // Clamped first, so e.g. 7 on a 5-star bar becomes 5 and -1 becomes 0; the clamped value
        // is what is stored and reported.
        if (rating < 0) {
            rating = 0;
        }
        if (rating > numStars) {
            rating = numStars;
        }
        // An equal value leaves stars and listener untouched, so a drag within one star step calls
        // the listener once, not once per move.
        if (this.rating == rating) {
            return;
        }
        this.rating = rating;

        fillRatingBar(rating);

        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    // ================================================================================
    // Touch
    // ================================================================================
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for the down event means no later events of this gesture are sent here,
        // leaving them to the parent.
        if (isIndicator || !touchToRate) {
            return false;
        }

        float eventX = event.getX();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Saved before rateFromTouch changes the rating, so ACTION_UP can compare against
                // the rating the gesture started from.
                ratingAtTouchDown = rating;
                // keep a scrolling or dragging parent (the bottom sheet) from taking the touch
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                rateFromTouch(eventX);
                break;
            case MotionEvent.ACTION_MOVE:
                // Without scrollable, dragging does nothing and only the down and up positions set
                // the rating.
                if (scrollable) {
                    rateFromTouch(eventX);
                }
                break;
            case MotionEvent.ACTION_UP:
                PartialStarView star = starAt(eventX);
                // E.g. rating 1 and a tap on star 1: down rates 1 again with no change, then up
                // clears to 0. Rating 3 and a tap on star 1: down sets 1, but the saved value is
                // 3, so up just rates 1; the tap that sets a single star never also clears it.
                if (clearRatingEnabled && ratingAtTouchDown == 1 && star != null
                        && (int) star.getTag() == 1) {
                    // a tap on the first star when it alone is filled clears the rating
                    setRating(0, true);
                } else {
                    rateFromTouch(eventX);
                }
                performClick();
                break;
            default:
                break;
        }
        // Consuming every handled event keeps the move and up events of the gesture coming to this
        // view.
        return true;
    }

    /**
     * Sets the rating from the star under x: whole stars, or steps of stepSize within the star.
     * Left of the first star gives 0, right of the last gives numStars.
     */
    private void rateFromTouch(float eventX) {
        if (partialViews.isEmpty()) {
            return;
        }
        if (eventX < partialViews.get(0).getLeft()) {
            setRating(0, true);
            return;
        }
        if (eventX > partialViews.get(partialViews.size() - 1).getRight()) {
            setRating(numStars, true);
            return;
        }
        PartialStarView star = starAt(eventX);
        if (star == null) {
            return;
        }
        int index = (int) star.getTag();
        float width = star.getWidth();
        // A star with no width yet counts as fully touched.
        float fraction = width > 0 ? (eventX - star.getLeft()) / width : 1f;
        // Example with stepSize 0.5, star 3 spanning 200..300 and x at 230: fraction is 0.3, and
        // 0.3 / 0.5 = 0.6 rounds up to 1 step, so 0.5, giving value 2 + 0.5 = 2.5. With stepSize
        // 1, any touch inside star 3 gives 3.
        float steps = (float) Math.ceil(fraction / stepSize) * stepSize;
        // The clamp keeps at least one step into the star and never more than a full star, so an x
        // exactly on the star's left edge still gives index - 1 + stepSize.
        float value = (index - 1) + Math.min(1f, Math.max(stepSize, steps));
        setRating(value, true);
    }

    private PartialStarView starAt(float eventX) {
        for (PartialStarView partialView : partialViews) {
            // Edges are inclusive and the first match wins, so an x shared by two adjacent stars
            // picks the left one, where the fraction is 1, a full star.
            if (eventX >= partialView.getLeft() && eventX <= partialView.getRight()) {
                return partialView;
            }
        }
        return null;
    }

    // ================================================================================
    // Saved state
    // ================================================================================
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        RatingBarSavedState savedState = new RatingBarSavedState(superState);
        savedState.ratingValue = rating;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof RatingBarSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        RatingBarSavedState savedState = (RatingBarSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Goes through setRating, so the stars redraw and the listener, if already set, hears
        // fromUser false; an equal value changes nothing.
        setRating(savedState.ratingValue);
    }
}
