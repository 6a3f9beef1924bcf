// Stand-in for com.google.android.exoplayer2.ui.PlayerView of ExoPlayer 2.9/2.10 (not served): a view with
// the shutter that covers the video area; the stand-in player draws no video over it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {
    private final View mShutter;
    private SimpleExoPlayer mPlayer;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShutter = new View(context);
        addView(mShutter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setShutterBackgroundColor(int color) {
        mShutter.setBackgroundColor(color);
    }

    public void setPlayer(SimpleExoPlayer player) {
        mPlayer = player;
    }
}
