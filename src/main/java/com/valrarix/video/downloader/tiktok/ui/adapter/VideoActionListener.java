/*
 * Handles the three ActionDialog callbacks for one video row, reading the model, holder and
 * adapter from the VideoItemClickListener it was built with. onDelete opens the author's web
 * profile in WebActivity, and onShare offers the saved video file through a FileProvider URI and a
 * chooser. onOpenAuthor passes local_url_video and url_video to
 * VideoRecyclerAdapter.removeVideoModel.
 */
package com.valrarix.video.downloader.tiktok.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;
import com.valrarix.video.downloader.tiktok.ui.activity.WebActivity;
import com.valrarix.video.downloader.tiktok.ui.dialog.ActionDialog;

import java.io.File;

public class VideoActionListener implements ActionDialog.ActionListener {
    public final VideoItemClickListener clickListener;

    public VideoActionListener(VideoItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDelete() {
        // This callback opens the author's web profile. It needs the non-empty author_unique_id
        // that it sends.
        if (clickListener.model.realmGet$author_unique_id() == null || clickListener.model.realmGet$author_unique_id().isEmpty()) {
            return;
        }
        MainActivity.sendAnalytics("open_author_profile ", "open_author_profile ", "true");
        MainActivity.sendAnalyticsGoogle("open_author_profile ", "open_author_profile ", "true");

        Intent webIntent = new Intent(clickListener.holder.titleText.getContext(), WebActivity.class);
        // NO_HISTORY keeps the page out of the back stack, and MULTIPLE_TASK with NEW_DOCUMENT
        // opens it as a separate document task each time.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        webIntent.putExtra("author_id", clickListener.model.realmGet$author_unique_id());
        clickListener.holder.titleText.getContext().startActivity(webIntent);
    }

    @Override
    public void onShare() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // A null local_url_video makes new File throw NullPointerException, which the outer
            // catch only prints.
            File videoFile = new File(clickListener.model.realmGet$local_url_video());

            if (videoFile.exists()) {
                shareIntent.setType("video/*");
                // Here a failure to build the URI falls to the outer catch, so no chooser opens
                // and only a stack trace is printed.
                Uri contentUri = FileProvider.getUriForFile(clickListener.adapter.context, "com.valrarix.video.downloader.tiktok.provider", videoFile);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, clickListener.adapter.context
                        .getString(R.string.share_video));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                clickListener.adapter.context.startActivity(Intent.createChooser(shareIntent, "Share File"));
            } else {
                Toast.makeText(clickListener.adapter.context, "File not found", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpenAuthor() {
        // removeVideoModel catches only Errors, so an Exception raised while it schedules the
        // deletion propagates out of this callback.
        clickListener.adapter.removeVideoModel(clickListener.model.realmGet$local_url_video(),
                clickListener.model.realmGet$url_video());
    }
}
