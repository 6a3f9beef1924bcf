// Stand-in for com.google.android.exoplayer2.trackselection.DefaultTrackSelector of ExoPlayer 2.9/2.10 (not
// served): the default track choice, which the stand-in player, playing nothing, does not need.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
}
