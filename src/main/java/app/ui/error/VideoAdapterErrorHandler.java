/*
 * Logs a failed Realm async transaction's message under the ERROR_REALM tag, labelled as the video
 * adapter's; one shared instance serves all calls.
 */
package app.ui.error;

import android.util.Log;

import io.realm.Realm;

public final class VideoAdapterErrorHandler implements Realm.Transaction.OnError {
    public static final VideoAdapterErrorHandler INSTANCE = new VideoAdapterErrorHandler();

    @Override
    public final void onError(Throwable th) {
        Log.d("ERROR_REALM", "VideoRecyclerAdapter error " + th.getMessage());
    }
}
