// Stand-in for com.crashlytics.android.Crashlytics of the Crashlytics SDK (not served): a caught
// exception goes to the device log instead of the crash reporting service.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
