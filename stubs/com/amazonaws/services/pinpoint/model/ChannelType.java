// Stand-in for com.amazonaws.services.pinpoint.model.ChannelType of the AWS Android SDK (not served):
// the push channel of an endpoint; GCM is the Firebase (FCM) channel the app uses.
package com.amazonaws.services.pinpoint.model;

public enum ChannelType {
    GCM
}
