/*
 * Supplies VideoBean rows to a RecyclerView, building each row's holder with a
 * MyVideoPlayerController created from the current isBuy flag. setList replaces the list and the
 * flag, then refreshes every row. onBindViewHolder passes each video and the shared
 * end-of-playback listener to its holder.
 */
package com.gz.gmjkhlw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.bean.VideoBean;
import com.gz.gmjkhlw.utils.MyVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    private List<VideoBean> mVideoList;
    private Context mContext;

    private MyVideoPlayerController.OnOverListener listener;
    private boolean isBuy = false;

    public VideoAdapter(Context context) {
        mVideoList = new ArrayList<>();
        mContext = context;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_videolist, parent, false);
        VideoViewHolder holder = new VideoViewHolder(itemView);
        // The controller uses isBuy as it is when the holder is created, so holders reused after a
        // later setList keep the earlier flag.
        MyVideoPlayerController controller = new MyVideoPlayerController(mContext, isBuy);
        holder.setController(controller);
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoBean video = mVideoList.get(position);
        holder.bindData(video, listener);
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    public void setList(List<VideoBean> listData, boolean isBuy) {
        // Keeps the caller's list reference rather than a copy; VideoListActivity passes its own
        // listData.
        mVideoList = listData;
        this.isBuy = isBuy;
        notifyDataSetChanged();
    }

    public void setListener(MyVideoPlayerController.OnOverListener listener) {
        // Set this before rows are bound, since bindData receives whatever listener is stored at
        // bind time.
        this.listener = listener;
    }

}
