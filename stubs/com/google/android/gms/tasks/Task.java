// Stand-in for com.google.android.gms.tasks.Task (play-services-tasks is not on the class path): the
// stand-ins only hand out tasks that are already complete (see Tasks).
package com.google.android.gms.tasks;

/**
 * Unlike the real Task, there is no getResult() or getException().
 */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    /** The listener runs on the main thread, as with the real Task. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
