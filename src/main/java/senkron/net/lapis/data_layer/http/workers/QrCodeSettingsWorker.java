/*
 * Loads QR code settings from GET "QRCodeSettings" with empty params and caches the parsed
 * QrCodeConfig. The static InitQRCodeSettings only warms the cache and is started by
 * RemoteConfigurator. The interface method GetQrCodeSetttings also reports the config, a
 * no-settings case or an error to its callback.
 */
package senkron.net.lapis.data_layer.http.workers;

import com.android.volley.Request;

import java.util.HashMap;

import senkron.net.lapis.application.homescreen.models.QrCodeConfig;
import senkron.net.lapis.application.homescreen.utils.QrCodeDataSource;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.util.JsonOperation;

public class QrCodeSettingsWorker implements QrCodeDataSource {



    /**
     * The isSync varargs arrive as a boolean array and are forwarded with API_CALL.SERVICE as
     * RequestApi's trailing arguments. This gives the same shape as the flags array built in
     * QrAccessDeviceWorker.
     */
    private static void GetQrCodeSettings(ApiClientCallback clientCallback, boolean... isSync) {
        HashMap<String,String> params=new HashMap<>();
        LapisApi.RequestApi(Request.Method.GET,clientCallback,params, "QRCodeSettings",isSync,API_CALL.SERVICE);
    }

    public static void InitQRCodeSettings(){
        // Only a successful reply acts, by writing the parsed config to the cache. Every other
        // outcome does nothing.
        GetQrCodeSettings(new ApiClientCallback() {
            @Override
            public void onSucces(String response) {
                QrCodeConfig config=JsonOperation.deserialize(response,QrCodeConfig.class);
                config.saveToCache();
            }

            @Override
            public void onOffline(String message) {

            }

            @Override
            public void onResponse(String requestName, int actionStatus, String response) {

            }

            @Override
            public void onErrorResponse(String error) {

            }

            @Override
            public void onKillSwitch() {

            }

            @Override
            public void onNoData() {

            }

            @Override
            public void onServerError() {

            }

            @Override
            public void onConnectionError() {

            }

            @Override
            public void onFail(String error) {

            }
        },false);
    }

    @Override
    public void GetQrCodeSetttings(GetQrCodeSettingsCallback callback) {
        GetQrCodeSettings(new ApiClientCallback() {
            @Override
            public void onSucces(String response) {
                QrCodeConfig config=JsonOperation.deserialize(response,QrCodeConfig.class);
                config.saveToCache();
                callback.onSuccess(config);
            }

            @Override
            public void onOffline(String message) {

            }

            @Override
            public void onResponse(String requestName, int actionStatus, String response) {

            }

            @Override
            public void onErrorResponse(String error) {
                callback.onError();
            }

            @Override
            public void onKillSwitch() {

            }

            @Override
            public void onNoData() {
                callback.onNoSettings();
            }

            @Override
            public void onServerError() {
                callback.onError();
            }

            @Override
            public void onConnectionError() {
                callback.onError();
            }

            @Override
            public void onFail(String error) {
                callback.onError();
            }
        },false);
    }
}
