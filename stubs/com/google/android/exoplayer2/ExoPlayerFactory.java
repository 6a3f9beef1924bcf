// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory of ExoPlayer 2.9/2.10 (not served; later
// versions dropped this API).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory,
            DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        // Ignores its arguments; ExoPlayer builds the player from them.
        return new SimpleExoPlayer();
    }
}
