// Stand-in for Google Play services Tasks' OnCompleteListener: told when a task completes, successfully or not.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
