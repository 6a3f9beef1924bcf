// Stand-in for com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration of the AWS Android SDK (not served).
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.pinpoint.model.ChannelType;

/** Which Pinpoint app, region and push channel a PinpointManager works for. */
public class PinpointConfiguration {
    final Context context;
    final String appId;
    final Regions region;
    final ChannelType channelType;
    final CognitoCachingCredentialsProvider credentialsProvider;
    boolean postNotificationsInForeground;

    public PinpointConfiguration(Context context, String appId, Regions region, ChannelType channelType,
            CognitoCachingCredentialsProvider credentialsProvider) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.region = region;
        this.channelType = channelType;
        this.credentialsProvider = credentialsProvider;
    }

    public PinpointConfiguration withPostNotificationsInForeground(boolean post) {
        postNotificationsInForeground = post;
        return this;
    }
}
