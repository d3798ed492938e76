// Stand-in for com.xiao.nicevideoplayer.NiceVideoPlayerController (not served): the base of a player's
// controls; told each state of its player, and asked for progress twice a second while it plays.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mNiceVideoPlayer != null && mNiceVideoPlayer.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        mNiceVideoPlayer = player;
    }

    final void stateChanged(int playState) {
        handler.removeCallbacks(tick);
        if (playState == NiceVideoPlayer.STATE_PLAYING) {
            handler.postDelayed(tick, 500);
        }
        onPlayStateChanged(playState);
    }

    protected abstract void onPlayStateChanged(int playState);

    protected abstract void updateProgress();
}
