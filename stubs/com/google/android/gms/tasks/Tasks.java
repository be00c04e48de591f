// Stand-in for com.google.android.gms.tasks.Tasks (play-services-tasks is not on the class path): makes
// tasks that are already complete.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    private Tasks() { }

    public static <TResult> Task<TResult> forResult(TResult result) {
        // The result is dropped here, while the real forResult keeps it for getResult().
        return new Done<>();
    }

    private static final class Done<TResult> extends Task<TResult> {
        @Override public boolean isSuccessful() { return true; }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }
    }
}
