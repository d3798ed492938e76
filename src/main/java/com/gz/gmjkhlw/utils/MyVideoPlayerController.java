/*
 * A controller laid over NiceVideoPlayer. Its preview limit is checked on two paths, each progress
 * update the player sends and each start-button press, and both go through previewOver. The limit
 * therefore depends only on the player's current position, and isBuy is fixed when the controller
 * is built.
 */
package com.gz.gmjkhlw.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gz.gmjkhlw.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * 视频控制器：标题、封面、时长、播放/暂停。未购买时只能试看前 PREVIEW_TIME 毫秒，到时暂停并通知 OnOverListener。
 */
public class MyVideoPlayerController extends NiceVideoPlayerController implements View.OnClickListener {
    /**
     * Milliseconds, compared with getCurrentPosition: 30 * 1000 = 30000, thirty seconds.
     */
    public static final long PREVIEW_TIME = 30 * 1000;

    private final boolean isBuy;
    private ImageView mImage;
    private TextView mTitle;
    private TextView mLength;
    private TextView mStart;
    private OnOverListener onOverListener;

    public MyVideoPlayerController(Context context, boolean isBuy) {
        super(context);
        this.isBuy = isBuy;
        // Inflates the layout into this view (attach true) before the findViewById calls below,
        // which need the children to be there.
        LayoutInflater.from(context).inflate(R.layout.video_controller, this, true);
        mImage = findViewById(R.id.video_image);
        mTitle = findViewById(R.id.video_title);
        mLength = findViewById(R.id.video_length);
        mStart = findViewById(R.id.video_start);
        mStart.setOnClickListener(this);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLength(String length) {
        mLength.setText(length);
    }

    public ImageView imageView() {
        return mImage;
    }

    public void setOnOverListener(OnOverListener listener) {
        onOverListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A press while playing pauses. Otherwise playback starts only if the preview has not run
        // out, so an unbought video at 30000 ms or beyond stays paused and calls the listener
        // again.
        if (mNiceVideoPlayer.isPlaying()) {
            mNiceVideoPlayer.pause();
        } else if (!previewOver()) {
            mNiceVideoPlayer.start();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        boolean on = playState == NiceVideoPlayer.STATE_PREPARING || playState == NiceVideoPlayer.STATE_PLAYING;
        // Preparing counts as playing, so the button reads 暂停 at once; an error shows 播放失败, and
        // any other state shows 播放.
        mStart.setText(on ? "暂停" : playState == NiceVideoPlayer.STATE_ERROR ? "播放失败" : "播放");
        // The cover shows only while idle or after an error, and is hidden in every other state.
        mImage.setVisibility(playState == NiceVideoPlayer.STATE_IDLE || playState == NiceVideoPlayer.STATE_ERROR ? VISIBLE : GONE);
    }

    @Override
    protected void updateProgress() {
        // Runs on each progress tick; the result is not needed because previewOver already pauses
        // the player itself.
        previewOver();
    }

    /**
     * 未购买且试看时间已到：暂停并通知。
     */
    private boolean previewOver() {
        if (isBuy || mNiceVideoPlayer.getCurrentPosition() < PREVIEW_TIME) {
            return false;
        }
        mNiceVideoPlayer.pause();
        if (onOverListener != null) {
            onOverListener.onOver();
        }
        return true;
    }

    public interface OnOverListener {
        void onOver();
    }
}
