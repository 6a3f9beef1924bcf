package senkron.net.lapis.application.shared;

import androidx.fragment.app.Fragment;

/**
 * Host contract for activities that swap fragments and can end the user's session.
 */
public interface AppNavigationHost {

    /**
     * Called when a fragment needs to be replaced.
     *
     * @param fragment             Fragment to be placed in the viewport
     * @param shouldAddToBackStack Whether or not the transition should be saved on the stack
     */
    void navigateTo(Fragment fragment, boolean shouldAddToBackStack);

    /**
     * Ends the session; what that clears is left to the host.
     */
    void logout();

}
