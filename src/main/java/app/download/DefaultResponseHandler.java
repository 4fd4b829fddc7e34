/*
 * Volley success listener for string replies that only logs the response text at debug level under
 * the FEEDBACK tag.
 */
package app.download;

import android.util.Log;

import com.android.volley.Response;

public final class DefaultResponseHandler implements Response.Listener<String> {
    public static final DefaultResponseHandler INSTANCE = new DefaultResponseHandler();

    @Override
    public void onResponse(String response) {
        Log.d("FEEDBACK", "onResponse " + response);
    }
}
