package app.download;

import g.d0;
import g.t;
import g.z;

import java.util.Objects;

public class AcceptJsonInterceptor implements t {

    public AcceptJsonInterceptor(Downloader downloader) {
    }

    @Override
    public d0 a(a_2 chain) {
        // This cast assumes the chain is this concrete type; any other chain throws
        // ClassCastException.
        g.i0.g.f_2 realChain = (g.i0.g.f_2) chain;
        z request = realChain.f;
        Objects.requireNonNull(request);

        z.a_2 builder = new z.a_2(request);
        // Every request passing through gets an Accept header asking for JSON.
        builder.c_4.a("Accept", "application/json");

        return realChain.b(builder.a(), realChain.b, realChain.c_4, realChain.d);
    }
}
