// Stand-in for AdMob's argument check (shrunk name c.f.b.b.a.o): i(...) throws when the value is
// null and returns it otherwise.
package c.f.b.b.a;

public final class o {
    private o() {
    }

    public static <T> T i(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
