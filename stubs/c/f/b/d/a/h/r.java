// Stand-in for Play Core's task implementation (shrunk name c.f.b.d.a.h.r): a task finished with
// the result it was made with. A success listener gets that result through its executor; the task
// never fails, so a failure listener is accepted and never called.
package c.f.b.d.a.h;

import java.util.concurrent.Executor;

public class r<T> extends d_2<T> {
    private final T result;

    public r(T result) {
        this.result = result;
    }

    @Override
    public T c() {
        return result;
    }

    /** addOnSuccessListener. */
    public d_2<T> b(Executor executor, final b_2<? super T> listener) {
        executor.execute(() -> listener.a(result));
        return this;
    }

    /** addOnFailureListener. */
    public d_2<T> a(Executor executor, a_2 listener) {
        return this;
    }
}
