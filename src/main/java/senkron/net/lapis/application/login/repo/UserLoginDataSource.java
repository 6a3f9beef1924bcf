/*
 * Contract for logging in with a user name and password, reporting a LapisUser, or a fail or an
 * error.
 */
package senkron.net.lapis.application.login.repo;

import senkron.net.lapis.application.login.models.LapisUser;

public interface UserLoginDataSource {
    interface UserLoginCallback{
        void onSuccess(LapisUser user);
        void onFail();
        void onError();
    }

    void LoginUser(String userName, String password,UserLoginCallback userLoginCallback);

}
