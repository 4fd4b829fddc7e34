/*
 * Builds a collapsible FAQ list inside an alert dialog: titles and bodies come from two string
 * resource arrays paired by index, and each title row toggles its own body. Only the close icon
 * ends the dialog, since cancel is overridden to do nothing.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrarix.video.downloader.tiktok.R;

public class FaqDialog extends AlertDialog {
    public View view;

    public FaqDialog(@NonNull final Context context) {
        super(context);
        view = getLayoutInflater().inflate(R.layout.dialog_faq_main, null);
        ImageView closeView = view.findViewById(R.id.item_view_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FaqDialog.this.dismiss();
            }
        });
        // The body array must hold at least as many entries as the title array, or reading
        // bodyFaqArray[i] throws.
        String[] titleFaqArray = context.getResources().getStringArray(R.array.title_faq);
        String[] bodyFaqArray = context.getResources().getStringArray(R.array.body_faq);
        LinearLayout viewContainer = view.findViewById(R.id.ll_view_container);
        viewContainer.removeAllViews();
        for (int i = 0; i < titleFaqArray.length; i++) {
            final String titleFaq = titleFaqArray[i];
            final String bodyFaq = bodyFaqArray[i];
            final View item = getLayoutInflater().inflate(R.layout.dialog_faq_row, null);
            final TextView titleView = item.findViewById(R.id.tv_title_row_faq);
            final TextView bodyView = item.findViewById(R.id.tv_body_row_faq);

            titleView.setText(titleFaq);
            bodyView.setText(bodyFaq);

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A hidden body is shown with a minus icon at the title's end; any other state
                    // hides it and shows a plus icon.
                    if (bodyView.getVisibility() == View.GONE) {
                        bodyView.setVisibility(View.VISIBLE);
                        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_minus_red, 0);
                    } else {
                        bodyView.setVisibility(View.GONE);
                        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_plus_red, 0);
                    }
                }
            });
            viewContainer.addView(item);
        }
        setView(view);
    }

    /**
     * Back presses and outside touches go through cancel, so leaving it empty keeps the dialog
     * open in those cases.
     */
    @Override
    public void cancel() {
    }
}
