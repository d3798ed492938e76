// Stand-in for com.xiao.nicevideoplayer.NiceVideoPlayer (not served): a view that plays a URL with
// android.media.MediaPlayer on a TextureView, under its controller; one player plays at a time.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 7;

    private int state = STATE_IDLE;
    private String url;
    private MediaPlayer mp;
    private Surface surface;
    private NiceVideoPlayerController controller;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView texture = new TextureView(context);
        texture.setSurfaceTextureListener(this);
        addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setController(NiceVideoPlayerController c) {
        removeView(controller);
        controller = c;
        c.setNiceVideoPlayer(this);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The library's setUp also takes a map of request headers; here only the URL is kept.
     */
    public void setUp(String url) {
        this.url = url;
    }

    /**
     * In the library, start() acts only on an idle player and restart() resumes one, but here
     * start() also resumes a paused or completed player and starts over after an error.
     */
    public void start() {
        if (state == STATE_IDLE || state == STATE_ERROR) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            mp = new MediaPlayer();
            mp.setSurface(surface);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    p.start();
                    // The library passes through STATE_PREPARED before playing, but here the state
                    // goes straight from preparing to playing, so the controller never sees
                    // STATE_PREPARED or a buffering state.
                    setState(STATE_PLAYING);
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    setState(STATE_COMPLETED);
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer p, int what, int extra) {
                    fail();
                    return true;
                }
            });
            try {
                mp.setDataSource(url);
                mp.prepareAsync();
                setState(STATE_PREPARING);
            } catch (Exception e) {
                fail();
            }
        } else if (state == STATE_PAUSED || state == STATE_COMPLETED) {
            mp.start();
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            mp.pause();
            setState(STATE_PAUSED);
        }
    }

    public void release() {
        NiceVideoPlayerManager m = NiceVideoPlayerManager.instance();
        if (m.current == this) {
            m.current = null;
            m.suspended = false;
        }
        if (mp != null) {
            mp.release();
            mp = null;
        }
        setState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isPaused() {
        return state == STATE_PAUSED;
    }

    /** Where playback stands, in ms. */
    public long getCurrentPosition() {
        return state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED ? mp.getCurrentPosition() : 0;
    }

    private void fail() {
        mp.release();
        mp = null;
        setState(STATE_ERROR);
    }

    private void setState(int s) {
        state = s;
        if (controller != null) {
            controller.stateChanged(s);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        if (mp != null) {
            mp.setSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (mp != null) {
            mp.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
