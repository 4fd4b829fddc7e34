// Stand-in for Play Core's InstallStateUpdatedListener (shrunk name c.f.b.d.a.d.b_2): a(state)
// receives an InstallState.
package c.f.b.d.a.d;

public interface b_2 {
    void a(Object state);
}
