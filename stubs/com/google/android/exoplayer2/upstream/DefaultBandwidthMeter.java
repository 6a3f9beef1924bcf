// Stand-in for com.google.android.exoplayer2.upstream.DefaultBandwidthMeter of ExoPlayer 2.9/2.10 (not
// served): measures nothing, as the stand-in loads nothing.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
