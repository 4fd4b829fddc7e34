/*
 * Empties the stored analytics log text when its control is clicked and shows a short confirmation
 * toast.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.billing.BillingPrefs;

public final class ClearLogClickListener implements View.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        // Logging is switched on for the moment so the stored log can be cleared, then restored
        boolean wasEnabled = BillingPrefs.instance.isLogAnalyticsEnabled();
        BillingPrefs.instance.setLogAnalyticsEnabled(true);
        BillingPrefs prefs = BillingPrefs.instance;
        // The check passes right after the flag was forced on, so the stored text is cleared
        // whatever the user's setting was; commit writes synchronously before the flag is put
        // back.
        if (prefs.isLogAnalyticsEnabled()) {
            prefs.prefsEditor.putString("KEY_LOG_ANAL", "").commit();
        }
        BillingPrefs.instance.setLogAnalyticsEnabled(wasEnabled);
        Toast.makeText(context, "Clear All", Toast.LENGTH_SHORT).show();
    }

    public ClearLogClickListener(Context context) {
        this.context = context;
    }
}
