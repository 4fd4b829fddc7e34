// Stand-in for Play Core's Task (shrunk name c.f.b.d.a.h.d_2): c() is getResult.
package c.f.b.d.a.h;

public abstract class d_2<T> {
    public abstract T c();
}
