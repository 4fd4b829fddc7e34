/*
 * Implements a_2 by logging the message of the exception passed to a under the APP_UPDATE tag,
 * marking an update check that failed.
 */
package app.ui.listener;

import android.util.Log;

import c.f.b.d.a.h.a_2;

import com.valrarix.video.downloader.tiktok.ui.activity.MainActivity;

public final class UpdateFailureListener implements a_2 {
    public final MainActivity activity;

    @Override
    public final void a(Exception exc) {
        Log.d("APP_UPDATE", "Checking for updates  addOnFailureListener " + exc.getMessage());
    }

    public UpdateFailureListener(MainActivity activity) {
        this.activity = activity;
    }
}
