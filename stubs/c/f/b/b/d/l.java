// Stand-in for Google Play services' Tasks helpers and the ads error log (shrunk name c.f.b.b.d.l):
// Tasks.call, Tasks.forResult, and logging an error with its cause.
package c.f.b.b.d;

import android.util.Log;

import c.f.b.b.k.i_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class l {
    private l() {
    }

    // Tasks.call: runs the callable on the executor; the task holds its value or its exception.
    public static <T> i_2<T> c(Executor executor, Callable<T> callable) {
        final i_2<T> task = new i_2<>();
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

    // Tasks.forResult: a task already completed with the value.
    public static <T> i_2<T> q(T result) {
        final i_2<T> task = new i_2<>();
        task.setResult(result);
        return task;
    }

    // Logs an error with its cause.
    public static void B4(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
