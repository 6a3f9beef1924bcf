/*
 * Receiver for API results: HttpManager picks the handler from the result code, and every handler
 * here does nothing unless overridden, except onOffline, which shows an offline dialog.
 */
package senkron.net.lapis.data_layer.http;

import androidx.appcompat.app.AppCompatActivity;

import senkron.net.lapis.application.shared.OfflineFragment;
import senkron.net.lapis.util.ActivityManager;

public interface ApiClientCallback {

    default void onResponse(String apicall, int responseCode, String responseData) {

    }

    default void onErrorResponse(String error) {

    }

    default void onConnectionError() {

    }

    default void onServerError() {

    }

    default void onKillSwitch() {

    }

    default void onFail(String message) {

    }

    /**
     * Casts the activity that ActivityManager reports as current to AppCompatActivity, so that
     * activity must be one or the cast throws; the fragment is retained across configuration
     * changes and shown under the tag offlineFragment.
     */
    default void onOffline(String message) {
        OfflineFragment offlineFragment = OfflineFragment.newInstance(message);
        offlineFragment.setRetainInstance(true);
        offlineFragment.show(((AppCompatActivity) ActivityManager.getInstance().getCurrentActivity()).getSupportFragmentManager(),"offlineFragment");
    }

    default void onSucces(String responseData) {

    }

    default void onNoData() {

    }
}
