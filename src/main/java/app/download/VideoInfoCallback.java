package app.download;

import android.view.View;

import app.ui.dialog2.HomeFragment;

import c.f.e.t.f0.h_2;

import com.valrarix.video.downloader.tiktok.App;
import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

import j.a0;
import j.d_2;
import j.f_2;

import java.util.Date;

/**
 * Handles the video info reply. The home screen UI changes only when the fragment exists, is not
 * hidden and is resumed; otherwise a successful result is dropped and videoModel is not stored.
 */
public class VideoInfoCallback implements f_2<VideoModel> {
    public final Downloader presenter;

    public VideoInfoCallback(Downloader presenter){
        this.presenter = presenter;
    }

    @Override
    public void a(d_2<VideoModel> call, a0<VideoModel> response) {
        // Only 2xx codes count as success. Any other code goes to the listener as text, for
        // example "404".
        int statusCode = response.a.m;

        if (statusCode >= 200 && statusCode < 300) {
            response.b.toString();

            if (presenter.listener!=null) {
                // A non-null error field in the body is reported as the generic error text, even
                // on a 2xx status.
                if (response.b.error != null) {
                    response.b.error.toString();
                    presenter.listener.a(App.context.getString(R.string.error_text));
                } else {

                    VideoModel videoModel = response.b;
                    response.b.toString();

                    MainActivity.sendAnalytics("vidacha_show", "vidacha_show", String.valueOf(new Date().getTime()/1000));
                    MainActivity.sendAnalyticsGoogle("vidacha_show", "vidacha_show", String.valueOf(new Date().getTime()/1000));
                    // Every cast here assumes the listener is a HomeFragment.ApiErrorListener; any
                    // other listener type throws ClassCastException.
                    if (((HomeFragment.ApiErrorListener) presenter.listener).homeFragment!=null && !((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.isHidden() && ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.resumed) {
                        if (((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.progressDialog != null && ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.progressDialog.isShowing()) {
                            ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.progressDialog.dismiss();
                        }

                        ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.videoModel = videoModel;

                        // Each button is shown only when its link is non-null and non-empty; a
                        // null or empty link hides it.
                        boolean nowatermark = false;
                        boolean music = false;

                        String realmGet$video_without_watermark_url =  ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.videoModel.realmGet$video_without_watermark_url();
                        String music_link =  ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.videoModel.realmGet$music_link();
                        ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.videoModel.realmGet$url_video();

                        try {
                            if (realmGet$video_without_watermark_url != null) {
                                nowatermark = !realmGet$video_without_watermark_url.isEmpty();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // The failure is logged and the flag stays false, so the button is
                            // hidden.
                            MainActivity.sendAnalytics("show_error ", "show_error ", "134" + "::" + ex.getMessage());
                        }
                        try {
                            if (music_link != null) {
                                music = !music_link.isEmpty();
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            MainActivity.sendAnalytics("show_error ", "show_error ", "134" + "::" + ex.getMessage());
                        }

                        if (nowatermark) {
                            ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.noWatermarkButton.setVisibility(View.VISIBLE);
                        } else {
                            ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.noWatermarkButton.setVisibility(View.GONE);
                        }
                        if (music) {
                            ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.audioButton.setVisibility(View.VISIBLE);
                        } else {
                            ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.audioButton.setVisibility(View.GONE);
                        }
                        ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.previewProgressView.setVisibility(View.GONE);
                        ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.downloadPreviewPanel.setVisibility(View.VISIBLE);
                        ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.downloadButtonsPanel.setVisibility(View.VISIBLE);
                        ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.sharePanel.setVisibility(View.GONE);
                        ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.downloadCompleteText.setVisibility(View.GONE);

                        ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.titleText.setText(((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.videoModel.realmGet$description());
                        ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.descriptionText.setText(((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.videoModel.realmGet$author_unique_id());
                        // A null or empty duration hides the time text.
                        if (((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.videoModel.realmGet$duration() == null || ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.videoModel.realmGet$duration().isEmpty()) {
                            ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.timeText.setText("0");
                            ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.timeText.setVisibility(View.GONE);
                        } else {
                            String duration = ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.videoModel.realmGet$duration();
                            // Float.parseFloat throws NumberFormatException on non-numeric text,
                            // and nothing here catches it.
                            float time = Float.parseFloat(duration);


                            // Values above 1000 are treated as milliseconds: 15320 becomes "15.32
                            // sec". Smaller values are shown unchanged with " sec". String.format
                            // uses the default locale, so the decimal separator may be a comma.
                            if (time > 1000) {
                                float v = (float) (time / 1000);
                                ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.timeText.setText(String.format("%.2f sec", v));
                            } else {
                                ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.timeText.setText(duration + " sec");
                            }
                            ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.timeText.setVisibility(View.VISIBLE);
                        }

                        // A failure while loading the cover image is printed and ignored; the rest
                        // of the panel stays updated.
                        try {
                            h_2.N(((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.itemImage, ((HomeFragment.ApiErrorListener) presenter.listener).homeFragment.videoModel.realmGet$cover_link());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }
            }


        } else {
            if (presenter.listener !=null)
                presenter.listener.a(statusCode + "");
        }
    }

    @Override
    public void b(d_2<VideoModel> call, Throwable t) {
        t.getMessage();
        // The message passed to the listener may be null.
        if (presenter.listener !=null)
            presenter.listener.a(t.getMessage());
    }
}
