package senkron.net.lapis.application.shared.adsmodule.utils;

/**
 * Callbacks from the ads fragment to its host.
 */
public interface AdsActions {

    /**
     * Called from the bound close button once it is enabled.
     */
    void onAdCloseClick();
}
