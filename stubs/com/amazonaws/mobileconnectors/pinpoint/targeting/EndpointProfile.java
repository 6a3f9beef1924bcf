// Stand-in for the endpoint profile of the AWS Android SDK's Pinpoint targeting (not served):
// the app's endpoint as the push service knows it.
package com.amazonaws.mobileconnectors.pinpoint.targeting;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EndpointProfile {
    private final String mEndpointId;
    final String channelType;
    String address;
    final Map<String, List<String>> attributes = new TreeMap<>();

    EndpointProfile(String endpointId, String channelType) {
        mEndpointId = endpointId;
        this.channelType = channelType;
    }

    public String getEndpointId() {
        return mEndpointId;
    }
}
