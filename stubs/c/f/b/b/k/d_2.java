// Stand-in for Google Play services Tasks' OnCompleteListener (shrunk name c.f.b.b.k.d_2):
// told when a task completes, successfully or not.
package c.f.b.b.k;

public interface d_2<T> {
    void a(i_2<T> task);
}
