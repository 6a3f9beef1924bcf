/*
 * A SingleLiveEvent that carries view-state wrappers. setState publishes a state, and observe
 * hands each non-null state to a typed ViewStateManagerObserver.
 */
package senkron.net.lapis.application.shared.utils;

import androidx.lifecycle.LifecycleOwner;

import senkron.net.lapis.util.concurrent.SingleLiveEvent;

/**
 * Indicates the view state carried by an object of type T
 */

public class ViewStateManager<T extends ViewStateWrapper> extends SingleLiveEvent<T> {

    public interface ViewStateManagerObserver<T> {
        void onNewState(T state);
    }

    public ViewStateManager() {
        super();
    }

    public void observe(LifecycleOwner owner, final ViewStateManagerObserver<T> observer) {
        super.observeObject(owner, (T updatedState) -> {

            // Null states never reach the observer, so observers can call getCurrentState without
            // a null check.
            if(updatedState == null)
                return;

            observer.onNewState(updatedState);
        });
    }

    public void setState(T state) {
        super.setValue(state);
    }
}
