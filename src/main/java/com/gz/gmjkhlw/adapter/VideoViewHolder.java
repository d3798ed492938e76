/*
 * Holds one video row of a RecyclerView: the NiceVideoPlayer found in the item view and the
 * controller drawn over it.
 */
package com.gz.gmjkhlw.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.bean.VideoBean;
import com.gz.gmjkhlw.utils.GlideImgManager;
import com.gz.gmjkhlw.utils.MyVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public NiceVideoPlayer mVideoPlayer;
    private MyVideoPlayerController mController;

    public VideoViewHolder(View itemView) {
        super(itemView);
        mVideoPlayer = itemView.findViewById(R.id.nice_video_player);
    }

    /**
     * Must run before bindData, which writes title, length, cover and listener into mController
     * and would otherwise hit null.
     */
    public void setController(MyVideoPlayerController controller) {
        mController = controller;
        mVideoPlayer.setController(mController);
    }

    public void bindData(VideoBean video, MyVideoPlayerController.OnOverListener listener) {
        mController.setTitle(video.getV_title());
        mController.setLength(video.getTeach_length());
        GlideImgManager.loadImage(itemView.getContext(), video.getVideo_pic(), mController.imageView());
        mController.setOnOverListener(listener);
        // The player gets video_id as its source only after the controller is filled in.
        mVideoPlayer.setUp(video.getVideo_id());
    }
}
