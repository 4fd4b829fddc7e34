/*
 * Menu-button click handler for one video row. It holds the adapter, the row's model and its view
 * holder, and on each click opens an ActionDialog whose callbacks go to a new VideoActionListener
 * that reads these fields.
 */
package com.valrarix.video.downloader.tiktok.ui.adapter;

import android.view.View;

import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.ui.dialog.ActionDialog;

public class VideoItemClickListener implements View.OnClickListener {
    public final VideoRecyclerAdapter adapter;
    public final VideoModel model;
    public final VideoRecyclerAdapter.VideoViewHolder holder;

    public VideoItemClickListener(VideoRecyclerAdapter adapter, VideoModel model, VideoRecyclerAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        new ActionDialog(adapter.context, model, new VideoActionListener(this)).show();
    }
}
