// Stand-in for com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient of the AWS Android SDK
// (not served): edits the app's endpoint; updateEndpointProfile stores it where the service's copy would be.
package com.amazonaws.mobileconnectors.pinpoint.targeting;

import android.content.SharedPreferences;

import com.amazonaws.services.pinpoint.model.ChannelType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TargetingClient {
    private static final String ENDPOINT_ID = "UniqueId";
    private static final String ATTRIBUTES = "EndpointAttributes";
    private static final String TOKEN = "DeviceToken";
    private static final String UPDATED_PROFILE = "UpdatedEndpointProfile";

    private final SharedPreferences mPrefs;
    private final EndpointProfile mEndpoint;

    public TargetingClient(SharedPreferences prefs, ChannelType channelType) {
        mPrefs = prefs;
        // One endpoint id per installation, kept across restarts.
        String endpointId = prefs.getString(ENDPOINT_ID, null);
        if (endpointId == null) {
            endpointId = UUID.randomUUID().toString();
            prefs.edit().putString(ENDPOINT_ID, endpointId).apply();
        }
        mEndpoint = new EndpointProfile(endpointId, channelType.name());
        mEndpoint.address = prefs.getString(TOKEN, null);
        Map<String, List<String>> saved = new Gson().fromJson(prefs.getString(ATTRIBUTES, "{}"),
                new TypeToken<Map<String, List<String>>>() { }.getType());
        mEndpoint.attributes.putAll(saved);
    }

    public EndpointProfile currentEndpoint() {
        return mEndpoint;
    }

    public void addAttribute(String name, List<String> values) {
        synchronized (mEndpoint) {
            mEndpoint.attributes.put(name, new ArrayList<>(values));
            mPrefs.edit().putString(ATTRIBUTES, new Gson().toJson(mEndpoint.attributes)).apply();
        }
    }

    void setAddress(String token) {
        synchronized (mEndpoint) {
            mEndpoint.address = token;
            mPrefs.edit().putString(TOKEN, token).apply();
        }
    }

    /** Sends the endpoint (id, channel, token, attributes) to the service: here, its stored copy. */
    public void updateEndpointProfile() {
        synchronized (mEndpoint) {
            mPrefs.edit().putString(UPDATED_PROFILE, new Gson().toJson(mEndpoint)).apply();
        }
    }
}
