/*
 * Binds Realm VideoModel records to audio list rows and keeps the list current, because the base
 * adapter is built with auto-update. Each bind fills the title, author, size and a formatted
 * duration, shows a banner slot at chosen positions, and wires two clicks. Tapping the row marks
 * it selected and opens a PlayerDialog at the bottom of the screen. The menu button opens an
 * ActionDialog through AudioItemClickListener and AudioActionListener. isSelected holds the
 * selected row's url_video and decides each row's background, and removeVideoModel is the
 * asynchronous Realm delete path those listeners call.
 */
package com.valrarix.video.downloader.tiktok.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.PlayerDialog;
import app.ui.error.AudioAdapterErrorHandler;
import app.ui.error.FileDeleteCallback;

import com.valrarix.video.downloader.tiktok.utils.Utils;

import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.ads.Ads;
import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

import io.realm.Realm;
import io.realm.RealmRecyclerViewAdapter;
import io.realm.RealmResults;

import io.realm.RealmQuery;

@Keep
public class AudioRecyclerAdapter extends RealmRecyclerViewAdapter<VideoModel, AudioRecyclerAdapter.AudioViewHolder> {
    /**
     * Package-private so AudioItemClickListener and AudioActionListener can reach it as
     * adapter.context for dialogs, toasts and share intents.
     */
    Context context;
    /**
     * Last player dialog opened, kept so showDialogPlayer can refuse a second one while it is
     * still showing.
     */
    private PlayerDialog playerAppDialog;
    /**
     * url_video of the selected row, compared with equals against each row during binding.
     */
    private String isSelected = "";
    /**
     * Only tested for null: a tap records the selection only when a listener was passed in.
     */
    private AudioItemListener listener;

    public AudioRecyclerAdapter(Context context, RealmResults<VideoModel> data,
                                AudioItemListener listener) {
        // The true flag makes the base adapter follow changes to the RealmResults and refresh rows
        // by itself.
        super(data, true);
        this.context = context;
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_item, parent, false);
        return new AudioViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final AudioViewHolder aHolder, int pos) {
        VideoModel model = getData().get(pos);

        // Banner on the second item and on every sixth item after the first.
        if (pos == 1 || (pos != 0 && pos % 6 == 0)) {
            // Worked example for positions 0 to 13: banners appear at 1, 6 and 12, and position 0
            // never gets one because of the pos != 0 test.
            Ads.showAudioBanner(aHolder.adContainer);
            aHolder.adContainer.setVisibility(View.VISIBLE);
        } else {
            // Hiding is required because holders are recycled; a holder bound earlier at a banner
            // position would otherwise keep showing its ad.
            aHolder.adContainer.setVisibility(View.GONE);
        }

        aHolder.titleText.setText(model.realmGet$description());
        aHolder.descriptionText.setText(model.realmGet$author_nickname());
        aHolder.sizeText.setText(model.realmGet$size());
        aHolder.timeText.setText(model.realmGet$time());
        String durationStr = model.realmGet$duration();

        // A missing duration hides the time view, so a recycled holder does not keep another row's
        // value.
        if (durationStr == null || durationStr.isEmpty()) {
            aHolder.timeText.setText("");
            aHolder.timeText.setVisibility(View.GONE);
        } else {
            try {
                float duration = Float.parseFloat(durationStr);
                // Values over 1000 are divided by 1000 and shown with two decimals, so "2500"
                // becomes "2.50 sec". Values up to 1000 keep their raw text, so "45" shows as "45
                // sec" and "1000" as "1000 sec". The default locale may turn the decimal point
                // into a comma.
                if (duration > 1000) {
                    duration = duration / 1000;
                    aHolder.timeText.setText(String.format("%.2f sec", duration));
                } else {
                    aHolder.timeText.setText(durationStr + " sec");
                }
                aHolder.timeText.setVisibility(View.VISIBLE);
            } catch (NumberFormatException ex) {
                // Unparseable text hides the time view and sends the parser's message to analytics
                // under the 81:: prefix.
                ex.printStackTrace();
                aHolder.timeText.setText("");
                aHolder.timeText.setVisibility(View.GONE);
                MainActivity.sendAnalytics("show_error ", "show_error ", "81::" + ex.getMessage());
            }
        }


        aHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is set on this adapter, the one the fragment shows.
                if (listener != null) {
                    // setIsSelected rebinds every row, so the old highlight is cleared and this
                    // row gets the red border in the same pass.
                    setIsSelected(model.realmGet$url_video());
                }
                showDialogPlayer(model);
            }
        });
        aHolder.menuButton.setVisibility(View.VISIBLE);
        aHolder.menuButton.setOnClickListener(new AudioItemClickListener(this, model, aHolder));

        if (model.realmGet$url_video().equals(isSelected)) {
            // Both branches set a background, so a recycled holder never keeps another row's
            // highlight.
            aHolder.soundItemLayout.setBackgroundResource(R.drawable.bd_red_around_bg);
        } else {
            aHolder.soundItemLayout.setBackgroundResource(R.drawable.bg_item);
        }
        Utils.loadImage(aHolder.playImage, model.realmGet$cover_link());
    }

    /**
     * Called from AudioActionListener.onOpenAuthor with the row's music path and url_video. The
     * transaction runs on Realm's background thread. FileDeleteCallback, built with musicPath, is
     * the success callback and AudioAdapterErrorHandler is the error callback.
     */
    final void removeVideoModel(String musicPath, String urlVideo) {
        try {
            Realm.getDefaultInstance().executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.checkIfValid();
                    RealmQuery query = new RealmQuery<>(realm, VideoModel.class);
                    query.equalTo("url_video", urlVideo);
                    long count = query.count();
                    // When no record has this url_video nothing changes, but the transaction still
                    // completes and the success callback still runs with the path.
                    if (count <= 0) {
                        return;
                    }
                    realm.checkIfValid();
                    RealmQuery query1 = new RealmQuery<>(realm, VideoModel.class);
                    query1.equalTo("url_video", urlVideo);
                    VideoModel model = (VideoModel) query1.findFirst();
                    try {
                        Log.d("VIDEO_MODEL_UELS", "Audio  music_link_local " + model.realmGet$music_link_local());
                        Log.d("VIDEO_MODEL_UELS", "Audio  local_url_video " + model.realmGet$local_url_video());
                        // A record with an empty video path has nothing left to keep and is
                        // deleted. Otherwise only music_link_local is cleared, so the video entry
                        // survives. A null local_url_video throws here and is caught and reported
                        // below, after which the transaction still ends as a success.
                        if (model.realmGet$local_url_video().isEmpty()) {
                            model.deleteFromRealm();
                        } else {
                            model.realmSet$music_link_local("");
                            realm.copyToRealmOrUpdate(model);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainActivity.sendAnalytics("show_error ", "show_error ", "result_145::" + e.getMessage());
                    }
                }
            }, new FileDeleteCallback(musicPath),
                    AudioAdapterErrorHandler.INSTANCE);
        } catch (Exception e) {
            // Catches failures raised while opening the default Realm or scheduling the
            // transaction, before any database work runs.
            e.printStackTrace();
        }
    }


    /**
     * Storing the key and calling notifyDataSetChanged rebinds every row, so each one recomputes
     * its background.
     */
    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
        notifyDataSetChanged();
    }

    private void showDialogPlayer(VideoModel model) {
        // The early return keeps repeated taps from stacking player dialogs while one is open.
        if (playerAppDialog != null && playerAppDialog.isShowing()) {
            return;
        }
        playerAppDialog = new PlayerDialog(context, model);
        Window window = playerAppDialog.getWindow();
        // A transparent background, bottom gravity and a cleared dim flag make the player sit at
        // the bottom edge without darkening the list behind it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        playerAppDialog.show();
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public View parentView;
        public TextView titleText;
        public TextView descriptionText;
        public ImageView menuButton;
        public ImageView playImage;
        public RelativeLayout soundItemLayout;
        public TextView timeText;
        public TextView sizeText;
        public FrameLayout adContainer;

        public AudioViewHolder(View itemView) {
            super(itemView);
            soundItemLayout = itemView.findViewById(R.id.cv_item_sound);
            parentView = itemView.findViewById(R.id.parent_video_item);
            playImage = itemView.findViewById(R.id.image_play);
            menuButton = itemView.findViewById(R.id.item_view_menu);
            titleText = itemView.findViewById(R.id.item_title);
            descriptionText = itemView.findViewById(R.id.item_description);
            sizeText = itemView.findViewById(R.id.item_size);
            timeText = itemView.findViewById(R.id.item_time);
            adContainer = itemView.findViewById(R.id.ad_view_container);
        }
    }

    /**
     * Declares no methods; the adapter only checks whether an instance was supplied.
     */
    public interface AudioItemListener {
    }
}
