// Stand-in for Play Core's OnSuccessListener (shrunk name c.f.b.d.a.h.b_2).
package c.f.b.d.a.h;

public interface b_2<T> {
    void a(T result);
}
