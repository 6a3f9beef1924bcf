/*
 * Sets up push notifications in two stages. setupPush asks the Lapis API for push settings; when
 * onResponse receives them, it saves them and schedules registerForPush on the network executor.
 * registerForPush builds a Pinpoint manager from ids held in LapisStore, tags the endpoint with
 * login and tenant attributes, then fetches the Firebase token and registers it with both Pinpoint
 * and the Lapis API. Progress is recorded as LapisStore flags: IS_PUSH_ON, DID_SETUP_PUSH,
 * DID_REGISTER_TOKEN and PUSH_TOKEN. The worker is the ApiClientCallback for its own requests and
 * tells the replies apart by request name.
 */
package senkron.net.lapis.data_layer.http.workers;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.pinpoint.model.ChannelType;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;

import senkron.net.lapis.app.AppConfig;
import senkron.net.lapis.app.AppController;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.http.API_CALL;
import senkron.net.lapis.data_layer.http.ApiClientCallback;
import senkron.net.lapis.data_layer.http.LapisApi;
import senkron.net.lapis.data_layer.http.model.messages.PushSettings;
import senkron.net.lapis.util.AppExecutors;
import senkron.net.lapis.util.JsonOperation;

import timber.log.Timber;

public class PushWorker implements ApiClientCallback {

    /**
     * Taken from AppController. When it is null, onResponse skips the registerForPush step that
     * follows saved settings.
     */
    private final AppExecutors mExecutors;
    /**
     * Passed to the Cognito credentials provider and the Pinpoint configuration.
     */
    private Context appContext;

    /**
     * Records the system notification permission as IS_PUSH_ON at construction time.
     * registerForPush later sets the flag to true once a token is obtained.
     */
    public PushWorker(Context ctx){
        mExecutors=AppController.getExecutors();
        appContext=ctx;
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(ctx);
        boolean isPushON = notificationManagerCompat.areNotificationsEnabled();
        LapisStore.getInstance().put("IS_PUSH_ON",isPushON);
    }

    /**
     * Both ids must be non-null. Otherwise only DID_SETUP_PUSH is set to false and
     * AppController.pinpointManager keeps whatever value it had. Each successful call replaces the
     * shared static manager with a new one in region US_EAST_1 on the GCM channel.
     */
    public void InitPinpointManager(){
        String amazonPoolID=LapisStore.getInstance().getString("AMAZON_POOL_ID");
        String amazonAppID=LapisStore.getInstance().getString("AWS_PINPOINT_APP_ID");
        Timber.v("poolId : %s",amazonPoolID);
        Timber.v("appID : %s",amazonAppID);
        if(amazonPoolID != null && amazonAppID != null){

            CognitoCachingCredentialsProvider credentialsProvider =  new CognitoCachingCredentialsProvider(
                    appContext,
                    amazonPoolID,
                    Regions.US_EAST_1);

            PinpointConfiguration config = new PinpointConfiguration(
                    appContext,
                    amazonAppID,
                    Regions.US_EAST_1,
                    ChannelType.GCM,
                    credentialsProvider);
            // Notifications are also shown while the app is in the foreground.
            config.withPostNotificationsInForeground(true);
            AppController.pinpointManager = new PinpointManager(config);
            LapisStore.getInstance().put("DID_SETUP_PUSH",true);
        }else{
            LapisStore.getInstance().put("DID_SETUP_PUSH",false);

        }

    }

    /**
     * Reads AppController.pinpointManager directly, so InitPinpointManager must already have
     * assigned it when AppConfig.isPushON() is true. The outcome of the Lapis registration comes
     * back through onResponse.
     */
    public void checkPushStatus(){
        boolean isPushON = AppConfig.isPushON();
        if(isPushON){
            AppController.pinpointManager.getTargetingClient().updateEndpointProfile();
            // The listener runs later, when the Firebase token task succeeds, and registers the
            // same token with Pinpoint and then with the Lapis API.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
                AppController.pinpointManager.getNotificationClient().registerDeviceToken(instanceIdResult.getToken());
                LapisApi.RegisterUserForPush(this,instanceIdResult.getToken(),false);
            });
        }
    }

    /**
     * The reply arrives in onResponse, and registerForPush is started from there.
     */
    public void setupPush(){
        LapisApi.GetPushSettings(this,false);
    }

    /**
     * Builds the manager first and continues only when AppController.isPushSetup() reports setup.
     * Pinpoint attributes are lists of strings, so each value is wrapped in a one-element list.
     */
    public void registerForPush(){
        InitPinpointManager();
        if(AppController.isPushSetup() ){
            try{
                List<String> loggedIn = new ArrayList<>();
                loggedIn.add("1");
                TargetingClient targetingClient = AppController.pinpointManager.getTargetingClient();
                targetingClient.addAttribute("UserIsLogged",loggedIn);

                List<String> tenant=new ArrayList<>();
                tenant.add(LapisStore.getInstance().getString("Tenant_Key"));

                targetingClient.addAttribute("UserTenantDomain" ,tenant);


                // The attributes are pushed to the endpoint before the token is registered.
                targetingClient.updateEndpointProfile();
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
                    AppController.pinpointManager.getNotificationClient().registerDeviceToken(instanceIdResult.getToken());
                    LapisApi.RegisterUserForPush(this,instanceIdResult.getToken(),false);
                    // The token goes to the user store while IS_PUSH_ON goes to the default store.
                    // Both are written only after the token task succeeds.
                    LapisStore.getInstance().put("PUSH_TOKEN",instanceIdResult.getToken(),LapisStore.USER_STORE);
                    LapisStore.getInstance().put("IS_PUSH_ON",true);
                });

            }catch(Exception e){
                Timber.v("Exception in setup register push: %s",e.getMessage());
            }
        }

    }

    @Override
    public void onResponse(String requestName, int actionStatus, String response) {
        // Maps the request name to a group: RegisterDeviceToken is 0, DeleteToken 1,
        // DeleteEndpoint 2, PushSettings 3. Unknown names stay -1 and match no case, and a null
        // name throws NullPointerException in the String switch.
        int requestGroup=-1;
        switch (requestName){
            case "RegisterDeviceToken":
                requestGroup=0;
                break;
            case "DeleteToken":
                requestGroup=1;
                break;
            case "DeleteEndpoint":
                requestGroup=2;
                break;
            case "PushSettings":
                requestGroup=3;
                break;
        }
        switch (requestGroup){
            case 0:
                // Statuses other than the three listed leave DID_REGISTER_TOKEN unchanged.
                switch (actionStatus){
                    case API_CALL.SERVER_ERROR:
                    case API_CALL.NO_DATA:
                        LapisStore.getInstance().put("DID_REGISTER_TOKEN",false);
                        break;
                    case API_CALL.SUCCESS:
                        LapisStore.getInstance().put("DID_REGISTER_TOKEN",true);
                    break;
                }
                break;
            case 1:
            case 2:
            case 3:

                // All three groups parse a SUCCESS body as PushSettings. A null parse result, or
                // any status other than SUCCESS, marks DID_SETUP_PUSH false.
                switch (actionStatus){
                    case API_CALL.SERVER_ERROR:
                    case API_CALL.NO_DATA:
                        LapisStore.getInstance().put("DID_SETUP_PUSH",false);
                    break;

                    case API_CALL.SUCCESS:
                        PushSettings settings=JsonOperation.deserialize(response,PushSettings.class);
                        if(settings != null){
                            settings.saveSettings();
                            // registerForPush is moved onto the networkIO executor rather than
                            // running on the callback's thread.
                            if(mExecutors != null)
                                mExecutors.networkIO().execute(this::registerForPush);
                        }else{
                            LapisStore.getInstance().put("DID_SETUP_PUSH",false);
                        }
                        break;

                    default:
                        LapisStore.getInstance().put("DID_SETUP_PUSH",false);
                        break;
                }

        }
    }

    @Override
    public void onErrorResponse(String error) {
        // A transport error clears both flags, whichever request it belonged to.
        LapisStore.getInstance().put("DID_REGISTER_TOKEN",false);
        LapisStore.getInstance().put("DID_SETUP_PUSH",false);
    }
}
