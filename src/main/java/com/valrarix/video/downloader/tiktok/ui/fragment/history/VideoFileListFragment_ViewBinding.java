/*
 * Copies three views out of an inflated fragment layout into a VideoFileListFragment's fields: an
 * empty-list image, an empty-folder text and a RecyclerView. The constructor does all the binding,
 * so the layout must already be inflated when it runs.
 */
package com.valrarix.video.downloader.tiktok.ui.fragment.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.valrarix.video.downloader.tiktok.R;

public class VideoFileListFragment_ViewBinding implements Unbinder {
    public VideoFileListFragment_ViewBinding(VideoFileListFragment videoFileListFragment, View view) {
        // Butter Knife's findRequiredView throws when an id is absent, and castView throws when
        // the view has a different type, so a layout change fails here.
        videoFileListFragment.iv_empty_list = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_empty_list, "field 'iv_empty_list'"), R.id.iv_empty_list, "field 'iv_empty_list'", ImageView.class);
        videoFileListFragment.tv_this_folder_is_empty = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_this_folder_is_empty, "field 'tv_this_folder_is_empty'"), R.id.tv_this_folder_is_empty, "field 'tv_this_folder_is_empty'", TextView.class);
        // Fills recycler_video from the same id the audio fragment uses, so both fragments can
        // share this list id.
        videoFileListFragment.recycler_video = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.recycler_video, "field 'recycler_video'"), R.id.recycler_video, "field 'recycler_video'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
