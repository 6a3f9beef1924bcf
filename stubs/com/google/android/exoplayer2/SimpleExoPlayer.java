// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer of ExoPlayer 2.9/2.10 (not served): keeps the
// media source, the play-when-ready state and the position, and plays nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public class SimpleExoPlayer {
    private MediaSource mMediaSource;
    private boolean mPlayWhenReady;
    private int mWindowIndex;
    private long mPositionMs;

    SimpleExoPlayer() {
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        mPlayWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    public void seekTo(int windowIndex, long positionMs) {
        mWindowIndex = windowIndex;
        mPositionMs = positionMs;
    }

    /** With resetPosition the source starts from its beginning, else from the last seekTo. */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        mMediaSource = mediaSource;
        if (resetPosition) {
            seekTo(0, 0);
        }
    }

    /**
     * Only seekTo sets it here; in ExoPlayer, playback advances it.
     */
    public long getCurrentPosition() {
        return mPositionMs;
    }

    public int getCurrentWindowIndex() {
        return mWindowIndex;
    }

    public void release() {
        mMediaSource = null;
        mPlayWhenReady = false;
    }
}
