/*
 * Shows a subscription message dialog whose thank-you text closes it through cancel; the dialog is
 * its own click listener and ignores clicks on any other view.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrarix.video.downloader.tiktok.R;

public class SubscribeDialog extends AlertDialog implements View.OnClickListener {

    public SubscribeDialog(@NonNull Context context) {
        super(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_subscribe, null);
        view.findViewById(R.id.tv_thank).setOnClickListener(this);
        setView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_thank:
                cancel();
                break;
        }
    }

}
