/*
 * Retrofit callback for a download request. On a successful HTTP reply it sends analytics events
 * and starts a DownloadTask on the Downloader with the response body, title and audio flag. On an
 * unsuccessful reply or a transport failure it reports an error to the Downloader's listener, if
 * one is set. The Downloader's task and listener fields are the state this class shares with it.
 */
package app.download;

import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Date;

public class DownloadCallback implements Callback<ResponseBody> {

    public final Downloader presenter;
    public final String url;
    public final String title;
    public final boolean extractAudio;


    public DownloadCallback(Downloader presenter, String url, String title, boolean extractAudio) {
        this.presenter = presenter;
        this.url = url;
        this.title = title;
        this.extractAudio = extractAudio;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // The third value is the current time in whole seconds since the epoch, because
            // getTime is in milliseconds and is divided by 1000.
            MainActivity.sendAnalytics("download_started", "download_started", String.valueOf(new Date().getTime()/1000));
            MainActivity.sendAnalyticsGoogle("main", "download_started", title);
            presenter.task = presenter.new DownloadTask(response.body(), title, extractAudio);
            presenter.task.execute();
        } else {
            new StringBuilder("Connection failed ").append(response.errorBody()).toString();
            if (presenter.listener != null) {
                presenter.listener.onError(response.errorBody().toString());
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.getMessage();
        if (presenter.listener != null) {
            presenter.listener.onError(t.getMessage());
        }
    }
}
