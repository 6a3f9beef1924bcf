// Stand-in for the notification client of the AWS Android SDK's Pinpoint (not served): registers the
// device's push token as the address of the app's endpoint.
package com.amazonaws.mobileconnectors.pinpoint.targeting;

public class NotificationClient {
    private final TargetingClient mTargetingClient;

    public NotificationClient(TargetingClient targetingClient) {
        mTargetingClient = targetingClient;
    }

    /** A new token is stored and the endpoint updated, as the service is told of it. */
    public void registerDeviceToken(String token) {
        if (token != null && !token.equals(mTargetingClient.currentEndpoint().address)) {
            mTargetingClient.setAddress(token);
            mTargetingClient.updateEndpointProfile();
        }
    }
}
