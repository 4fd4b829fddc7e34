/*
 * Shows a dialog of actions for one saved video: the item's cover, title and description fill a
 * layout whose size and time fields are hidden, and the author, delete and share buttons pass work
 * to the caller's ActionListener. Delete and share also cancel the dialog.
 */
package com.valrarix.video.downloader.tiktok.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.valrarix.video.downloader.tiktok.utils.Utils;
import app.ui.dialog.ActionClickListener;
import app.ui.dialog.ActionRunnable;

import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.model.db.VideoModel;

@Keep
public class ActionDialog extends AlertDialog {
    public static final int NONE = 0;

    private ActionListener listener;

    /**
     * Share calls onShare directly when the listener is non-null, while delete and author hand the
     * listener to helper objects instead.
     */
    public interface ActionListener {
        void onDelete();
        void onShare();
        void onOpenAuthor();
    }

    public ActionDialog(Context context, VideoModel model, final ActionListener actionListener) {
        super(context);
        listener = actionListener;
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_action, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.item_view);
        TextView title = (TextView) layout.findViewById(R.id.item_title);
        TextView descr = (TextView) layout.findViewById(R.id.item_description);
        View openAuthor = (TextView) layout.findViewById(R.id.bt_open_author);
        openAuthor.setVisibility(View.VISIBLE);
        View size = layout.findViewById(R.id.item_size);
        View time = layout.findViewById(R.id.item_time);
        size.setVisibility(View.GONE);
        time.setVisibility(View.GONE);
        String t = "";
        // A failing title read leaves the title blank and prints the stack trace, but description
        // and cover are read without such a guard.
        try {
            t = model.realmGet$title();
        } catch (Exception e) {
            e.printStackTrace();
        }
        title.setText(t);
        descr.setText(model.realmGet$description());
        Utils.loadImage(imageView, model.realmGet$cover_link());
        openAuthor.setOnClickListener(new ActionClickListener(actionListener));
        layout.findViewById(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel runs at once while the runnable waits 200 ms on the image view, so it
                // fires after the dialog has begun closing.
                imageView.postDelayed(new ActionRunnable(actionListener), 200L);
                ActionDialog.this.cancel();
            }
        });
        layout.findViewById(R.id.bt_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener only skips the callback, and the dialog still closes.
                if (actionListener != null) {
                    actionListener.onShare();
                }
                ActionDialog.this.cancel();
            }
        });
        setView(layout);
    }
}
