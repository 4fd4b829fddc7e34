/*
 * Downloads media through a Retrofit service and copies each response body to storage on a
 * background AsyncTask, reporting to a DownloadListener. download enqueues a request with a
 * DownloadCallback. On Q and later a video is written into a pending MediaStore entry by
 * createMediaStoreFile, while other cases copy into a folder under the downloads or ringtones
 * directory. Both copy paths send (loaded, total) pairs through the shared task field, and a (-1,
 * -1) pair marks failure: onProgressUpdate turns it into onError, and onPostExecute then skips the
 * scan and completion.
 */
package app.download;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.valrarix.video.downloader.tiktok.App;
import com.valrarix.video.downloader.tiktok.api.ApiService;
import com.valrarix.video.downloader.tiktok.model.db.VideoModel;
import com.valrarix.video.downloader.tiktok.model.trend.TrendVideoModel;
import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Creates the API service and saves downloaded media files to storage
 */
public class Downloader {
    /**
     * May be null; every callback in the task checks it before use.
     */
    public DownloadListener listener;
    /**
     * Both copy paths report through this field, not through the task that is running, so it must
     * point to the running task before a copy starts, or reportProgress throws a
     * NullPointerException.
     */
    public DownloadTask task;

    /**
     * If createService throws, the exception is only printed and both api and listener stay null,
     * because listener is assigned after the service is built.
     */
    public Downloader(DownloadListener listener) {
        try {
            // The API can be pointed elsewhere with the downloader.api.url system property.
            api = createService(ApiService.class, System.getProperty("downloader.api.url", "https://api.downloader.example/"));
            this.listener = listener;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs one download and reports its start, progress, end and failure to the listener, when
     * set.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {

        public ResponseBody response;
        /**
         * Placeholder; doInBackground replaces it in every branch except when createMediaStoreFile
         * throws, and then the failure flag keeps onPostExecute from using it.
         */
        public File outputFile = new File("temp/ClipSaver_file.mp4");
        public String title = "";
        public boolean audio = false;
        public String folderName = "ClipSaver";
        public String filePrefix = "ClipSaver_";
        public String fileName = "";
        /** Set once a failure marker (-1, -1) is reported; the task then completes nothing. */
        public boolean failed = false;

        public DownloadTask(ResponseBody response, String title, boolean audio) {
            this.response = response;
            this.title = title;
            this.audio = audio;
            long timestamp = new Date().getTime();
            // The name is the prefix plus the current time in milliseconds, e.g. 1234 ms with
            // audio false gives filePrefix + "1234.mp4"; two tasks made in the same millisecond
            // get the same name.
            fileName = filePrefix + timestamp + (audio ? ".mp3" : ".mp4");
        }

        /**
         * Any pair whose first value is -1 sets failed, and the |= keeps it set for later pairs;
         * the pair is then queued for onProgressUpdate on the main thread.
         */
        public void reportProgress(Pair<Integer, Long> progress) {
            failed |= progress.first == -1;
            publishProgress(progress);
        }

        @Override
        public String doInBackground(ResponseBody... args) {
            // Only a video with a body goes through MediaStore on Q and later; audio, a null
            // response and older releases all take the plain file branch.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) && !audio && response != null) {
                try {
                    // If this throws, the download is reported as failed.
                    outputFile = createMediaStoreFile(Downloader.this, fileName, response, audio);
                } catch (Exception e) {
                    e.printStackTrace();
                    reportProgress(new Pair<>(-1, (long) -1));
                }
            } else {
                File dir; // Folder where downloaded files are stored
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Q and later the app-specific external directory is used, with ringtones
                    // for audio and downloads otherwise; older releases use the shared public
                    // directory of the same type.
                    dir = new File(App.instance.getExternalFilesDir(audio ? Environment.DIRECTORY_RINGTONES : Environment.DIRECTORY_DOWNLOADS), folderName);
                } else {
                    dir = new File(Environment.getExternalStoragePublicDirectory(audio ? Environment.DIRECTORY_RINGTONES : Environment.DIRECTORY_DOWNLOADS), folderName);
                }
                // mkdir creates only the last level and its result is ignored; if the folder still
                // can't be written, the probe below fails and switches to the fallback path.
                if (!dir.exists())
                    // noinspection ResultOfMethodCallIgnored
                    dir.mkdir(); // Create folder if it doesn't exist
                outputFile = new File(dir, fileName); // File the download is written to
                // Opening and closing a stream creates an empty file, which tests whether the
                // folder can be written to before the real copy; an IOException moves the target
                // to the root of external storage.
                try {
                    FileOutputStream out = new FileOutputStream(outputFile);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Fall back to the root of external storage
                    String filePath = Environment.getExternalStorageDirectory().toString();
                    outputFile = new File(filePath, fileName);
                }

                // The copy overwrites the empty probe file and reports progress for each chunk.
                downloadFileUsingSquareupOkHttp(response, outputFile);
            }

            // The returned value carries no outcome; onPostExecute decides success from the failed
            // flag.
            return "";
        }

        @Override
        public void onProgressUpdate(Pair<Integer, Long>... progress) {
            String str = progress[0].second + " ";
            str += progress[0].first;
            // The percentage is loaded bytes over total, e.g. (2048, 8192) gives 2048 / 8192 * 100
            // = 25. A total of 0 or -1, the value for an unknown length, sends no percentage.
            if (progress[0].second > 0 && listener != null) {
                double currentProgress = progress[0].first;
                double fileSize = progress[0].second;
                int intDownloadProgress = (int) (currentProgress / fileSize * 100);
                listener.onDownloadProgress(intDownloadProgress);
            }
            // The (-1, -1) failure pair fails the total check above, so it reaches only this
            // branch.
            if (progress[0].first == -1 && listener != null) {
                listener.onError("Download failed");
            }
        }

        @Override
        public void onPostExecute(String result) {
            // A failed copy was reported as (-1, -1), which reaches the listener as onError.
            if (failed) {
                return;
            }
            // The scan is started only for a file that was copied without a failure pair.
            MediaScannerConnection.scanFile( // Rescan the file so it shows up in the media library
                    App.instance,
                    new String[]{outputFile.toString()},
                    null,
                    new ScanListener(DownloadTask.this)
            );
            // The analytics event is sent only when a listener is set, with the title as its
            // label.
            if (listener != null) {
                String absolutePath = outputFile.getAbsolutePath();
                boolean audio = this.audio;
                // The listener shows the result and saves the path in the record.
                listener.onDownloadComplete(absolutePath, audio);
                MainActivity.sendAnalyticsGoogle("main", "download_finished ", title);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so onDownloadStarted
            // always comes before any progress.
            if (listener != null) {
                listener.onDownloadStarted();
            }
        }

        private void downloadFileUsingSquareupOkHttp(
                @NonNull ResponseBody response,
                @NonNull File file
        ) {
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = response.source().inputStream();

                outputStream = new FileOutputStream(file);
                byte[] buff = new byte[4096];
                int len = 0;

                long loaded = 0;
                // OkHttp returns -1 here when the server sent no length, which suppresses
                // percentages in onProgressUpdate.
                long total = response.contentLength();

                // Each read of up to 4096 bytes is written and then reported, so the listener gets
                // one update per chunk; the running total is cast to int for the pair.
                while ((len = inputStream.read(buff)) != -1) {
                    outputStream.write(buff, 0, len);

                    loaded += len;
                    task.reportProgress(new Pair<>(
                            (int) loaded,
                            total
                    ));
                }

                outputStream.flush();
                file.getParent();

                // The closing pair (100, 100) works out to 100 / 100 * 100 = 100, so the listener
                // ends at 100 percent even when the length was unknown.
                task.reportProgress(new Pair<>(
                        (int) 100,
                        (long) 100
                ));
            } catch (IOException e) {
                e.printStackTrace();
                // This failure pair sets failed, so onPostExecute skips the scan and completion.
                task.reportProgress(new Pair<>(
                        -1,
                        (long) -1
                ));

            } finally {
                // Each stream is closed in its own try, so an error closing the input still lets
                // the output be flushed and closed.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Interface for listening downloader state
     */
    public interface DownloadListener {
        void onDownloadStarted();

        void onVideoInfoLoaded(VideoModel info);

        void onDownloadProgress(int progress);

        void onEmptyResponse();

        void onDownloadComplete(String pathLocalVideo, boolean isAudio);

        void onError(String errorMsg);

        void onTrendingLoaded(ArrayList<TrendVideoModel> trendVideoModels);
    }

    /**
     * Signs a lookup: the SHA-256 of the link followed by the request time, as lowercase hex.
     * Null when it can't be made.
     */
    public String createSignature(String url, String time) {
        // Null for either part returns null before any hashing.
        if (url == null || time == null) {
            return null;
        }
        try {
            // Link and time are joined with no separator, so ("ab", "1") and ("a", "b1") hash the
            // same UTF-8 input and get the same signature.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((url + time).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Each byte becomes two lowercase hex digits, with a byte of -1 giving ff, so the
                // 32-byte digest yields 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Requests the media file; DownloadCallback starts the DownloadTask when the server answers.
     */
    public void download(String url, String title, boolean isAudio) {
        // The call is asynchronous; its callback runs on the main thread through the executor set
        // in createService.
        api.downloadFile(url).enqueue(new DownloadCallback(this, url, title, isAudio));
    }

    /**
     * Writes the response into a new pending MediaStore entry and returns the file it was stored in.
     */
    public static File createMediaStoreFile(Downloader downloader, String filename, ResponseBody response, boolean isAudio) {
        Uri uri = null;

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        ContentResolver resolver = App.instance.getContentResolver();
        Uri contentUri;

        if (isAudio) {
            contentValues.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);

            // While IS_PENDING is 1, MediaStore hides the entry from other apps until it is
            // cleared below.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
            contentUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
            contentUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        }

        // insert returns the content uri of the new row that the stream below writes into.
        uri = resolver.insert(contentUri, contentValues);

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = response.source().inputStream();
            outputStream = resolver.openOutputStream(uri);

            byte[] buff = new byte[4096];
            int len = 0;

            long loaded = 0;
            long total = response.contentLength();

            while ((len = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, len);

                loaded += len;
                // Progress goes through downloader.task, so that field must already hold the
                // running task.
                downloader.task.reportProgress(new Pair<>(
                        (int) loaded,
                        total
                ));
            }
        } catch (IOException e) {
            e.printStackTrace();
            downloader.task.reportProgress(new Pair<>(
                    -1,
                    (long) -1
            ));

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // A copy that failed part way is removed, not published.
        if (downloader.task.failed) {
            // The partly written pending row is deleted, and null is returned in place of a file.
            resolver.delete(uri, null, null);
            return null;
        }
        // Clearing IS_PENDING publishes the entry.
        contentValues = new ContentValues();
        // Setting IS_PENDING to 0 makes the entry visible to other apps.
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);

        resolver.update(uri, contentValues, null, null);

        // The DATA column holds a filesystem path, which the returned File needs.
        String[] projection = {MediaStore.Images.Media.DATA};
        String path = "";

        Cursor cursor = App.instance.getContentResolver().query(uri, projection, null, null, null);
        // For a content uri the path comes from DATA, or from the uri's own path part when the
        // query gives no cursor; if the cursor has no row, path stays empty.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            if (null == cursor) {
                path = uri.getPath();
            } else {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    path = cursor.getString(column_index);
                }
                cursor.close();
            }
        }

        return new File(path);
    }

    /**
     * Stays null when building the service failed in the constructor.
     */
    public ApiService api;

    /**
     * Builds a Retrofit service on one OkHttp client with Gson conversion, logging, the Accept
     * interceptor and 25-second read and write timeouts.
     */
    public <T> T createService(Class<T> serviceClass, String baseUrl) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        Retrofit.Builder b = new Retrofit.Builder();
        b.baseUrl(baseUrl);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        Gson gson = new Gson();

        httpClient.addInterceptor(loggingInterceptor);
        // OkHttp runs application interceptors in the order added, so the logging interceptor sees
        // each request before this one does.
        httpClient.addInterceptor(new AcceptJsonInterceptor(this));
        // Only read and write timeouts are set; the connect timeout keeps the OkHttp default.
        httpClient.readTimeout(25, TimeUnit.SECONDS);
        httpClient.writeTimeout(25, TimeUnit.SECONDS);

        b.addConverterFactory(GsonConverterFactory.create(gson));
        // Replies reach the listener on the main thread, as Retrofit does by default on a device.
        b.callbackExecutor(new Handler(Looper.getMainLooper())::post);

        // The client is built only here, so interceptors and timeouts added to httpClient after
        // this line would have no effect.
        T r = b.client(httpClient.build()).build().create(serviceClass);

        return r;
    }
}
