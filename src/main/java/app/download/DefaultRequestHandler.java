/*
 * Volley error listener that only logs each failed request's error at debug level under the
 * FEEDBACK tag; INSTANCE is a shared ready-made instance.
 */
package app.download;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class DefaultRequestHandler implements Response.ErrorListener {
    public static final DefaultRequestHandler INSTANCE = new DefaultRequestHandler();

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("FEEDBACK", "onErrorResponse " + error);
    }
}
