/*
 * Bottom sheet that asks the user to rate the app with a star bar and an optional comment.
 * onCreateView inflates the layout, stores the views it needs in public fields and attaches three
 * click listeners. The close and ask-me-later items only call g(), while confirm goes to
 * RateSubmitListener, which reads ratingBar and commentInput from this fragment. onViewCreated
 * then attaches a rating-change listener and resets the bar to zero.
 */
package app.ui.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrarix.video.downloader.tiktok.R;
import ui.ratingbar.RatingBarView;

public class RateAppFragment extends c.a.a.f_2 {

    /**
     * These fields stay null until onCreateView runs, so any listener that reads them, such as
     * RateSubmitListener, assumes the view already exists.
     */
    public RatingBarView ratingBar;
    public EditText commentInput;
    public TextView confirmButton;
    public ImageView iconView;

    @Override
    public boolean k() {
        return super.k();
    }

    @Override
    public boolean m() {
        return super.m();
    }

    @Override
    public int o() {
        return super.o();
    }


    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
        super.onCreateView(aInflater, aContainer, aSavedInstanceState);
        View leView = aInflater.inflate(R.layout.fragment_bottom_sheet_rate_app, aContainer, false);
        ratingBar = leView.findViewById(R.id.rotationratingbar_main);
        commentInput = leView.findViewById(R.id.et_comment_rate);
        iconView = leView.findViewById(R.id.iv_rate_icon);

        leView.findViewById(R.id.item_view_close).setOnClickListener(new RateCloseListener(this));

        leView.findViewById(R.id.tv_ask_me_later).setOnClickListener(new RateLaterListener(this));


        confirmButton = leView.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new RateSubmitListener(this));
        return leView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        ratingBar.setOnRatingChangeListener(new RatingChangeListener(this));

        // This runs after onCreateView has assigned ratingBar, so the bar starts at zero each time
        // the view is created.
        ratingBar.setRating(0);
    }

    @Override
    public boolean x() {
        return true;
    }

    @Override
    public float s() {
        return super.s();
    }

    @Override
    public int t() {
        return -2;
    }

    @Override
    public int u() {
        return super.u();
    }

    @Override
    public float q() {
        return getResources().getDimension(R.dimen._16sdp);
    }

    @Override
    public int w() {
        return super.w();
    }

    @Override
    public boolean y() {
        return super.y();
    }

    @Override
    public boolean z() {
        return super.z();
    }
}
