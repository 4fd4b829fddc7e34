/*
 * Binds Realm VideoModel records to video list rows, with the base adapter auto-updating as the
 * results change. Each bind places a banner slot at chosen positions, fills the text through
 * VideoViewHolder.bind and loads the cover. Tapping the row opens VideoActivity with the local
 * file path, and the menu button opens an ActionDialog through VideoItemClickListener and
 * VideoActionListener. removeVideoModel is the delete path those listeners call; its asynchronous
 * Realm transaction either drops the record or clears only its video path.
 */
package com.valrarix.video.downloader.tiktok.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.error.FileDeleteCallback;
import app.ui.error.VideoAdapterErrorHandler;

import com.valrarix.video.downloader.tiktok.utils.Utils;

import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.ads.Ads;
import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;
import com.valrarix.video.downloader.tiktok.ui.activity.VideoActivity;

import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import io.realm.RealmQuery;

@Keep
public class VideoRecyclerAdapter extends RealmRecyclerViewAdapter<VideoModel, VideoRecyclerAdapter.VideoViewHolder> {
    /**
     * Package-private so VideoItemClickListener and VideoActionListener can use it as
     * adapter.context.
     */
    Context context;


    public VideoRecyclerAdapter(Context context, RealmResults<VideoModel> data) {
        // The true flag makes the base adapter refresh rows itself when the RealmResults change.
        super(data, true);
        this.context = context;
        setHasStableIds(true);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new VideoViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final VideoViewHolder aHolder, int pos) {
        VideoModel model = getData().get(pos);

        // Banner on the second item and on every sixth item after the first.
        if (pos == 1 || (pos != 0 && pos % 6 == 0)) {
            // Worked example for positions 0 to 13: banners at 1, 6 and 12 only; position 0 is
            // excluded by pos != 0.
            Ads.showVideoBanner(aHolder.adContainer);
            aHolder.adContainer.setVisibility(View.VISIBLE);
        } else {
            // Holders are recycled, so a slot must be hidden explicitly or an earlier ad would
            // stay visible.
            aHolder.adContainer.setVisibility(View.GONE);
        }

        aHolder.bind(model);

        aHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoActivity.class);
                // VideoActivity receives the local file path as a plain string under the key uri.
                intent.putExtra("uri", model.realmGet$local_url_video());
                context.startActivity(intent);
            }
        });
        aHolder.menuButton.setVisibility(View.VISIBLE);

        aHolder.menuButton.setOnClickListener(new VideoItemClickListener(this, model, aHolder));

        Utils.loadImage(aHolder.coverImage, model.realmGet$cover_link());
    }

    /**
     * Called from VideoActionListener.onOpenAuthor with the saved video path and url_video.
     * synchronized covers only the scheduling on this adapter, because the transaction body runs
     * later on Realm's background thread. FileDeleteCallback, built with videoPath, is the success
     * callback and VideoAdapterErrorHandler is the error callback.
     */
    final synchronized void removeVideoModel(String videoPath, String urlVideo) {
        try {
            Realm.getDefaultInstance().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The whole body sits in one try, so any failure, the count query included, is
                    // reported under result_145 and the transaction still ends as a success.
                    try {
                        realm.checkIfValid();
                        RealmQuery query = new RealmQuery<>(realm, VideoModel.class);
                        query.equalTo("url_video", urlVideo);
                        long count = query.count();
                        if (count <= 0) return;

                        realm.checkIfValid();
                        RealmQuery query1 = new RealmQuery<>(realm, VideoModel.class);
                        query1.equalTo("url_video", urlVideo);
                        VideoModel model = (VideoModel) query1.findFirst();
                        Log.d("VIDEO_MODEL_UELS", "Video  music_link_local " + model.realmGet$music_link_local());
                        Log.d("VIDEO_MODEL_UELS", "Video  local_url_video " + model.realmGet$local_url_video());

                        // This mirrors the audio rule: with no music path left the record is
                        // deleted, otherwise only local_url_video is cleared so the audio entry
                        // survives.
                        if (model.realmGet$music_link_local().isEmpty()) {
                            model.deleteFromRealm();
                        } else {
                            model.realmSet$local_url_video("");
                            realm.copyToRealmOrUpdate(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainActivity.sendAnalytics("show_error ", "show_error ", "result_145::" + e.getMessage());
                    }
                }
            }, new FileDeleteCallback(videoPath),
                    VideoAdapterErrorHandler.INSTANCE);
        } catch (Error e) {
            // Only Errors are caught here; an Exception raised while opening the Realm or
            // scheduling the transaction reaches the caller.
            e.printStackTrace();
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public View parentView;
        public TextView titleText;
        public TextView descriptionText;
        public ImageView menuButton;
        public TextView timeText;
        public TextView sizeText;
        public FrameLayout adContainer;

        public VideoViewHolder(View itemView) {
            super(itemView);
            parentView = itemView.findViewById(R.id.parent_video_item);
            coverImage = itemView.findViewById(R.id.item_view);
            menuButton = itemView.findViewById(R.id.item_view_menu);
            titleText = itemView.findViewById(R.id.item_title);
            descriptionText = itemView.findViewById(R.id.item_description);
            sizeText = itemView.findViewById(R.id.item_size);
            timeText = itemView.findViewById(R.id.item_time);
            adContainer = itemView.findViewById(R.id.ad_view_container);
        }

        /**
         * Sets every text and visibility on each call, since holders are reused across records.
         */
        void bind(VideoModel model) {

            if (model.realmGet$author_id() == null || model.realmGet$author_id().isEmpty()) {
                // titleText is shown only when author_id is non-empty, and its text is always
                // cleared, so a visible title is blank.
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
            }
            titleText.setText("");

            descriptionText.setText(model.realmGet$description());
            // sizeText shows the author nickname.
            sizeText.setText(model.realmGet$author_nickname());
            timeText.setText(model.realmGet$time());

            String durationStr = model.realmGet$duration();

            if (durationStr == null || durationStr.isEmpty()) {
                timeText.setText("");
                timeText.setVisibility(View.GONE);
            } else {
                try {
                    float duration = Float.parseFloat(durationStr);
                    // Example: "2500" becomes "2.50 sec" and "45" stays "45 sec"; exactly 1000 is
                    // not divided and shows "1000 sec".
                    if (duration > 1000) {
                        duration = duration / 1000;
                        timeText.setText(String.format("%.2f sec", duration));
                    } else {
                        timeText.setText(durationStr + " sec");
                    }
                    timeText.setVisibility(View.VISIBLE);
                } catch (NumberFormatException ex) {
                    // Unparseable text hides the time view and reports the message to analytics
                    // under the 81:: prefix.
                    ex.printStackTrace();
                    timeText.setText("");
                    timeText.setVisibility(View.GONE);
                    MainActivity.sendAnalytics("show_error ", "show_error ", "81::" + ex.getMessage());
                }
            }
        }
    }
}
