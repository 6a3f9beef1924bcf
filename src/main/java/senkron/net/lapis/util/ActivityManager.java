/*
 * Tracks which Activity is in the foreground through one eagerly created shared instance.
 * setActivityListener must be called with the Application before getCurrentActivity returns
 * anything. Created, started and resumed events store the activity; paused, stopped and destroyed
 * events clear it and hide the progress bar.
 */
package senkron.net.lapis.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import senkron.net.lapis.ui_helper.ProgressBarManager;

public class ActivityManager {

    private static ActivityManager mInstance = new ActivityManager();

    private Activity currentActivity;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return mInstance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    private void clearReference(Activity activity) {
        // Identity check keeps late callbacks from erasing a newer activity: when A opens B, A
        // pauses (cleared), B is created and resumed (stored), then A stops but A differs from B,
        // so B stays.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
            ProgressBarManager.getInstance().hideProgrees();
        }
    }

    public void updateCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public void setActivityListener(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                updateCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                updateCurrentActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                updateCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                clearReference(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                clearReference(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                clearReference(activity);
            }
        });
    }
}
