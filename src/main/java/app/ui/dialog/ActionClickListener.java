/*
 * Turns a view click into the delete callback of an ActionDialog listener, and does nothing when
 * no listener was given.
 */
package app.ui.dialog;

import android.view.View;

import com.valrarix.video.downloader.tiktok.ui.dialog.ActionDialog;

public final class ActionClickListener implements View.OnClickListener {
    public final ActionDialog.ActionListener listener;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionDialog.ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onDelete();
        }
    }

    public ActionClickListener(ActionDialog.ActionListener actionListener) {
        this.listener = actionListener;
    }
}
