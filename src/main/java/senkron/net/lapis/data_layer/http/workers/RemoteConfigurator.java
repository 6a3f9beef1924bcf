/*
 * Fetches the remote configuration when the tenant name is not "android" and saves it. On success
 * it then starts the fetches that depend on it: ad parameters when ads are enabled, chat open
 * times when a user is logged in, and QR code settings when QR codes are enabled. These start only
 * after the config is saved, in that order, and none waits for another to finish.
 */
package senkron.net.lapis.data_layer.http.workers;

import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.RemoteConfig;

public class RemoteConfigurator {

    public static void RemoteConfig(){
       // LapisApi.TenantName must be non-null here, or equals throws NullPointerException.
       if(!LapisApi.TenantName.equals("android")){
           LapisApi.GetRemoteConfig(new ApiClientCallback() {
               @Override
               public void onResponse(String requestName, int actionStatus, String response) {
                   // Only SUCCESS saves the config and starts the follow-up fetches. Other
                   // statuses and transport errors leave the saved configuration unchanged.
                   switch (actionStatus){
                       case API_CALL.SERVER_ERROR:
                           break;
                       case API_CALL.NO_DATA:
                           break;
                       case API_CALL.SUCCESS:
                           RemoteConfig config=new RemoteConfig(response);
                           config.saveRemoteConfiguration();
                           if(config.isAdsEnabled())
                               AdsWorker.InitAdsParams();
                           // A missing IS_LOGIN entry counts as false, so chat times are fetched
                           // only for a stored logged-in state.
                           if(LapisStore.getInstance().getBooleanWithDefault("IS_LOGIN",false))
                           {
                                ChatWorker.InitChatTimes();
                           }
                           if(config.isQRCodeEnabled()){
                               QrCodeSettingsWorker.InitQRCodeSettings();
                           }

                           break;
                   }
               }

               @Override
               public void onErrorResponse(String error) {

               }
           }, false);
       }
    }
}
