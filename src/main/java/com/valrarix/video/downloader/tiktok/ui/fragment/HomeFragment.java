/*
 * Runs the home screen, where a pasted video link is checked, sent to a remote API for its
 * details, shown as a preview, and then downloaded as video or audio. Input arrives through
 * edit_url and clickBt. A link that passes isValidUrl is sent through videoApi's api along with a
 * signature and the current minute count. The Downloader.DownloadListener built in initUi gets the
 * results and switches the screen between preview, progress, error and success views. videoModel
 * holds the video on screen and is shared by the listener and the click handlers; any edit of the
 * field clears it, including the paste that onStart performs. isResumed is true between onStart
 * and onStop, and it gates most of the listener's UI work.
 */
package com.valrarix.video.downloader.tiktok.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrarix.video.downloader.tiktok.App;
import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.ads.Ads;
import app.billing.BillingPrefs;
import app.download.Downloader;
import app.download.VideoInfoCallback;
import app.ui.dialog.FaqDialog;
import app.ui.dialog.ProgressAlertDialog;

import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.model.trend.TrendVideoModel;
import com.valrarix.video.downloader.tiktok.ui.activity.BillingActivity;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;
import com.valrarix.video.downloader.tiktok.ui.activity.TrendingActivity;
import com.valrarix.video.downloader.tiktok.ui.base.BaseFragment;

import com.valrarix.video.downloader.tiktok.utils.Utils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import io.realm.RealmQuery;
import io.realm.internal.ObservableCollection;
import io.realm.internal.OsResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

public class HomeFragment extends BaseFragment {
    public static final int NO_OFFSET = 0;
    @BindView(R.id.button_download)
    public AppCompatButton button_download;
    @BindView(R.id.edit_url)
    public EditText edit_url;
    @BindView(R.id.nested_scroll)
    public NestedScrollView nested_scroll;
    @BindView(R.id.download_preview)
    public View download_preview;
    @BindView(R.id.item_title)
    public TextView item_title;
    @BindView(R.id.item_description)
    public TextView item_description;
    @BindView(R.id.buttons_share_preview)
    public View buttons_share_preview;
    @BindView(R.id.buttons_download_preview)
    public View buttons_download_preview;
    @BindView(R.id.bt_download_witchout_watermark)
    public AppCompatButton bt_download_witchout_watermark;
    @BindView(R.id.bt_download_audio_mp3)
    public AppCompatButton bt_download_audio_mp3;
    @BindView(R.id.view_progress_preview_download)
    public ProgressBar view_progress_preview_download;
    @BindView(R.id.progress_preview_download)
    public View progress_preview_download;
    @BindView(R.id.error_view)
    public View error_view;
    @BindView(R.id.iv_rate_the_app)
    public View iv_rate_the_app;
    @BindView(R.id.image_view_progress_preview_download)
    public View image_view_progress_preview_download;
    @BindView(R.id.item_view)
    public ImageView item_view;
    @BindView(R.id.tv_download_complete)
    public TextView tv_download_complete;
    @BindView(R.id.ll_download_success)
    public View ll_download_success;
    @BindView(R.id.item_time)
    public TextView item_time;
    @BindView(R.id.tv_count_showing)
    public TextView tv_count_showing;
    @BindView(R.id.tv_count_likes)
    public TextView tv_count_likes;
    @BindView(R.id.tv_count_comments)
    public TextView tv_count_comments;
    @BindView(R.id.tv_count_sharing)
    public TextView tv_count_sharing;
    @BindView(R.id.tv_text_downloading)
    public TextView tv_text_downloading;
    @BindView(R.id.tv_description_error)
    public TextView tv_description_error;
    @BindView(R.id.ad_container_view_)
    public FrameLayout adContainerView;
    @BindView(R.id.view_billing)
    public View viewBilling;
    /**
     * Set in initUi and read by pasteFromClipboard, so initUi must run before the first paste.
     */
    public ClipboardManager clipboardManager;
    /**
     * Built in initUi around the listener defined there. clickBt uses its api, createSignature and
     * listener members, and downloadMedia calls its download method.
     */
    public Downloader videoApi;
    /**
     * The video currently previewed. It is set by onVideoInfoLoaded and cleared on every text
     * change and on error. The download, share and delete actions check it for null before use.
     */
    public VideoModel videoModel;
    /**
     * A non-cancelable wait dialog opened by downloadMedia. It is replaced by progressAlertDialog
     * once the listener reports the start, and dismissed on completion or error.
     */
    public ProgressDialog progressDialog;
    /**
     * A single instance created in initUi and reused for every download. It is shown in
     * onDownloadStarted and advanced in onDownloadProgress.
     */
    public ProgressAlertDialog progressAlertDialog;
    /**
     * Set to true in onStart and false in onStop, despite the name. Listener callbacks that arrive
     * while it is false skip their view updates.
     */
    public boolean isResumed = false;
    /**
     * Kept so that a second tap on the FAQ button while the dialog is open does not stack a second
     * dialog.
     */
    public AlertDialog faqDialog;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them after a
     * configuration change or process restart.
     */
    public HomeFragment() {
    }

    @Override
    public int getFragmentRes() {
        return R.layout.fragment_home;
    }

    @Override
    public void initUi() {
        // post defers the native ad request until the container has been attached and laid out,
        // and any exception it throws is swallowed so the screen still opens.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Ads.showNative(getActivity(), getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Makes any links or addresses in the error description tappable.
        Linkify.addLinks(tv_description_error, Linkify.ALL);
        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        tv_text_downloading.setText(R.string.downloading);
        // The watcher also fires on programmatic setText calls, such as pasteFromClipboard or the
        // reset after a delete. Each of those therefore clears the preview too.
        edit_url.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                                // The loaded video is dropped on any change, so a
                                                // preview or download can't act on a link other than
                                                // the one in the field.
                                                videoModel = null;
                                                view_progress_preview_download.setVisibility(View.GONE);
                                                image_view_progress_preview_download.setVisibility(View.GONE);
                                                error_view.setVisibility(View.GONE);
                                                download_preview.setVisibility(View.GONE);
                                                buttons_share_preview.setVisibility(View.GONE);
                                                buttons_download_preview.setVisibility(View.GONE);
                                                progress_preview_download.setVisibility(View.GONE);
                                                tv_download_complete.setVisibility(View.GONE);
                                                // The button stays disabled and dimmed to half
                                                // opacity unless the field has at least one
                                                // character.
                                                button_download.setEnabled(false);
                                                button_download.setAlpha(0.5f);
                                                if (charSequence.length() > 0) {
                                                    button_download.setEnabled(true);
                                                    button_download.setAlpha(1f);

                                                    // Non-empty text that fails isValidUrl opens the
                                                    // progress panel with the no_downloading message as
                                                    // an inline hint. For example, "tiktok.com/abc" is
                                                    // rejected because it has no http or https scheme.
                                                    if (isValidUrl(charSequence.toString())) {
                                                        tv_text_downloading.setText(R.string.downloading);
                                                    } else {
                                                        progress_preview_download.setVisibility(View.VISIBLE);
                                                        tv_text_downloading.setText(R.string.no_downloading);
                                                        try {
                                                            MainActivity.sendAnalytics("submit_link_incorrect",
                                                                    "submit_link_incorrect", edit_url.getText().toString());
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }

                                            }

                                            @Override
                                            public void afterTextChanged(Editable editable) {
                                            }
                                        }
        );

        // Any scroll of the page closes the soft keyboard; hideKeyboard does nothing when the
        // field isn't focused.
        nested_scroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> hideKeyboard());

        progressAlertDialog = new ProgressAlertDialog(getActivity());
        // Each callback first checks that the fragment is shown and resumed before touching views.
        // onDownloadComplete and onError still close the dialogs before the isResumed check.
        videoApi = new Downloader(new Downloader.DownloadListener() {
            @Override
            public void onDownloadStarted() {
                if (HomeFragment.this == null || HomeFragment.this.isHidden()) {
                    return;
                }
                if (!isResumed) {
                    return;
                }
                if (!HomeFragment.this.isVisible()) {
                    return;
                }
                // Swaps the short wait dialog from downloadMedia for the progress dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Returns early so a second start report does not call show on a dialog that is
                // already visible.
                if (progressAlertDialog != null && progressAlertDialog.isShowing()) {
                    return;
                }

                if (isHidden()) {
                    return;
                }

                progressAlertDialog.show();
            }

            @Override
            public void onVideoInfoLoaded(VideoModel info) {
                // The analytics events are sent before the visibility guards, so they fire even
                // when the preview is not drawn. The value is whole seconds; for example,
                // 1700000000123 ms becomes "1700000000".
                MainActivity.sendAnalytics("vidacha_show", "vidacha_show", String.valueOf(new Date().getTime() / 1000));

                MainActivity.sendAnalyticsGoogle("vidacha_show", "vidacha_show", String.valueOf(new Date().getTime() / 1000));


                if (HomeFragment.this == null || HomeFragment.this.isHidden()) {
                    return;
                }

                if (!isResumed) {
                    return;
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Kept so the download buttons and onDownloadComplete can use the links and save
                // the local path on this same object.
                videoModel = info;

                String url_video_uri = videoModel.realmGet$video_without_watermark_url();
                String audio_link_uri = videoModel.realmGet$music_link();
                videoModel.realmGet$url_video();

                // A button is offered only when its link is non-null and non-empty. The catch
                // reports any failure to analytics and leaves that button hidden.
                boolean isNeedLinkVideoOk = false;
                boolean isNeedLinkAudioOk = false;
                try {
                    if (url_video_uri != null) {
                        if (!url_video_uri.isEmpty()) {
                            isNeedLinkVideoOk = true;
                        }
                    }
                    if (audio_link_uri != null) {
                        if (!audio_link_uri.isEmpty()) {
                            isNeedLinkAudioOk = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MainActivity.sendAnalytics("show_error ", "show_error ", "134::" + e.getMessage());
                }

                if (isNeedLinkVideoOk) {
                    bt_download_witchout_watermark.setVisibility(View.VISIBLE);
                } else {
                    bt_download_witchout_watermark.setVisibility(View.GONE);
                }

                if (isNeedLinkAudioOk) {
                    bt_download_audio_mp3.setVisibility(View.VISIBLE);
                } else {
                    bt_download_audio_mp3.setVisibility(View.GONE);
                }


                // Leaves the loading panel and shows the preview card with download buttons. The
                // share buttons and "complete" label stay hidden until a download finishes.
                progress_preview_download.setVisibility(View.GONE);
                download_preview.setVisibility(View.VISIBLE);
                buttons_download_preview.setVisibility(View.VISIBLE);
                buttons_share_preview.setVisibility(View.GONE);
                tv_download_complete.setVisibility(View.GONE);

                String tmp_text = videoModel.realmGet$description();
                String tmp_author_nick = videoModel.realmGet$author_nickname();
                // An empty description shows "..." so the title row keeps its height.
                if (tmp_text == null || tmp_text.isEmpty()) {
                    tmp_text = "...";
                }

                item_title.setText(tmp_text);


                // Falls back to the author's unique id when no nickname is given; that id may
                // itself be empty.
                if (tmp_author_nick == null || tmp_author_nick.isEmpty()) {
                    item_description.setText(videoModel.realmGet$author_unique_id());
                } else {
                    item_description.setText(tmp_author_nick);
                }

                // Each counter is shown only when the model gives a non-empty string.
                setTextOrHide(HomeFragment.this, videoModel.realmGet$play_count(), tv_count_showing);
                setTextOrHide(HomeFragment.this, videoModel.realmGet$like_count(), tv_count_likes);
                setTextOrHide(HomeFragment.this, videoModel.realmGet$comment_count(), tv_count_comments);
                setTextOrHide(HomeFragment.this, videoModel.realmGet$share_count(), tv_count_sharing);

                // A missing or empty duration hides the time label.
                if (videoModel.realmGet$duration() == null || videoModel.realmGet$duration().isEmpty()) {
                    item_time.setText("0");
                    item_time.setVisibility(View.GONE);
                } else {
                    String duration = videoModel.realmGet$duration();
                    // The value must parse as a number. A non-numeric string throws
                    // NumberFormatException, which is not caught here and leaves the remaining
                    // views unset.
                    float tmp_duration = Float.parseFloat(duration);
                    // Values above 1000 are treated as milliseconds, so "15300" is shown as "15.30
                    // sec". Smaller values are shown as they are, so "15" becomes "15 sec".
                    if (tmp_duration > 1000) {
                        item_time.setText(String.format("%.2f sec", tmp_duration / 1000));
                    } else {
                        item_time.setText(duration + " sec");
                    }
                    item_time.setVisibility(View.VISIBLE);
                }

                try {
                    // Prefers origin_cover and uses cover_link when that is empty. Image-loading
                    // errors are swallowed so the rest of the preview stays visible.
                    String img_url = videoModel.realmGet$origin_cover();
                    if (img_url == null || img_url.isEmpty()) {
                        img_url = videoModel.realmGet$cover_link();
                        Utils.loadImage(item_view, img_url);
                    } else {
                        Utils.loadImage(item_view, img_url);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                if (HomeFragment.this == null || HomeFragment.this.isHidden()) {
                    return;
                }

                if (!isResumed) {
                    return;
                }
                // Progress is applied only while the dialog is visible, so values arriving after
                // dismissal are ignored.
                if (progressAlertDialog != null && progressAlertDialog.isShowing()) {
                    progressAlertDialog.updateProgress(progress);
                }
            }

            @Override
            public void onEmptyResponse() {

            }

            @Override
            public void onDownloadComplete(String pathLocalVideo, boolean isAudio) {
                if (HomeFragment.this == null || HomeFragment.this.isHidden()) {
                    return;
                }

                // The dialogs are closed even when the result is dropped below.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (progressAlertDialog != null && progressAlertDialog.isShowing()) {
                    progressAlertDialog.dismiss();
                }

                if (!isResumed) {
                    return;
                }

                // videoModel is null if the field was edited while the download ran, because the
                // text watcher clears it. The finished file is then neither shown nor recorded.
                if (videoModel == null) {
                    return;
                }

                // Dropping focus keeps the keyboard from covering the success banner and the
                // bottom sheet.
                View focusCurrent = getActivity().getCurrentFocus();
                if (focusCurrent != null) {
                    focusCurrent.clearFocus();
                }

                // A failed cast or sheet error is caught, so the success views below are still
                // shown.
                try {
                    ((MainActivity) getActivity()).checkAndShowBottomSheetFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tv_download_complete.setVisibility(View.VISIBLE);
                buttons_share_preview.setVisibility(View.VISIBLE);
                buttons_download_preview.setVisibility(View.GONE);
                ll_download_success.setVisibility(View.VISIBLE);
                // Grows the success banner from 20% to full size around its own center over 600
                // ms.
                ScaleAnimation scaleAnimation = new ScaleAnimation(
                        0.2f, 1.0f, 0.2f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(600);
                ll_download_success.startAnimation(scaleAnimation);
                // Hides the banner 2700 ms after the animation starts, which is about 2.1 s after
                // it reaches full size.
                new Handler().postDelayed(() -> {
                    ll_download_success.setVisibility(View.GONE);
                }, 2700);
                MainActivity.sendAnalytics("download_finished",
                        "download_finished", String.valueOf(new Date().getTime() / 1000));
                Realm realm = Realm.getDefaultInstance();

                // A null path is stored as an empty string so the model never holds null for the
                // local path.
                if (pathLocalVideo == null) {
                    pathLocalVideo = "";
                }

                // Audio results fill the music_link_local field and video results fill
                // local_url_video. The two downloads of one video can therefore both be kept on
                // the same record.
                if (isAudio) {
                    videoModel.realmSet$music_link_local(pathLocalVideo);
                } else {
                    videoModel.realmSet$local_url_video(pathLocalVideo);
                }


                // Records without url_video are not saved. url_video is also the key that the
                // delete action later uses to find rows.
                if (videoModel.realmGet$url_video() == null || videoModel.realmGet$url_video().isEmpty()) {
                    MainActivity.sendAnalytics("download_finished",
                            "download_finished", "body local_url_video == null");
                    realm.close();
                    return;
                }
                // copyToRealmOrUpdate writes the whole model in a background transaction,
                // inserting a new row or overwriting an existing one. The result is only logged.
                realm.executeTransactionAsync(transactionRealm -> {
                            transactionRealm.copyToRealmOrUpdate(videoModel);
                        },
                        () -> {
                            Log.d("SAVE_SOUND", "onSuccess");
                        }, (Throwable error) -> {
                            Log.d("SAVE_SOUND", "onError " + error.getMessage());
                        }
                );
                realm.close();
            }


            @Override
            public void onError(String errorMsg) {
                if (HomeFragment.this == null || HomeFragment.this.isHidden()) {
                    return;
                }

                // The dialogs are closed even when the error is dropped below.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (progressAlertDialog != null && progressAlertDialog.isShowing()) {
                    progressAlertDialog.dismiss();
                }

                if (!isResumed) {
                    return;
                }

                // An empty field means the user cleared the link, so no error panel is shown.
                if (edit_url.getText().length() <= 0) {
                    error_view.setVisibility(View.GONE);
                    return;
                }
                // Drops the video and hides every preview and progress view, leaving only the
                // error panel visible.
                videoModel = null;
                error_view.setVisibility(View.VISIBLE);
                download_preview.setVisibility(View.GONE);
                tv_download_complete.setVisibility(View.GONE);
                buttons_share_preview.setVisibility(View.GONE);
                buttons_download_preview.setVisibility(View.GONE);
                progress_preview_download.setVisibility(View.GONE);
                view_progress_preview_download.setVisibility(View.GONE);
                image_view_progress_preview_download.setVisibility(View.GONE);

            }

            @Override
            public void onTrendingLoaded(ArrayList<TrendVideoModel> trendVideoModels) {

            }
        });
        // The error panel starts hidden until a request fails.
        error_view.setVisibility(View.GONE);
    }

    /**
     * Fills the view and shows it when txt has content, and hides it otherwise. The fragment
     * argument is not read.
     */
    public static void setTextOrHide(HomeFragment fragment, String txt, TextView txtTv) {
        if (txt == null || txt.isEmpty()) {
            txtTv.setVisibility(View.GONE);
        } else {
            txtTv.setText(txt);
            txtTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // From here on, listener callbacks are allowed to update the views.
        isResumed = true;
        String currentTxt = "";
        try {
            currentTxt = edit_url.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("text", currentTxt);

        // On every start the field is replaced by a valid clipboard link, or emptied if there is
        // none. The text watcher then resets the preview.
        pasteFromClipboard();

        // Users who see ads get the billing entry. Otherwise the entry is hidden and all ads are
        // removed.
        if (BillingPrefs.instance.shouldShowAdsWithoutSubscription()) {
            viewBilling.setVisibility(View.VISIBLE);
        } else {
            viewBilling.setVisibility(View.GONE);
            Ads.removeAllAds();
        }

        // The rate button is shown unless KEY_SHOW_RATE has been stored as false.
        if (BillingPrefs.instance.prefs.getBoolean("KEY_SHOW_RATE", true)) {
            iv_rate_the_app.setVisibility(View.VISIBLE);
        } else {
            iv_rate_the_app.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife sends taps on each listed view id here, and the switch chooses the action by id.
     */
    @OnClick(
        { R.id.button_paste, R.id.button_download,
                R.id.bt_download_witchout_watermark, R.id.bt_download_audio_mp3,
                R.id.iv_rate_the_app, R.id.iv_share,
                R.id.iv_trade_app, R.id.tv_click_tt,
                R.id.bt_delete,
                R.id.tv_faq_bt
        })
    public void clickBt(View view) {
        // The field text is read once and used for analytics and link validation in the cases
        // below.
        String currentTxt = "";
        try {
            currentTxt = edit_url.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (view.getId()) {
            case R.id.bt_delete:
                // Deleting removes every stored row whose url_video matches the current video,
                // then resets the screen once the query result is empty.
                if (videoModel != null) {
                    // This realm stays open after the method returns. The listener closes it once
                    // the rows are gone.
                    Realm realm = Realm.getDefaultInstance();
                    realm.checkIfValid();
                    RealmQuery<VideoModel> query = new RealmQuery<>(realm, VideoModel.class);
                    query.equalTo("url_video", videoModel.realmGet$url_video());
                    RealmResults<VideoModel> videos = query.findAll();

                    // Runs when the query results change. Once no row with this url_video is left,
                    // the field and the preview are cleared, and the listener and realm released.
                    RealmChangeListener<RealmResults<VideoModel>> listener = new RealmChangeListener<RealmResults<VideoModel>>() {
                        @Override
                        public void onChange(RealmResults<VideoModel> results) {
                            if (results != null) {
                                if (results.isEmpty()) {
                                    edit_url.setText("");
                                    download_preview.setVisibility(View.GONE);
                                    buttons_share_preview.setVisibility(View.GONE);
                                    buttons_download_preview.setVisibility(View.GONE);
                                    results.removeAllChangeListeners();
                                    realm.close();
                                }
                            }
                        }
                    };
                    // Registers the change listener on the query results
                    videos.baseRealm.checkIfValid();
                    videos.baseRealm.sharedRealm.capabilities.checkCanDeliverNotification("Listeners cannot be used on current thread.");
                    OsResults osResults = videos.osResults;
                    ObservableCollection.RealmChangeListenerWrapper listenerWrapper = new ObservableCollection.RealmChangeListenerWrapper<>(listener);
                    if (osResults.observerPairs.isEmpty()) {
                        osResults.nativeStartListening(osResults.nativePtr);
                    }
                    osResults.observerPairs.add(new ObservableCollection.CollectionObserverPair<>(videos, listenerWrapper));


                    // The delete runs in a background transaction. The listener above runs on this
                    // thread once the change is committed and the query result becomes empty.
                    realm.executeTransactionAsync(new Realm.Transaction() {
                        @Override
                        public void execute(Realm transactionRealm) {
                            transactionRealm.checkIfValid();
                            RealmQuery<VideoModel> query = new RealmQuery<>(transactionRealm, VideoModel.class);
                            // videoModel is read when the transaction runs, not when the button
                            // was tapped.
                            query.equalTo("url_video", videoModel.realmGet$url_video());
                            RealmResults<VideoModel> videos = query.findAll();
                            videos.baseRealm.checkIfValid();
                            if (videos.size() > 0) {
                                // Clears every matching row in one native call, which has the same
                                // effect as deleteAllFromRealm. An empty result is skipped.
                                OsResults.nativeClear(videos.osResults.nativePtr);
                            }
                        }
                    }, null, error -> {
                    });
                }
                break;

            case R.id.button_download:
                // If a video with a url_video is already loaded, the tap only shows its download
                // buttons again instead of sending a new request.
                if (videoModel != null && videoModel.realmGet$url_video() != null && !videoModel.realmGet$url_video().isEmpty()) {
                    hideKeyboard();
                    buttons_download_preview.setVisibility(View.VISIBLE);
                    return;
                }
                if (isValidUrl(currentTxt)) {
                    hideKeyboard();
                    tv_text_downloading.setText(R.string.downloading);
                    // Without network only a toast is shown. The loading panel opens only when a
                    // request is actually sent.
                    if (Utils.isNetworkAvailable(getActivity())) {
                        error_view.setVisibility(View.GONE);
                        progress_preview_download.setVisibility(View.VISIBLE);
                        view_progress_preview_download.setVisibility(View.VISIBLE);
                        image_view_progress_preview_download.setVisibility(View.VISIBLE);
                        String deviceIpAddress = Utils.getIPAddress(true);
                        Log.d("IP_ADDRESS", "ip " + deviceIpAddress);
                        String url = "";
                        try {
                            url = edit_url.getText().toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MainActivity.sendAnalytics("main", "main", url);
                        MainActivity.sendAnalyticsGoogle("main", "submit_link_correct", url);
                        String ipAddress = Utils.getIPAddress(true);
                        // requestTime is whole minutes since the epoch; for example, 1700000000000
                        // ms becomes "28333333". The signature is made from the link and this
                        // value.
                        String requestTime = String.valueOf(Calendar.getInstance().getTime().getTime() / 1000 / 60);
                        String signature = videoApi.createSignature(url, requestTime);
                        // A missing signature is reported through the listener's onError, which
                        // shows the error panel and sends no request.
                        if (signature == null && videoApi.listener != null) {
                            videoApi.listener.onError("Error Sha256 App!!!");
                            return;
                        }
                        // KEY_IS_API_POST is read from the billing preferences and defaults to
                        // "en". It is sent as the second request argument.
                        String apiPost = "" + BillingPrefs.instance.prefs.getString("KEY_IS_API_POST", "en");
                        StringBuilder userAgent = new StringBuilder();
                        // Result has the form prefix/1.54/ip/(com.valrarix.video.downloader.tiktok).
                        // File.separator is "/" on Android.
                        userAgent.append(FirebaseRemoteConfig.getInstance().getString("v_u_f_sss"));
                        String separator = File.separator;
                        userAgent.append(separator).append("1.54").append(separator).append(ipAddress);
                        userAgent.append(separator);
                        userAgent.append("(");
                        userAgent.append("com.valrarix.video.downloader.tiktok");
                        userAgent.append(")");
                        String userAgentLog = "simpleIntStrConvert userAgent \t" + userAgent;
                        // The link, apiPost value, signature, minute count, user agent and secret
                        // are passed as arguments to getVideoInfo_V2.
                        Call<VideoModel> videoInfoCall = videoApi.api.getVideoInfo_V2(url, apiPost, signature, requestTime,
                                userAgent.toString(), "YOUR_API_SECRET");
                        videoInfoCall.request().toString();
                        // enqueue runs the request asynchronously. The response is handled by a
                        // VideoInfoCallback that is given videoApi.
                        videoInfoCall.enqueue(new VideoInfoCallback(videoApi));
                    } else {
                        Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For an invalid link only analytics are sent. The text watcher has already
                    // shown the inline hint.
                    try {
                        MainActivity.sendAnalytics("submit_link_incorrect", "submit_link_incorrect", edit_url.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    MainActivity.sendAnalyticsGoogle("main", "submit_link_incorrect", currentTxt);
                }
                break;
            case R.id.bt_share:
                // Shares the downloaded video file, not the link. This requires local_url_video to
                // point to a file that still exists.
                if (videoModel != null) {
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        File videoFile = new File(videoModel.realmGet$local_url_video());
                        if (videoFile.exists()) {
                            shareIntent.setType("video/*");
                            // FileProvider turns the file path into a content Uri under the app's
                            // provider authority. The read grant lets the receiving app open it.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), "com.valrarix.video.downloader.tiktok.provider", videoFile));
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_video));
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
                            startActivity(Intent.createChooser(shareIntent, "Share File"));
                        } else {
                            Toast.makeText(getActivity(), "File not found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.bt_download_witchout_watermark:
                MainActivity.sendAnalytics("download_without_watermark_click",
                        "download_without_watermark_click", String.valueOf(new Date().getTime() / 1000));
                MainActivity.sendAnalyticsGoogle("main", "download_without_watermark_click", currentTxt);

                // Downloads the watermark-free stream as video. The case does nothing unless that
                // link is non-empty.
                if (videoModel != null && videoModel.realmGet$video_without_watermark_url() != null && !videoModel.realmGet$video_without_watermark_url().isEmpty()) {
                    downloadMedia(videoModel.realmGet$video_without_watermark_url(), false);
                }
                break;
            case R.id.bt_download_witch_watermark:
                MainActivity.sendAnalytics("download_with_watermark_click",
                        "download_with_watermark_click", String.valueOf(new Date().getTime() / 1000));
                MainActivity.sendAnalyticsGoogle("main", "download_with_watermark_click", currentTxt);

                // Downloads url_video, the link the download is recorded under.
                if (videoModel != null && videoModel.realmGet$url_video() != null && !videoModel.realmGet$url_video().isEmpty()) {
                    downloadMedia(videoModel.realmGet$url_video(), false);
                }
                break;
            case R.id.bt_download_audio_mp3:
                // Passes true so that downloadMedia shows the audio message and the completion
                // stores music_link_local.
                if (videoModel != null && videoModel.realmGet$music_link() != null && !videoModel.realmGet$music_link().isEmpty()) {
                    downloadMedia(videoModel.realmGet$music_link(), true);
                }
                break;
            case R.id.button_paste:
                pasteFromClipboard();
                break;
            case R.id.button_remove_ads: {
                Intent intent = new Intent(getActivity(), BillingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_click_tt: {
                // If either client app is installed, it is launched; otherwise the app store page
                // is opened.
                if (Utils.isAppInstalled("com.ss.android.ugc.trill") || Utils.isAppInstalled("com.zhiliaoapp.musically")) {
                    try {
                        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.ss.android.ugc.trill");
                        // When both apps are installed, the second package's launch intent
                        // replaces the first.
                        if (Utils.isAppInstalled("com.zhiliaoapp.musically")) {
                            intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.zhiliaoapp.musically");
                        }
                        // getLaunchIntentForPackage returns null when a package has no launcher
                        // activity, so the web address is opened instead.
                        if (intent == null) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://vm" + "." +
                                    "tiktok.com/"));
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an activity.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + "com.zhiliaoapp.musically"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.appContext.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + "com.zhiliaoapp.musically")); intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.appContext.startActivity(intent);
                    }
                }
            }
            break;
            case R.id.iv_trade_app: {
                Intent intent = new Intent(getActivity(), TrendingActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.iv_rate_the_app: {
                try {
                    ((MainActivity) getActivity()).showBottomSheetRateAppFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Shares a plain-text recommendation with the app's store link through the system
            // chooser.
            case R.id.iv_share: {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application: " + "https://play.google.com/store/apps/details?id=" + "com.valrarix.video.downloader.tiktok");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, null));
            }
            break;
            case R.id.tv_faq_bt: {
                // Returns early while the FAQ dialog is open, so repeated taps don't open a second
                // one.
                if (faqDialog != null && faqDialog.isShowing()) {
                    return;
                }
                faqDialog = new FaqDialog(getActivity());
                faqDialog.show();
            }
            break;
            default:
                break;
        }
    }

    public final void hideKeyboard() {
        // Acts only when edit_url has focus, so calling it on every scroll is cheap.
        if (edit_url.hasFocus()) {
            edit_url.clearFocus();
            InputMethodManager imm = (InputMethodManager) edit_url.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit_url.getWindowToken(), 0);
        }
    }

    /**
     * Shows a wait dialog and then hands the media link to the Downloader. The text in the field
     * is passed along with it; the listener handles the rest.
     */
    public final void downloadMedia(String url, boolean isAudioOnly) {
        if (Utils.isNetworkAvailable(getActivity())) {
            // Any earlier wait dialog is closed before the reference is replaced, so it can't be
            // left on screen with no way to dismiss it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(getActivity());
            // Not cancelable, so the dialog stays until a listener callback dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(isAudioOnly ? getString(R.string.your_audio_is_getting_ready) : getString(R.string.your_video_is_getting_ready));
            progressDialog.show();
            String currentTxt = "";
            try {
                currentTxt = edit_url.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            videoApi.download(url, currentTxt, isAudioOnly);
        } else {
            Toast.makeText(getActivity(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    public final boolean isValidUrl(String text) {
        return text.matches("^http(s|):\\/\\/.*(tiktok|xzcs3zlph)\\.com.*\\/.*$");
    }

    public final void pasteFromClipboard() {
        // Only the first clipboard item is considered, and only when it has text.
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null && item.getText() != null) {
                String text = item.getText().toString();
                if (isValidUrl(text)) {
                    edit_url.setText(text);
                    return;
                }
            }
        }
        // A missing or invalid clipboard link empties the field. Through the text watcher this
        // also clears videoModel and the preview.
        edit_url.setText("");
    }


    @Override
    public void onStop() {
        super.onStop();
        // After this, callbacks that arrive during a running request or download still close the
        // dialogs but leave the views unchanged.
        isResumed = false;
    }
}
