// Stand-in for Google Play services Tasks' Task: a result that completes once, with a value or an exception,
// and runs the continuations and listeners chained on it when it completes. There is no main-thread executor
// here: what is not given an executor runs inline on the completing thread.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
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
            // The real getResult throws a RuntimeExecutionException here, so code catching that
            // type will not catch this plain RuntimeException.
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

    // The continuation gets this task once it completes; its task becomes the returned one.
    public <R> Task<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation) {
        final Task<R> next = new Task<>();
        whenComplete(() -> executor.execute(() -> {
            try {
                next.follow(continuation.then(this));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    // The same, run inline.
    public <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation) {
        // The real onSuccessTask without an executor runs the continuation on the main thread;
        // here it runs on the thread that completes this task.
        return onSuccessTask(INLINE, continuation);
    }

    // The continuation gets the result if this task succeeded; a failure is passed on.
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<T, R> continuation) {
        final Task<R> next = new Task<>();
        whenComplete(() -> executor.execute(() -> {
            final Exception failure = getException();
            if (failure != null) {
                next.setException(failure);
                return;
            }
            try {
                next.follow(continuation.then(getResult()));
            } catch (Exception e) {
                next.setException(e);
            }
        }));
        return next;
    }

    // The listener runs inline.
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // The real addOnCompleteListener without an executor runs the listener on the main thread;
        // here it runs on the completing thread, or at once on the caller's thread if the task is
        // already complete.
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    private void follow(Task<T> source) {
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
