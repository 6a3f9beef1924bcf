// Stand-in for com.google.android.exoplayer2.source.MediaSource of ExoPlayer 2.9/2.10 (not served).
package com.google.android.exoplayer2.source;

/** What a player plays. */
public interface MediaSource {}
