package senkron.net.lapis.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps isConnected current from the CONNECTIVITY_CHANGE broadcast. LapisApi sends no request
 * while it is false, so it starts true and is checked as soon as the receiver is built.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Written by the receiver and read by the threads that send requests; volatile makes each
     * write visible to them without locking.
     */
    public static volatile boolean isConnected = true;

    public NetworkChangeReceiver(Context context) {
        // A static is written, so building another receiver also refreshes the value for everyone.
        isConnected = checkConnection(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        isConnected = checkConnection(context);
    }

    private static boolean checkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without the service nothing can be known, so calls are let through.
        if (cm == null)
            return true;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one still connecting, counts as offline.
        return info != null && info.isConnected();
    }
}
