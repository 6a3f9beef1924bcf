/*
 * Remote data source for the QR access-device record. The two GET methods fetch it from
 * "QrAccessDevice" with the user id added and persist the parsed QrAccessDeviceInfo.
 * GetQrAccessDeviceInfo also hands a result to the caller, while GetQrAccessDeviceBackground only
 * stores it. AuthorizeDevice posts an authorization and, on success, persists a record built from
 * the request's own fields. These methods rely on the finer-grained callback methods such as
 * onSucces, onNoData and onServerError, and leave onResponse empty.
 */
package senkron.net.lapis.data_layer.http.workers;

import com.android.volley.Request;

import java.util.HashMap;

import senkron.net.lapis.application.homescreen.models.QrAccessDeviceInfo;
import senkron.net.lapis.application.homescreen.utils.IAccessDeviceDataSource;
import senkron.net.lapis.application.homescreen.utils.IAccessDeviceRemoteDataSource;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.QrAuthDevice;
import senkron.net.lapis.util.JsonOperation;

import timber.log.Timber;

public class QrAccessDeviceWorker implements IAccessDeviceRemoteDataSource {


    @Override
    public void GetQrAccessDeviceInfo(IAccessDeviceDataSource.GetAccessDeviceCallback callbackQrAccessDevice) {

        // The only parameter is the user id that LapisApi.addUserIDToRequest puts into the map.
        HashMap<String,String> params = new HashMap<>();
        LapisApi.addUserIDToRequest(params);
        // The boolean sits inside a one-element array alongside API_CALL.SERVICE; both are
        // forwarded to RequestApi as its trailing arguments.
        Object[] flags = new Object[] { new boolean[] { false }, API_CALL.SERVICE };
        LapisApi.RequestApi(Request.Method.GET, new ApiClientCallback() {
            @Override
            public void onSucces(String response) {
                Timber.v("remote data for access device");
                QrAccessDeviceInfo qrAccessDeviceInfo = JsonOperation.deserialize(response,QrAccessDeviceInfo.class);
                if(qrAccessDeviceInfo != null){
                    qrAccessDeviceInfo.persist();
                    callbackQrAccessDevice.onSuccess(qrAccessDeviceInfo);
                }else{
                    callbackQrAccessDevice.onSuccess(new QrAccessDeviceInfo());
                }
            }

            @Override
            public void onOffline(String message) {

            }

            @Override
            public void onResponse(String requestName, int actionStatus, String response) {

            }

            @Override
            public void onErrorResponse(String error) {
                Timber.v("remote data access device error %s",error);
            }

            @Override
            public void onKillSwitch() {

            }

            @Override
            public void onNoData() {
                callbackQrAccessDevice.onSuccess(new QrAccessDeviceInfo());

            }

            @Override
            public void onServerError() {
                callbackQrAccessDevice.onError();

            }

            @Override
            public void onConnectionError() {
                callbackQrAccessDevice.onError();
            }

            @Override
            public void onFail(String error) {
                callbackQrAccessDevice.onError();
            }
        }, params, "QrAccessDevice",flags);
    }


    /**
     * Sends the same request but has no caller to notify. A parsed record is persisted, and every
     * other outcome either logs or does nothing, leaving the stored record as it was.
     */
    public  void GetQrAccessDeviceBackground() {

        HashMap<String,String> params = new HashMap<>();
        LapisApi.addUserIDToRequest(params);
        Object[] flags = new Object[] { new boolean[] { false }, API_CALL.SERVICE };
        LapisApi.RequestApi(Request.Method.GET, new ApiClientCallback() {
            @Override
            public void onSucces(String response) {
                Timber.v("remote data for access device");
                QrAccessDeviceInfo qrAccessDeviceInfo = JsonOperation.deserialize(response,QrAccessDeviceInfo.class);
                if(qrAccessDeviceInfo != null){
                    qrAccessDeviceInfo.persist();
                }
            }

            @Override
            public void onOffline(String message) {

            }

            @Override
            public void onResponse(String requestName, int actionStatus, String response) {

            }

            @Override
            public void onErrorResponse(String error) {
                Timber.v("remote data access device error %s",error);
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
        }, params, "QrAccessDevice",flags);
    }

    @Override
    public void AuthorizeDevice(QrAuthDevice deviceAuth, IAccessDeviceRemoteDataSource.AuthAccessDeviceCallback callbackAuthAccessDevice) {
        Object[] flags=new Object[] { new boolean[] { true } };
        LapisApi.PostRequest(new ApiClientCallback() {
            @Override
            public void onSucces(String response) {
                QrAccessDeviceInfo accessDeviceInfo =new QrAccessDeviceInfo(deviceAuth.getDeviceId(),deviceAuth.getDeviceName(),deviceAuth.getDeviceManufacturer());
                accessDeviceInfo.persist();
                callbackAuthAccessDevice.onSuccess();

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
                // Server errors report a fixed message, connection errors report "connection
                // error", and onFail passes its error text through. No-data and transport-error
                // replies call neither onSuccess nor onError.
                callbackAuthAccessDevice.onError("Hata");
            }

            @Override
            public void onConnectionError() {
                callbackAuthAccessDevice.onError("connection error");
            }

            @Override
            public void onFail(String error) {
                callbackAuthAccessDevice.onError(error);
            }
        },deviceAuth, "QrAccessDevice",flags);
    }

}
