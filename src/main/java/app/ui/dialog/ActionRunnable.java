/*
 * Wraps the open-author callback of an ActionDialog listener as a Runnable, so it can run wherever
 * a task is accepted; a null listener makes it do nothing.
 */
package app.ui.dialog;

import com.valrarix.video.downloader.tiktok.ui.dialog.ActionDialog;

public final class ActionRunnable implements Runnable {
    public final ActionDialog.ActionListener listener;

    @Override // java.lang.Runnable
    public final void run() {
        ActionDialog.ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onOpenAuthor();
        }
    }

    public ActionRunnable(ActionDialog.ActionListener actionListener) {
        this.listener = actionListener;
    }
}
