package senkron.net.lapis.application.olcummodule.repo;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import senkron.net.lapis.application.olcummodule.models.UyeOlcumleri;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.util.JsonOperation;

/**
 * Remote data source that loads the measurements through LapisApi.
 */
public class OlcumService implements OlcumlerDataSource {
    /***************** API's *****************/
    private void GetOlcumler(ApiClientCallback callback, boolean... isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        // The request carries the current user's id, so only that member's measurements come back.
        LapisApi.addUserIDToRequest(params);
        LapisApi.RequestApi(0, callback, params, "GetUyeOlcumleri",
                isRefresh);
    }

    /***************** API's *****************/

    @Override
    public void getOlcumler(GetOlcumlerCallback callback) {
        GetOlcumler(new ApiClientCallback() {
            @Override
            public void onSucces(String msg) {
                final Type type = new TypeToken<List<UyeOlcumleri>>() {}.getType();
                // A null result means deserialization failed; the callback then gets nothing and
                // stays silent.
                final List<UyeOlcumleri> olcumleri = JsonOperation.deserialize(msg, type);
                if(olcumleri != null){
                    callback.onOlcumler(olcumleri);
                }
            }

            // Failure, connection, offline and kill switch events are ignored here, so the caller
            // hears nothing on these paths.
            @Override
            public void onFail(String msg) {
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
                callback.onNoOlcumler();
            }

            @Override
            public void onServerError() {
                callback.onError();
            }

            @Override
            public void onOffline(String msg) {
            }

            @Override
            public void onKillSwitch() {
            }
        }, false);
    }
}
