/*
 * Base for view states; subclasses store and return an integer state code.
 */
package senkron.net.lapis.application.shared.utils;

/**
 * Encloses a view state.
 */

public abstract class ViewStateWrapper {

    protected int currentState;

    public abstract int getCurrentState();

    public abstract void setCurrentState(int state);

}
