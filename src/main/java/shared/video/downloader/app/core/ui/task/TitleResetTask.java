/*
 * Holds no state of its own. When run, it reads and rewrites the tap count, the flag and the
 * dialog field of the SettingsFragment it was given.
 */
package shared.video.downloader.app.core.ui.task;

import app.ui.dialog.LogDialog;

import com.valrarix.video.downloader.tiktok.ui.fragment.SettingsFragment;

/**
 * Ends a round of title taps on the settings screen: ten taps open the log dialog.
 */
public final class TitleResetTask implements Runnable {
    public final SettingsFragment host;

    public TitleResetTask(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.tapRevealEnabled = true;
        // Only exactly 10 taps open LogDialog, skipped if one is already showing; the count always
        // resets.
        if (host.titleClickCount == 10) {
            // A dialog still open from an earlier round is left as it is, so two never stack.
            if (host.logDownloadsDialog == null || !host.logDownloadsDialog.isShowing()) {
                host.logDownloadsDialog = new LogDialog(host.getActivity());
                host.logDownloadsDialog.show();
            }
        }
        host.titleClickCount = 0;
    }
}
