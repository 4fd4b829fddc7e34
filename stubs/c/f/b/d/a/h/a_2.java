// Stand-in for Play Core's OnFailureListener (shrunk name c.f.b.d.a.h.a_2).
package c.f.b.d.a.h;

public interface a_2 {
    void a(Exception exception);
}
