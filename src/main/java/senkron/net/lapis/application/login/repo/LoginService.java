/*
 * Runs the license check and the user login through LapisApi and reports each outcome to the
 * caller's callback. Each public method builds an ApiClientCallback, then sends its named request
 * with its parameters. The license answer has its XML envelope stripped before JSON
 * deserialization; the login answer is deserialized directly.
 */
package senkron.net.lapis.application.login.repo;

import java.util.HashMap;
import java.util.Map;

import senkron.net.lapis.application.login.models.LapisUser;
import senkron.net.lapis.application.login.models.Lisans;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.util.JsonOperation;

public class LoginService implements LisansDataSource, UserLoginDataSource {
    /**
     * Single-element array handed to both RequestApi calls, so the two requests share one flag
     * slot.
     */
    private boolean anim[] = new boolean[1];

    private void ApiCheckLisans(final ApiClientCallback callback, String input){
        Map<String, String> params = new HashMap<>();
        params.put("LisansCode", input);
        // MobilProjeID is always sent as "2", whatever the input.
        params.put("MobilProjeID", "2");
        LapisApi.RequestApi(0, callback, params, "GetLisans", anim);
    }
    private void ApiUserLogin(final ApiClientCallback callback, String username , String password){
        Map<String, String> params = new HashMap<>();
        params.put("userName", username);
        params.put("password", password);
        LapisApi.RequestApi(1, callback, params, "MobileLogin", anim);
    }

    @Override
    public void checkLisansValidity(String input, final LisansCheckCallBack lisansCheckCallBack) {
        ApiClientCallback apiClientCallback = new ApiClientCallback() {
            // Only onResponse and onErrorResponse reach lisansCheckCallBack, and its onError is
            // not called here. The replacements match the prolog text exactly, \r\n included; any
            // other wrapper is passed on to the JSON parser.
            @Override
            public void onResponse(String request, int requestCode, String responseBody) {
                // the license answer arrives wrapped in an XML string element
                Lisans lisans = JsonOperation.deserialize(responseBody
                        .replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">", "")
                        .replace("</string>", "").trim(),Lisans.class);
                if (lisans !=null){
                    // The typed code becomes the license text, which persistLisans later saves
                    // under LISAN_KEY.
                    lisans.setLisansText(input);
                    lisansCheckCallBack.onSuccess(lisans);
                }else
                    lisansCheckCallBack.onFail();

            }

            @Override
            public void onSucces(String responseBody) {

            }

            @Override
            public void onFail(String reason) {

            }

            @Override
            public void onOffline(String message) {

            }

            @Override
            public void onErrorResponse(String error) {
                lisansCheckCallBack.onFail();
            }

            @Override
            public void onKillSwitch() {

            }

            @Override
            public void onConnectionError() {

            }

            @Override
            public void onServerError() {

            }

            @Override
            public void onNoData() {

            }
        };
        ApiCheckLisans(apiClientCallback,input);

    }

    @Override
    public void LoginUser(final String userName,final String password,final UserLoginCallback userLoginCallback) {
        // onFail and onNoData map to onFail; onErrorResponse, onConnectionError and onServerError
        // map to onError; onOffline and onKillSwitch report nothing.
        ApiClientCallback callback = new ApiClientCallback() {
            @Override
            public void onSucces(String responseBody) {
                LapisUser loginResult = JsonOperation.deserialize(responseBody,LapisUser.class);
                // A null result goes to onError, not onFail; the credentials come from the
                // arguments so PutUserInStore has them.
                if (loginResult !=null){
                    loginResult.setUserName(userName);
                    loginResult.setPassword(password);
                    userLoginCallback.onSuccess(loginResult);
                }else
                    userLoginCallback.onError();
            }

            @Override
            public void onFail(String reason) {
                userLoginCallback.onFail();
            }

            @Override
            public void onOffline(String message) {

            }

            @Override
            public void onErrorResponse(String error) {
                userLoginCallback.onError();
            }

            @Override
            public void onKillSwitch() {

            }

            @Override
            public void onConnectionError() {
                userLoginCallback.onError();
            }

            @Override
            public void onServerError() {
                userLoginCallback.onError();
            }

            @Override
            public void onNoData() {
                userLoginCallback.onFail();
            }
        };
        ApiUserLogin(callback,userName,password);

    }
}
