// Stand-in for com.xiao.nicevideoplayer.NiceVideoPlayerManager (not served): keeps the one player that
// plays; releases it, pauses it while the screen is left (suspend) and plays it on again (resume).
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager sInstance;
    NiceVideoPlayer current;
    boolean suspended;

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return current;
    }

    /** Makes p the playing one; the one before is released. */
    public void setCurrentNiceVideoPlayer(NiceVideoPlayer p) {
        if (current != p) {
            releaseNiceVideoPlayer();
            current = p;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (current != null) {
            current.release();
        }
    }

    public void suspendNiceVideoPlayer() {
        if (current != null && current.isPlaying()) {
            current.pause();
            suspended = true;
        }
    }

    public void resumeNiceVideoPlayer() {
        if (current != null && suspended) {
            suspended = false;
            current.start();
        }
    }
}
