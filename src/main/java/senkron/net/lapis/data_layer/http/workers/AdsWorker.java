/*
 * Fetches ad parameters from the Lapis API. On a successful reply it builds a LapisAd from the
 * response text and has it save its parameters. The constructors only store the executors and
 * context they are given. The static fetch needs no instance.
 */
package senkron.net.lapis.data_layer.http.workers;

import android.content.Context;

import senkron.net.lapis.application.shared.adsmodule.model.LapisAd;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.util.AppExecutors;

public class AdsWorker {

    private final AppExecutors mExecutors;
    private Context appContext;


    public AdsWorker(){
        mExecutors=null;
    }

    public AdsWorker(Context ctx){
        mExecutors=null;
        appContext =ctx;
    }

    public AdsWorker(AppExecutors executors,Context ctx){
        mExecutors=executors;
        appContext=ctx;

    }
    /**
     * Static, so RemoteConfigurator can call it without a worker object. It does so only when the
     * saved remote config reports ads as enabled. The trailing false is passed to LapisApi
     * unchanged.
     */
    public static void InitAdsParams(){
        LapisApi.GetLapisAds(new ApiClientCallback() {
            @Override
            public void onResponse(String requestName, int actionStatus, String response) {
                // Only SUCCESS writes anything. SERVER_ERROR, NO_DATA and any unlisted status
                // leave previously saved ad parameters as they were.
                switch (actionStatus){
                    case API_CALL.SERVER_ERROR:
                        break;
                    case API_CALL.NO_DATA:
                        break;
                    case API_CALL.SUCCESS:
                        LapisAd lapisAd=new LapisAd(response);
                        lapisAd.saveAdParams();
                        break;
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }
        }, false);
    }
}
