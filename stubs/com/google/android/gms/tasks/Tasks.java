// Stand-in for Google Play services Tasks' Tasks: call and forResult.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    // Runs the callable on the executor; the task holds its value or its exception.
    public static <T> Task<T> call(Executor executor, Callable<T> callable) {
        final Task<T> task = new Task<>();
        executor.execute(() -> {
            final T value;
            try {
                value = callable.call();
            } catch (Exception e) {
                task.setException(e);
                return;
            }
            task.setResult(value);
        });
        return task;
    }

    // A task already completed with the value.
    public static <T> Task<T> forResult(T result) {
        final Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }
}
