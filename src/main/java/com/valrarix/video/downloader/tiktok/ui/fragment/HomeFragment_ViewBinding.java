/*
 * Looks up the home screen's views in an inflated layout, stores them in the fragment's fields,
 * and hooks thirteen clickable views to the fragment's single clickBt handler through debouncing
 * listeners. Each clickable view is also kept in a field here, so that unbind can later detach
 * exactly those listeners. A missing or mistyped view throws part way through the constructor. By
 * then the earlier fields and listeners are already in place, and no binding object is returned to
 * undo them.
 */
package com.valrarix.video.downloader.tiktok.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrarix.video.downloader.tiktok.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the paste button only so that unbind can clear its listener; each view field below
   * follows the same pattern and is assigned once in the constructor.
   */
  public View viewButtonPaste;
  public View viewButtonDownload;
  public View viewDownloadWithWatermark;
  public View viewDownloadWithoutWatermark;
  public View viewDownloadAudioMp3;
  public View viewRemoveAds;
  public View viewRateTheApp;
  public View viewClickTt;
  public View viewTradeApp;
  public View viewFaqBt;
  public View viewShare;
  public View viewBtShare;
  public View viewBtDelete;

  /**
   * Runs every lookup in layout order. findRequiredView throws when an id is absent from source,
   * and castView throws when the found view is not the requested class. So the fragment's fields
   * are either filled from a matching layout or construction fails.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    View view;
    target.item_view = Utils.castView(Utils.findRequiredView(source, R.id.item_view, "field 'item_view'"), R.id.item_view, "field 'item_view'", ImageView.class);
    target.edit_url = Utils.castView(Utils.findRequiredView(source, R.id.edit_url, "field 'edit_url'"), R.id.edit_url, "field 'edit_url'", EditText.class);
    target.tv_text_downloading = Utils.castView(Utils.findRequiredView(source, R.id.tv_text_downloading, "field 'tv_text_downloading'"), R.id.tv_text_downloading, "field 'tv_text_downloading'", TextView.class);
    target.item_title = Utils.castView(Utils.findRequiredView(source, R.id.item_title, "field 'item_title'"), R.id.item_title, "field 'item_title'", TextView.class);
    target.item_time = Utils.castView(Utils.findRequiredView(source, R.id.item_time, "field 'item_time'"), R.id.item_time, "field 'item_time'", TextView.class);
    target.item_description = Utils.castView(Utils.findRequiredView(source, R.id.item_description, "field 'item_description'"), R.id.item_description, "field 'item_description'", TextView.class);
    target.tv_description_error = Utils.castView(Utils.findRequiredView(source, R.id.tv_description_error, "field 'tv_description_error'"), R.id.tv_description_error, "field 'tv_description_error'", TextView.class);
    // The quoted description appears only in the exception message, naming both the field and the
    // handler that needed this view.
    view = Utils.findRequiredView(source, R.id.button_paste, "field 'button_paste' and method 'clickBt'");
    // The typed paste button stays in a local variable; the fragment receives its clicks but no
    // reference to it.
    AppCompatButton buttonPaste = Utils.castView(view, R.id.button_paste, "field 'button_paste'", AppCompatButton.class);
    viewButtonPaste =
        view;
    // Butterknife's debouncing listener drops a click that lands before the main thread has run
    // the re-enable step posted after the previous click, so a quick double tap reaches clickBt
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler with itself as the argument, so the fragment
        // tells the buttons apart only through the view it is given.
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_download, "field 'button_download' and method 'clickBt'");
    // Unlike the paste button, the download button is also kept on the fragment, so the fragment
    // can change it directly.
    target.button_download = Utils.castView(view, R.id.button_download, "field 'button_download'", AppCompatButton.class);
    viewButtonDownload =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_download_witch_watermark, "field 'bt_download_witch_watermark' and method 'clickBt'");
    AppCompatButton downloadWithWatermark = Utils.castView(view, R.id.bt_download_witch_watermark, "field 'bt_download_witch_watermark'", AppCompatButton.class);
    viewDownloadWithWatermark =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_download_witchout_watermark, "field 'bt_download_witchout_watermark' and method 'clickBt'");
    target.bt_download_witchout_watermark = Utils.castView(view, R.id.bt_download_witchout_watermark, "field 'bt_download_witchout_watermark'", AppCompatButton.class);
    viewDownloadWithoutWatermark =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_download_audio_mp3, "field 'bt_download_audio_mp3' and method 'clickBt'");
    target.bt_download_audio_mp3 = Utils.castView(view, R.id.bt_download_audio_mp3, "field 'bt_download_audio_mp3'", AppCompatButton.class);
    viewDownloadAudioMp3 =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    // These containers are bound without a cast, so any view type at these ids satisfies the
    // binding.
    target.buttons_download_preview = Utils.findRequiredView(source, R.id.buttons_download_preview, "field 'buttons_download_preview'");
    target.download_preview = Utils.findRequiredView(source, R.id.download_preview, "field 'download_preview'");
    target.tv_download_complete = Utils.castView(Utils.findRequiredView(source, R.id.tv_download_complete, "field 'tv_download_complete'"), R.id.tv_download_complete, "field 'tv_download_complete'", TextView.class);
    target.buttons_share_preview = Utils.findRequiredView(source, R.id.buttons_share_preview, "field 'buttons_share_preview'");
    target.ll_download_success = Utils.findRequiredView(source, R.id.ll_download_success, "field 'll_download_success'");
    target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
    target.progress_preview_download = Utils.findRequiredView(source, R.id.progress_preview_download, "field 'progress_preview_download'");
    target.image_view_progress_preview_download = Utils.findRequiredView(source, R.id.image_view_progress_preview_download, "field 'image_view_progress_preview_download'");
    // Stored twice: on the fragment as viewBilling, and here so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.button_remove_ads, "field 'viewBilling' and method 'clickBt'");
    target.viewBilling = view;
    viewRemoveAds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    // The download progress indicator must be a ProgressBar, while the progress containers above
    // are accepted as plain views.
    target.view_progress_preview_download = Utils.castView(Utils.findRequiredView(source, R.id.view_progress_preview_download, "field 'view_progress_preview_download'"), R.id.view_progress_preview_download, "field 'view_progress_preview_download'", ProgressBar.class);
    // Requires the root to exist as a RelativeLayout, but the fragment receives no reference to
    // it.
    RelativeLayout rootView = Utils.castView(Utils.findRequiredView(source, R.id.rl_root_view, "field 'rl_root_view'"), R.id.rl_root_view, "field 'rl_root_view'", RelativeLayout.class);
    target.nested_scroll = Utils.castView(Utils.findRequiredView(source, R.id.nested_scroll, "field 'nested_scroll'"), R.id.nested_scroll, "field 'nested_scroll'", NestedScrollView.class);
    target.tv_count_showing = Utils.castView(Utils.findRequiredView(source, R.id.tv_count_showing, "field 'tv_count_showing'"), R.id.tv_count_showing, "field 'tv_count_showing'", TextView.class);
    target.tv_count_likes = Utils.castView(Utils.findRequiredView(source, R.id.tv_count_likes, "field 'tv_count_likes'"), R.id.tv_count_likes, "field 'tv_count_likes'", TextView.class);
    target.tv_count_comments = Utils.castView(Utils.findRequiredView(source, R.id.tv_count_comments, "field 'tv_count_comments'"), R.id.tv_count_comments, "field 'tv_count_comments'", TextView.class);
    target.tv_count_sharing = Utils.castView(Utils.findRequiredView(source, R.id.tv_count_sharing, "field 'tv_count_sharing'"), R.id.tv_count_sharing, "field 'tv_count_sharing'", TextView.class);
    // The ad container must be a FrameLayout; any other container type in the layout makes
    // construction throw.
    target.adContainerView = Utils.castView(Utils.findRequiredView(source, R.id.ad_view_container, "field 'adContainerView'"), R.id.ad_view_container, "field 'adContainerView'", FrameLayout.class);
    // The rate icon is kept on the fragment as a plain view and also receives clicks.
    view = Utils.findRequiredView(source, R.id.iv_rate_the_app, "field 'iv_rate_the_app' and method 'clickBt'");
    target.iv_rate_the_app = view;
    viewRateTheApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    // From here on the views are only click targets, so the description names just the handler and
    // the fragment gets no field.
    view = Utils.findRequiredView(source, R.id.tv_click_tt, "method 'clickBt'");
    viewClickTt =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_trade_app, "method 'clickBt'");
    viewTradeApp =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq_bt, "method 'clickBt'");
    viewFaqBt =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'clickBt'");
    viewShare =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_share, "method 'clickBt'");
    viewBtShare =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "method 'clickBt'");
    viewBtDelete =
        view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBt(v);
      }
    });
  }

  /**
   * Takes the click listeners off the bound views, so they no longer reach the target.
   */
  @Override
  public void unbind() {
    // The array lists all thirteen listener fields. Each is non-null once the constructor has
    // returned, so the loop needs no null checks, and a second unbind simply clears the listeners
    // again. The fragment's own view fields are left as they are.
    View[] views = {viewButtonPaste, viewButtonDownload, viewDownloadWithWatermark, viewDownloadWithoutWatermark,
        viewDownloadAudioMp3, viewRemoveAds, viewRateTheApp, viewClickTt, viewTradeApp, viewFaqBt, viewShare,
        viewBtShare, viewBtDelete};
    for (View view : views) {
      view.setOnClickListener(null);
    }
  }
}
