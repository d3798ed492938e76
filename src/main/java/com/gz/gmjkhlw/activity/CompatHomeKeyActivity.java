/*
 * onUserLeaveHint sets the flag, so onStop suspends the shared player only on a Home-key exit;
 * onRestart clears the flag again.
 */
package com.gz.gmjkhlw.activity;

import android.support.v7.app.AppCompatActivity;

import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

/**
 * 按Home键离开时暂停正在播放的视频，回来时继续播放；关闭页面时释放播放器。
 */
public class CompatHomeKeyActivity extends AppCompatActivity {
    private boolean pressedHome;

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        pressedHome = true;
    }

    @Override
    protected void onStop() {
        if (pressedHome) {
            NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        pressedHome = false;
        // Resume runs on every restart, even when the player was never suspended.
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }
}
