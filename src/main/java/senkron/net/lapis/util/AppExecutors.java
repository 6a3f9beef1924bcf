package senkron.net.lapis.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's shared thread pools: one disk thread, so database writes run in order, and three network
 * threads.
 */
public class AppExecutors {

    private final Executor mDiskIO = Executors.newSingleThreadExecutor();
    /**
     * At most three network calls run at once; further ones wait in the pool's unbounded queue.
     */
    private final Executor mNetworkIO = Executors.newFixedThreadPool(3);

    public Executor diskIO() {
        return mDiskIO;
    }

    public Executor networkIO() {
        return mNetworkIO;
    }
}
