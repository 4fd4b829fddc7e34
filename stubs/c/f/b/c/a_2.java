// Stand-in for Play Core's component holder (shrunk name c.f.b.c.a_2): a keeps the one update
// component of the process; h0(...) is the builder's "module must be set" check.
package c.f.b.c;

public class a_2 {
    public static c.f.b.d.a.a.d_2 a;

    public static <T> T h0(T reference, Class<?> type) {
        if (reference == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
        return reference;
    }
}
