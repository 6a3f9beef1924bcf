/*
 * Application subclass that runs process startup. Outside the LeakCanary analyzer process it sets
 * up logging, registers a process-lifecycle observer that tracks foreground state, opens
 * LapisStore, and loads or creates the stored device id. It then builds the shared executors,
 * listens for connectivity changes, configures networking, fetches remote config off the main
 * thread, and sets up or checks push for a logged-in user. Static accessors expose the executors,
 * foreground flag and device id, and getRepository wraps the database singleton.
 */
package senkron.net.lapis.app;

import android.content.IntentFilter;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.google.firebase.FirebaseApp;
import com.squareup.leakcanary.LeakCanary;

import senkron.net.lapis.data_layer.DataRepository;
import senkron.net.lapis.data_layer.LapisStore;
import senkron.net.lapis.data_layer.database.LapisDatabase;
import senkron.net.lapis.data_layer.http.workers.PushWorker;
import senkron.net.lapis.data_layer.http.workers.RemoteConfigurator;
import senkron.net.lapis.util.ActivityManager;
import senkron.net.lapis.util.AppExecutors;
import senkron.net.lapis.util.AppLifecycleListner;
import senkron.net.lapis.util.NetworkChangeReceiver;
import senkron.net.lapis.util.logging.TimberLogImplementation;

import timber.log.Timber;

public class AppController extends MultiDexApplication {
    private static AppExecutors mAppExecutors;
    private static boolean isInForeground;
    public static PinpointManager pinpointManager;
    /**
     * The lifecycle annotations bind these methods to ON_START and ON_STOP of the whole process,
     * so isForeground stays false until the first start.
     */
    private static AppLifecycleListner appLifecycleListner = new AppLifecycleListner() {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private void setInForground() {
            Timber.v("waking up");
            isInForeground = true;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private void setInBackground() {
            Timber.v("going to sleep");
            isInForeground = false;
        }
    };

    public static boolean isPushSetup(){
        return LapisStore.getInstance().getBooleanWithDefault("DID_SETUP_PUSH", false);
    }

    public static AppExecutors getExecutors(){
        return mAppExecutors;
    }

    public static boolean isForeground() {
        return isInForeground;
    }


    public boolean isLogin() {
        return LapisStore.getInstance().getBooleanWithDefault("IS_LOGIN", false);
    }

    private static String uniqueID = null;

    /**
     * Returns null until initializeApplication has run, since uniqueID is only assigned there.
     */
    public synchronized static String id() {
        return uniqueID;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The analyzer process returns early, so none of the setup below, including
        // LapisStore.init, runs in it.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            FirebaseApp.initializeApp(getApplicationContext());
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initializeApplication();
    }

    private void initializeApplication() {
        TimberLogImplementation.init();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleListner);
        // LapisStore must be initialised before the device id read below and before
        // AppConfig.configureForNetwork, because both read from it.
        LapisStore.init(getApplicationContext());
        uniqueID = LapisStore.getInstance().getString("DEVICE_ID", LapisStore.APP_STORE);
        // On first launch no id is stored, so ANDROID_ID is read and saved in APP_STORE, and later
        // starts read it back from there.
        if (uniqueID == null) {
            uniqueID = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            LapisStore.getInstance().put("DEVICE_ID", uniqueID, LapisStore.APP_STORE);
        }
        mAppExecutors = new AppExecutors();
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(new NetworkChangeReceiver(this), intentFilter);
        AppConfig.configureForNetwork();
        // RemoteConfig runs on the network executor after configureForNetwork has set the URL and
        // the authenticator.
        mAppExecutors.networkIO().execute(RemoteConfigurator::RemoteConfig);
        ActivityManager.getInstance().setActivityListener(this);
        // Push is handled only for a logged-in user: if DID_SETUP_PUSH is true the Pinpoint
        // manager is initialised and its status checked, otherwise setupPush runs.
        if (isLogin()) {
            PushWorker workerUtil = new PushWorker(this);
            if (isPushSetup()){
                workerUtil.InitPinpointManager();
                workerUtil.checkPushStatus();
            }
            else
                workerUtil.setupPush();
        }
    }



    public LapisDatabase getDatabase() {
        return LapisDatabase.getInstance(this);
    }

    public DataRepository getRepository() {
        return DataRepository.getInstance(getDatabase());
    }

}
