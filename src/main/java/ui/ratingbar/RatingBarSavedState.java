/*
 * Carries a rating bar's float value across view state saving. The public constructor wraps the
 * parent state and the caller sets ratingValue. writeToParcel appends that value after the
 * parent's data, and the private Parcel constructor, reached through CREATOR, reads it back in the
 * same order.
 */
package ui.ratingbar;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saves and restores the view state.
 *
 */
public class RatingBarSavedState extends View.BaseSavedState {

    // ================================================================================
    // Static Variables
    // ================================================================================
    public static final Parcelable.Creator<RatingBarSavedState> CREATOR = new Parcelable.Creator<RatingBarSavedState>() {

        public RatingBarSavedState createFromParcel(Parcel in) {
            return new RatingBarSavedState(in);
        }

        public RatingBarSavedState[] newArray(int size) {
            return new RatingBarSavedState[size];
        }

    };

    // ================================================================================
    // Variables
    // ================================================================================
    public float ratingValue;

    public RatingBarSavedState(Parcelable superState) {
        super(superState);
    }

    private RatingBarSavedState(Parcel in) {
        super(in);
        // Must follow super(in), which consumes the parent's data first, to mirror the write
        // order; otherwise the wrong bytes are read.
        ratingValue = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(ratingValue);
    }

}
