package senkron.net.lapis.util.logging;

import timber.log.Timber;

/**
 * Plants the Timber tree that sends the app's Timber.v/d/e calls to Logcat. Without it every
 * Timber call is dropped.
 */
public class TimberLogImplementation {

    /**
     * Any tree counts: if another tree was planted first, this one is not added.
     */
    public static void init() {
        // Planting twice would log every line twice.
        if (Timber.treeCount() == 0)
            Timber.plant(new Timber.DebugTree());
    }
}
