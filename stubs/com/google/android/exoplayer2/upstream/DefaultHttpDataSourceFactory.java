// Stand-in for com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory of ExoPlayer 2.9/2.10
// (not served; later versions dropped it): media over HTTP with the app's user agent.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String mUserAgent;
    private final DefaultBandwidthMeter mListener;

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener) {
        mUserAgent = userAgent;
        mListener = listener;
    }
}
