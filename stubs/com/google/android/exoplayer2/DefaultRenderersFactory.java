// Stand-in for com.google.android.exoplayer2.DefaultRenderersFactory of ExoPlayer 2.9/2.10 (not served):
// the stand-in player renders nothing, so this only names the context it would render in.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    private final Context mContext;

    public DefaultRenderersFactory(Context context) {
        mContext = context;
    }
}
