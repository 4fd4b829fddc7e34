/*
 * Receives the completion callback that MediaScannerConnection.scanFile calls after the downloaded
 * file's path has been scanned.
 */
package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanListener(Downloader.DownloadTask downloadTask) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        String log = "-> uri=" + uri;
    }
}
