// Stand-in for com.google.firebase.iid.FirebaseInstanceId of the Firebase SDK (not served): makes one push
// token per installation on this device, keeps it in the app's SharedPreferences and hands it out.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId sInstance;
    private final SharedPreferences mPrefs;

    private FirebaseInstanceId(Context context) {
        mPrefs = context.getSharedPreferences("firebase.instanceid", Context.MODE_PRIVATE);
    }

    /** The instance of the default FirebaseApp, which must be initialized. */
    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
        }
        return sInstance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        String token;
        synchronized (this) {
            token = mPrefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                mPrefs.edit().putString("token", token).apply();
            }
        }
        return Task.completed(new InstanceIdResult(token));
    }
}
