/*
 * OkHttp interceptor that rebuilds each outgoing request with an added Accept: application/json
 * header before passing it on down the chain; the Downloader constructor argument is ignored.
 */
package app.download;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Objects;

public class AcceptJsonInterceptor implements Interceptor {

    public AcceptJsonInterceptor(Downloader downloader) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Objects.requireNonNull(request);

        Request.Builder builder = request.newBuilder();
        // addHeader appends rather than replaces, so any Accept header already on the request is
        // kept alongside this one.
        builder.addHeader("Accept", "application/json");

        return chain.proceed(builder.build());
    }
}
