/*
 * Holds the splash screen's current state as one of the two int constants below, stored in the
 * inherited currentState field and returned unchanged.
 */
package senkron.net.lapis.application.splashscreen.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import senkron.net.lapis.application.shared.utils.ViewStateWrapper;

public class SplashViewStates extends ViewStateWrapper {
    public static final int SHOWING_SPLASH = 0;
    public static final int SPLASH_FINISHED = 1;

    @Override
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    @Override
    public int getCurrentState() { return currentState; }

    /**
     * Kept only in source, so it has no effect on the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SPLASH_STATE {}
}
