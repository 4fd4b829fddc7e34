// Stand-in for Google Play services Tasks' Continuation: turns a completed task into the next result.
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
    R then(Task<T> task) throws Exception;
}
