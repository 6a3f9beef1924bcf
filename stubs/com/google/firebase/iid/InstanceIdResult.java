// Stand-in for com.google.firebase.iid.InstanceIdResult of the Firebase SDK (not served).
package com.google.firebase.iid;

/** The installation's push token. */
public class InstanceIdResult {
    private final String mToken;

    InstanceIdResult(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
