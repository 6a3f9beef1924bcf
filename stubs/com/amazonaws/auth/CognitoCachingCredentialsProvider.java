// Stand-in for com.amazonaws.auth.CognitoCachingCredentialsProvider of the AWS Android SDK (not served):
// names the identity pool the app signs in to; this stand-in signs in to nothing.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

public class CognitoCachingCredentialsProvider {
    private final Context mContext;
    private final String mIdentityPoolId;
    private final Regions mRegion;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        mContext = context;
        mIdentityPoolId = identityPoolId;
        mRegion = region;
    }
}
