package ui.ratingbar;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A star that can be partially filled. The star is composed of two
 * layers, left and right. The left layer (star) will
 * be set by user, and the right layer will be
 * transparent star.
 *
 */
public class PartialStarView extends RelativeLayout {

    // ================================================================================
    // Variables
    // ================================================================================
    public ImageView leftLayer;
    public ImageView rightLayer;
    /**
     * A size of 0 means unset; the layout params then fall back to WRAP_CONTENT.
     */
    public int width = 0;
    public int height = 0;

    /**
     * @param context         Activity Context
     * @param index           Index of this star
     * @param starWidthInPx   Width in px of this star
     * @param starHeightInPx  Height in px of this star
     * @param spacingBetweenStarsInPx Spacing between stars in px
     */
    public PartialStarView(Context context, int index, int starWidthInPx, int starHeightInPx, int spacingBetweenStarsInPx) {
        super(context);
        width=starWidthInPx;
        height=starHeightInPx;

        // set tag
        setTag(index);

        // spacing
        setPadding(
                spacingBetweenStarsInPx,
                spacingBetweenStarsInPx,
                spacingBetweenStarsInPx,
                spacingBetweenStarsInPx);

        // initiate layout for star
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        // Weight 1 lets the stars split a LinearLayout parent's width equally.
        setLayoutParams(lp);

        RelativeLayout.LayoutParams starParams = new RelativeLayout.LayoutParams(
                width == 0 ? LayoutParams.WRAP_CONTENT : width,
                height == 0 ? LayoutParams.WRAP_CONTENT : height);

        starParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        leftLayer = new ImageView(getContext());
        leftLayer.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both layers share one centred params object, so they overlap exactly.
        addView(leftLayer, starParams);

        rightLayer = new ImageView(getContext());
        rightLayer.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(rightLayer, starParams);

        resetImages();
    }

    /**
     * Levels run from 0 to 10000. The initial state is an empty star: the left layer is fully
     * clipped and the right layer fully shown.
     */
    public void resetImages() {
        leftLayer.setImageLevel(0); // 0 for transparent star
        rightLayer.setImageLevel(10000); // 10000 for full star
    }

    public void setRightDrawable(Drawable drawable) {
        // A drawable without a constant state is ignored, and the layer keeps its previous image.
        // newDrawable() gives each star its own instance, so levels are not shared.
        if (drawable.getConstantState() == null) {
            return;
        }

        // Clipping from END makes this layer show the unfilled remainder.
        ClipDrawable clipDrawable = new ClipDrawable(
                drawable.getConstantState().newDrawable(),
                Gravity.END,
                ClipDrawable.HORIZONTAL);
        rightLayer.setImageDrawable(clipDrawable);
    }

    public void setLeftDrawable(Drawable drawable) {
        if (drawable.getConstantState() == null) {
            return;
        }

        ClipDrawable clipDrawable = new ClipDrawable(
                drawable.getConstantState().newDrawable(),
                Gravity.START,
                ClipDrawable.HORIZONTAL);
        leftLayer.setImageDrawable(clipDrawable);
    }

    public void setRating(float rating) {
        // For example, 2.5 gives 0.5, so the left layer is at 5000 and the right at 5000. A whole
        // rating such as 3.0 gives 0, which is treated as a full star, not an empty one.
        float partialStarFillPercentage = rating % 1; // extract float value
        int val = (int) (partialStarFillPercentage * 10000);
        if (val == 0) {
            val = 10000;
        }

        leftLayer.setImageLevel(val);
        rightLayer.setImageLevel(10000 - val);
    }
}
