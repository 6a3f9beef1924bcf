/*
 * Declares three actions: checking the license, logging in and cancelling.
 */
package senkron.net.lapis.application.login.utils;

public interface LoginActions {
    void checkLisans();
    void loginUser();
    void cancel();
}
