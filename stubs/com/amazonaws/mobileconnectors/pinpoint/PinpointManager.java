// Stand-in for com.amazonaws.mobileconnectors.pinpoint.PinpointManager of the AWS Android SDK (not served):
// keeps the app's endpoint (its id, push token and attributes) on the device, in the app's
// SharedPreferences, instead of at the Pinpoint service.
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.SharedPreferences;

import com.amazonaws.mobileconnectors.pinpoint.targeting.NotificationClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;

public class PinpointManager {
    private final TargetingClient mTargetingClient;
    private final NotificationClient mNotificationClient;

    public PinpointManager(PinpointConfiguration config) {
        SharedPreferences prefs = config.context.getSharedPreferences(
                "pinpoint." + config.appId, android.content.Context.MODE_PRIVATE);
        mTargetingClient = new TargetingClient(prefs, config.channelType);
        mNotificationClient = new NotificationClient(mTargetingClient);
    }

    public TargetingClient getTargetingClient() {
        return mTargetingClient;
    }

    public NotificationClient getNotificationClient() {
        return mNotificationClient;
    }
}
