/*
 * Login screen states as int constants, IDLE at -1 through LOGIN_ERROR at 7, kept in the inherited
 * currentState field.
 */
package senkron.net.lapis.application.login.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import senkron.net.lapis.application.shared.utils.ViewStateWrapper;

public class LoginViewStates extends ViewStateWrapper{


    public static final int IDLE = -1;
    public static final int CHECKING_LISANS = 0;
    public static final int LISANS_FAIL = 1;
    public static final int LISANS_ERROR = 2;
    public static final int LISANS_OK = 3;
    public static final int CHECKING_LOGIN = 4;
    public static final int LOGIN_OK = 5;
    public static final int LOGIN_FAIL = 6;
    public static final int LOGIN_ERROR = 7;

    /**
     * Source-only marker for state parameters; nothing shown restricts its values, so the
     * constructor and setter accept any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LOGIN_VIEW_STATUS {}

    public LoginViewStates(@LOGIN_VIEW_STATUS int status) {
       currentState=status;
    }

    @Override
    public int getCurrentState() {
        return currentState;
    }

    @Override
    public void setCurrentState(@LOGIN_VIEW_STATUS int currentState) {
        this.currentState = currentState;
    }
}
