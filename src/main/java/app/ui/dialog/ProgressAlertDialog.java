/*
 * Builds a dialog whose content is the progress_view layout and keeps its text and bar in public
 * fields for callers to reach. updateProgress pushes a percentage into both. Because cancel does
 * nothing, whoever opens the dialog also has to close it.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valrarix.video.downloader.tiktok.R;

public class ProgressAlertDialog extends AlertDialog {
    public TextView messageView;
    public ProgressBar progressBar;

    public ProgressAlertDialog(@NonNull Context context) {
        super(context);
        // The layout is inflated with no parent, so layout attributes on its root are not applied
        // when setView gives it to the dialog.
        final View view = getLayoutInflater().inflate(R.layout.progress_view, null);
        messageView = view.findViewById(R.id.tv_text_downloading);
        progressBar = view.findViewById(R.id.view_progress_preview_download);
        // The bar is forced visible whatever the layout says.
        progressBar.setVisibility(View.VISIBLE);
        setView(view);
    }

    /**
     * Sets the bar and the "Progress N%" text, for example 25 gives "Progress 25%".
     */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
        messageView.setText("Progress " + progress + "%");
    }

    /**
     * Empty override keeps the dialog up on back press or outside taps, so only a dismiss() call
     * from code closes it.
     */
    @Override
    public void cancel() {
    }
}
