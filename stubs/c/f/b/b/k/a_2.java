// Stand-in for Google Play services Tasks' Continuation (name chosen here: c.f.b.b.k.a_2):
// turns a completed task into the next result.
package c.f.b.b.k;

public interface a_2<T, R> {
    R a(i_2<T> task) throws Exception;
}
