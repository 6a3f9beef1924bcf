package senkron.net.lapis.application.shared;

import androidx.fragment.app.Fragment;

/**
 * Interface for hosting {@link Fragment}s.
 */
public interface NavigationHost {

    /**
     * Called when the splash screen is done so the host can move on.
     */
    void splashFinished();

    /**
     * Called when a fragment needs to be replaced.
     *
     * @param fragment             Fragment to be placed in the viewport
     * @param shouldAddToBackStack Whether or not the transition should be saved on the stack
     */
    void navigateTo(Fragment fragment, boolean shouldAddToBackStack);

}
