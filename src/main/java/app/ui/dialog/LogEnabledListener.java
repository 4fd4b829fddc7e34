/*
 * Saves each checkbox change straight to the logging-enabled preference with a synchronous commit;
 * one shared stateless instance serves every checkbox.
 */
package app.ui.dialog;

import android.widget.CompoundButton;

import app.billing.BillingPrefs;

public final class LogEnabledListener implements CompoundButton.OnCheckedChangeListener {
    public static final LogEnabledListener INSTANCE = new LogEnabledListener();

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        BillingPrefs.instance.prefsEditor.putBoolean("KEY_LOG_ANAL_ENABLE", z).commit();
    }
}
