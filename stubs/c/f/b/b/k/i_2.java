// Stand-in for Google Play services Tasks' Task (shrunk name c.f.b.b.k.i_2): a result that completes once,
// with a value or an exception, and runs the continuations and listeners chained on it when it completes.
// There is no main-thread executor here: what is not given an executor runs inline on the completing thread.
package c.f.b.b.k;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class i_2<T> {
    private static final Executor INLINE = Runnable::run;

    private boolean complete;
    private T result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(T value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    // continueWithTask: the continuation gets this task once it completes; its task becomes the returned one.
    public <R> i_2<R> i(Executor executor, a_2<T, i_2<R>> continuation) {
        final i_2<R> next = new i_2<>();
        whenComplete(() -> executor.execute(() -> {
            try {
                next.follow(continuation.a(this));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    // onSuccessTask, inline.
    public <R> i_2<R> p(h_2<T, R> continuation) {
        return q(INLINE, continuation);
    }

    // onSuccessTask: the continuation gets the result if this task succeeded; a failure is passed on.
    public <R> i_2<R> q(Executor executor, h_2<T, R> continuation) {
        final i_2<R> next = new i_2<>();
        whenComplete(() -> executor.execute(() -> {
            final Exception failure = getException();
            if (failure != null) {
                next.setException(failure);
                return;
            }
            try {
                next.follow(continuation.a(getResult()));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    // addOnCompleteListener, inline.
    public i_2<T> b(d_2<T> listener) {
        whenComplete(() -> listener.a(this));
        return this;
    }

    private void follow(i_2<T> source) {
        if (source == null) {
            setException(new NullPointerException("Continuation returned null"));
            return;
        }
        source.whenComplete(() -> finish(source.result, source.exception));
    }

    private void whenComplete(Runnable action) {
        synchronized (this) {
            if (!complete) {
                pending.add(action);
                return;
            }
        }
        action.run();
    }

    private void finish(T value, Exception e) {
        final List<Runnable> actions;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            actions = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }
}
