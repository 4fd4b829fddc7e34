// Stand-in for Google Play services Tasks' SuccessContinuation (name chosen here: c.f.b.b.k.h_2):
// turns the result of a successful task into the next task.
package c.f.b.b.k;

public interface h_2<T, R> {
    i_2<R> a(T result) throws Exception;
}
