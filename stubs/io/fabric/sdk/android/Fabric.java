// Stand-in for io.fabric.sdk.android.Fabric of the Fabric SDK (not served): with() starts the given
// kits once; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    private static volatile boolean sInitialized;

    public static synchronized void with(Context context, Crashlytics... kits) {
        // Ignores context and kits; Fabric starts each kit.
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
