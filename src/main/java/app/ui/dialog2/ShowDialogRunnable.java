/*
 * Runnable that sets the settings unlock flag on its SettingsFragment. It shows a LogDialog when
 * the tap count is exactly 10 and the dialog held in rateAppSheet is absent or hidden, then resets
 * the tap count.
 */
package app.ui.dialog2;

import android.app.AlertDialog;

import app.ui.dialog.LogDialog;

public final class ShowDialogRunnable implements Runnable {
  public final SettingsFragment host;

  @Override
  public final void run() {
    SettingsFragment host = this.host;

    host.settingsUnlockArmed = true;

    // Only a count of exactly 10 qualifies: 9 or 11 shows nothing, and in every case the count is
    // reset to 0.
    if (host.settingsTapCount == 10) {
      AlertDialog dialog = host.rateAppSheet;
      if (dialog == null || !dialog.isShowing()) {
        host.rateAppSheet = new LogDialog(host.getActivity());
        host.rateAppSheet.show();
      }
    }

    host.settingsTapCount = 0;  }
    public ShowDialogRunnable(SettingsFragment host) {
        this.host = host;
    }
}
