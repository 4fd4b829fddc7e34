package app.download;

import c.b.c.p;

public final class DefaultRequestHandler implements p.a_2 {
    /**
     * Shared stateless instance; reuse it rather than creating new handlers.
     */
    public static final DefaultRequestHandler INSTANCE = new DefaultRequestHandler();
}
