package app.download;

import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

import g.f0;

import j.a0;
import j.d_2;
import j.f_2;

import java.util.Date;

/**
 * Starts the file download once the server answers a download request.
 */
public class DownloadCallback implements f_2<f0> {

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
    public void a(d_2<f0> call, a0<f0> response) {
        if (response.a()) {
            MainActivity.sendAnalytics("download_started", "download_started", String.valueOf(new Date().getTime()/1000));
            MainActivity.sendAnalyticsGoogle("main", "download_started", title);
            // Replaces presenter.task with a new DownloadTask for the response body, then starts
            // it.
            presenter.task = presenter.new DownloadTask(response.b, title, extractAudio);
            presenter.task.execute();
        } else {
            new StringBuilder("Connection failed ").append(response.c).toString();
            // With no listener, the failed response is dropped silently.
            if (presenter.listener != null) {
                presenter.listener.a(response.c.toString());
            }
        }
    }

    @Override
    public void b(d_2<f0> call, Throwable t) {
        t.getMessage();
        // The throwable's message may be null and is passed on as is.
        if (presenter.listener != null) {
            presenter.listener.a(t.getMessage());
        }
    }
}
