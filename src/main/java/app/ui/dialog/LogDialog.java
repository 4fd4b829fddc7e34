/*
 * Shows the stored analytics log text in a dialog, with a checkbox for the logging flag and a
 * control that clears the log.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.billing.BillingPrefs;

import com.valrarix.video.downloader.tiktok.R;

public class LogDialog extends AlertDialog {

    public LogDialog(@NonNull Context context) {
        super(context);
        init(context);

    }

    private void init(final Context context) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_log_app, null);
        View tvClear = view.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(new ClearLogClickListener(context));
        CheckBox cb = view.findViewById(R.id.cb);
        // The checked state is set before the listener is attached, so filling it in does not
        // write the preference.
        cb.setChecked(BillingPrefs.instance.isLogAnalyticsEnabled());
        cb.setOnCheckedChangeListener(LogEnabledListener.INSTANCE);
        TextView tv = view.findViewById(R.id.tv_show_log);
        // The text is read once here, so clearing the log does not change what this open dialog
        // shows.
        String msg = BillingPrefs.instance.prefs.getString("KEY_LOG_ANAL", "");
        tv.setText(msg);
        setView(view);
    }
}
