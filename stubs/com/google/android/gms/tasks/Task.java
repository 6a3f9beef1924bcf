// Stand-in for com.google.android.gms.tasks.Task of Play services' tasks library (not served): only the
// already completed, successful task that the Firebase stand-ins return.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult mResult;

    private Task(TResult result) {
        mResult = result;
    }

    public static <TResult> Task<TResult> completed(TResult result) {
        return new Task<>(result);
    }

    /** The listener gets the result on the main thread. */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(mResult));
        return this;
    }
}
