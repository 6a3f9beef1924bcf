// Stand-in for com.google.android.gms.tasks.OnSuccessListener of Play services' tasks library (not served).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
