package app.ui.error;

import android.util.Log;

import d.d.b0;

public final class AudioAdapterErrorHandler implements b0.a_2.a_3 {
    public static final AudioAdapterErrorHandler INSTANCE = new AudioAdapterErrorHandler();

    /**
     * Errors are only logged under ERROR_REALM; nothing is rethrown or retried.
     */
    @Override
    public final void a(Throwable th) {
        Log.d("ERROR_REALM", "AudioRecyclerAdapter error " + th.getMessage());
    }
}
