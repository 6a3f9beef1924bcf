// Stand-in for com.google.android.exoplayer2.upstream.DataSource of ExoPlayer 2.9/2.10 (not served).
package com.google.android.exoplayer2.upstream;

/** Where media bytes come from. */
public interface DataSource {

    interface Factory {
    }
}
