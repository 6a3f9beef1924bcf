package senkron.net.lapis.util;

import androidx.lifecycle.LifecycleObserver;

/**
 * Observer of the whole process' lifecycle (ProcessLifecycleOwner); implementations mark their
 * methods with @OnLifecycleEvent, e.g. ON_START when the app comes to the foreground.
 */
public interface AppLifecycleListner extends LifecycleObserver {
}
