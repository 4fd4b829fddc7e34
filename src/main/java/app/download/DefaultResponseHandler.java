package app.download;

import c.b.c.p;

public final class DefaultResponseHandler implements p.b_2 {
    /**
     * Shared stateless instance; reuse it rather than creating new handlers.
     */
    public static final DefaultResponseHandler INSTANCE = new DefaultResponseHandler();
}
