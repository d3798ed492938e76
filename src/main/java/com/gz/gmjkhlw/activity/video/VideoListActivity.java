/*
 * Lists the videos of one course, chosen by the "id" intent extra, and plays them inline in a
 * RecyclerView. initView reads the id and sets up the adapter, an end-of-playback listener and a
 * recycler listener. onResume calls getData, which posts the id and uid and gives the result to
 * the adapter. With the list it passes a flag that is true only when the server returned no info
 * message. When a recycled row holds the player that NiceVideoPlayerManager reports as current,
 * that player is released.
 */
package com.gz.gmjkhlw.activity.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.CompatHomeKeyActivity;
import com.gz.gmjkhlw.adapter.VideoAdapter;
import com.gz.gmjkhlw.adapter.VideoViewHolder;
import com.gz.gmjkhlw.bean.UserBean;
import com.gz.gmjkhlw.bean.VideoBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.JsonHelper;
import com.gz.gmjkhlw.utils.MapUtils;
import com.gz.gmjkhlw.utils.MyVideoPlayerController;
import com.lzy.okgo.OkGo;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 视频列表
 */

public class VideoListActivity extends CompatHomeKeyActivity {
    @BindView(R.id.base_title_bg)
    LinearLayout baseTitleBg;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private VideoAdapter adapter;

    /**
     * Set once in initView from the launching intent and sent with every request.
     */
    private String id;

    /**
     * Starts as an empty list and is only replaced by a non-null result, so setList never receives
     * null from this class.
     */
    private List<VideoBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        baseTvTitle.setText("视频列表");
        baseTitleBg.setVisibility(View.VISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        adapter = new VideoAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // The listener reaches each row through VideoAdapter.onBindViewHolder; here it only logs
        // when a controller reports that playback is over.
        adapter.setListener(new MyVideoPlayerController.OnOverListener() {
            @Override
            public void onOver() {
                LogUtils.i("json === Over");
            }
        });
        mRecyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // The cast holds because VideoAdapter only creates VideoViewHolder instances.
                NiceVideoPlayer niceVideoPlayer = ((VideoViewHolder) holder).mVideoPlayer;
                // Only the current player is released, so recycling rows whose players are idle
                // leaves a video playing in another row untouched.
                if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });
    }

    /**
     * Reads the cached user JSON from the "user" SharedPreferences file. If it is missing or
     * empty, a new default UserBean is returned instead of a parsed one.
     */
    public UserBean getUserBean() {
        SPUtils sp = SPUtils.getInstance("user");
        if (StringUtils.isEmpty(sp.getString("json"))) {
            return new UserBean();
        }
        return JsonHelper.parseObject(sp.getString("json"), UserBean.class);
    }

    private void getData() {
        Map<String, String> map = new TreeMap<>();
        // The TreeMap orders the keys, so getjson receives "id" before "uid" on every call.
        map.put("id", id);
        map.put("uid", getUserBean().getUid());
        String params = MapUtils.getjson(map);
        LogUtils.i("http://www.app-host.example/index.php?s=/Mobile/YearsQuestion/videoList/json/" + params + "-------");
        OkGo.<List<VideoBean>>post("http://www.app-host.example/index.php?s=/Mobile/YearsQuestion/videoList")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<List<VideoBean>>(this, true, new TypeReference<List<VideoBean>>() {
                }) {
                    @Override
                    public void success(List<VideoBean> result, String info) {
                        // A non-empty server message is toasted from a newly started thread.
                        if (!StringUtils.isEmpty(info)) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(info);
                                }
                            }).start();
                        }
                        // A null result keeps the previous list, so the rows shown before stay in
                        // place.
                        if (result != null) {
                            listData = result;
                        }

                        // The second argument is true only when info is empty. For example, info
                        // "" gives true and any message gives false. VideoAdapter uses this flag
                        // when it builds player controllers for new rows.
                        adapter.setList(listData, StringUtils.isEmpty(info));
                    }

                    @Override
                    public void error(String info) {
                        // Errors only toast; the list and the flag from the last success stay as
                        // they were.
                        ToastUtils.showShort(info);
                    }
                });
    }

    @OnClick(R.id.base_iv_back)
    public void onViewClicked() {
        finish();
    }
}
