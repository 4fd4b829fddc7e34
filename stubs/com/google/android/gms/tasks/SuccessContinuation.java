// Stand-in for Google Play services Tasks' SuccessContinuation: turns the result of a successful task into the
// next task.
package com.google.android.gms.tasks;

public interface SuccessContinuation<T, R> {
    Task<R> then(T result) throws Exception;
}
