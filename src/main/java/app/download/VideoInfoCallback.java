/*
 * Retrofit callback for a video info request. A 2xx reply whose VideoModel has no error goes to
 * onVideoInfoLoaded, and a 2xx reply carrying an error yields the localized error_text string. A
 * non-2xx reply passes the status code as text, and a transport failure passes the exception
 * message. Nothing is reported when the Downloader has no listener.
 */
package app.download;

import com.valrarix.video.downloader.tiktok.App;
import com.valrarix.video.downloader.tiktok.R;
import com.valrarix.video.downloader.tiktok.model.db.VideoModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the video info reply and hands the video, or the error text, to the listener.
 */
public class VideoInfoCallback implements Callback<VideoModel> {
    public final Downloader presenter;

    public VideoInfoCallback(Downloader presenter){
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<VideoModel> call, Response<VideoModel> response) {
        int statusCode = response.code();

        // Checks the 2xx range directly, so a 404, for example, takes the else branch and reaches
        // onError as the text "404".
        if (statusCode >= 200 && statusCode < 300) {
            response.body().toString();

            if (presenter.listener!=null) {
                if (response.body().error != null) {
                    response.body().error.toString();
                    presenter.listener.onError(App.context.getString(R.string.error_text));
                } else {

                    VideoModel videoModel = response.body();
                    response.body().toString();

                    presenter.listener.onVideoInfoLoaded(videoModel);
                }
            }


        } else {
            if (presenter.listener !=null)
                presenter.listener.onError(statusCode + "");
        }
    }

    @Override
    public void onFailure(Call<VideoModel> call, Throwable t) {
        t.getMessage();
        if (presenter.listener !=null)
            presenter.listener.onError(t.getMessage());
    }
}
