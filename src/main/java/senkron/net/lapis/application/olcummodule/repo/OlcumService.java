/*
 * Loads the signed-in member's measurements from the remote API. It turns the API's many callback
 * events into the three outcomes of GetOlcumlerCallback: a parsed list, no data, or an error. The
 * private request builder adds the user ID and issues a GET to the measurement endpoint.
 * getOlcumler wraps the caller's callback in an ApiClientCallback that deserializes a successful
 * body into UyeOlcumleri objects.
 */
package senkron.net.lapis.application.olcummodule.repo;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import senkron.net.lapis.application.olcummodule.models.UyeOlcumleri;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.ILapis_Api.RequestType;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.util.JsonOperation;

public class OlcumService implements OlcumlerDataSource {
    /***************** API's *****************/
    private void GetOlcumler(ApiClientCallback callback, boolean... isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        LapisApi.addUserIDToRequest(params);
        // isRefresh is passed through unchanged; getOlcumler below always passes false.
        LapisApi.RequestApi(RequestType.GET, callback, params, "GetUyeOlcumleri",
                isRefresh);
    }

    /***************** API's *****************/

    @Override
    public void getOlcumler(GetOlcumlerCallback callback) {
        GetOlcumler(new ApiClientCallback() {
            @Override
            public void onSucces(String msg) {
                // The anonymous TypeToken subclass keeps the generic element type, which a plain
                // List.class would lose, so each JSON element becomes an UyeOlcumleri.
                final Type type = new TypeToken<List<UyeOlcumleri>>() {}.getType();
                // A null result means deserialization failed; the caller then gets an error.
                final List<UyeOlcumleri> olcumleri = JsonOperation.deserialize(msg, type);
                if(olcumleri != null){
                    callback.onOlcumler(olcumleri);
                } else {
                    callback.onError();
                }
            }

            // Failure, offline and kill switch events reach the caller as an error. A connection
            // error comes through onErrorResponse.
            @Override
            public void onFail(String msg) {
                callback.onError();
            }

            @Override
            public void onErrorResponse(String msg) {
                callback.onError();
            }

            @Override
            public void onConnectionError() {
            }

            @Override
            public void onNoData() {
                // An empty result is reported apart from errors, so the view model can show its
                // own no-measurements message.
                callback.onNoOlcumler();
            }

            // A server error is followed by the kill switch, which reports it once.
            @Override
            public void onServerError() {
            }

            @Override
            public void onOffline(String msg) {
                callback.onError();
            }

            @Override
            public void onKillSwitch() {
                callback.onError();
            }
        }, false);
    }
}
