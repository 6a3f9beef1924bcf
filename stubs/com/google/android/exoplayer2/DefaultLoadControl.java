// Stand-in for com.google.android.exoplayer2.DefaultLoadControl of ExoPlayer 2.9/2.10 (not served): the
// default buffering policy, which the stand-in player, loading nothing, does not need.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
