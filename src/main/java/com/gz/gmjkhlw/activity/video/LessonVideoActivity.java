/*
 * Shows the list of course video groups for the logged-in user and opens one group's videos when a
 * row is tapped. On every resume, getData posts the user's uid as JSON to the server. On success
 * it replaces listData and gives the same list to the adapter. The row-click handler indexes that
 * listData, so a tap always reads the list stored by the last successful request.
 */
package com.gz.gmjkhlw.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.adapter.LessonVideoAdapter;
import com.gz.gmjkhlw.bean.LessonVideoBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.MapUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 课程视频
 */

public class LessonVideoActivity extends BaseActivity {
    @BindView(R.id.lesson_lv)
    ListView lessonLv;

    private LessonVideoAdapter adapter;

    private List<LessonVideoBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lessonvideo);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched here rather than in onCreate, so it reloads on first show and again
        // each time the user returns, for example from VideoListActivity.
        getData();
    }

    private void initView() {
        setT("课程视频");
        adapter = new LessonVideoAdapter(this);
        lessonLv.setAdapter(adapter);
        // Row positions line up with listData because the adapter receives that same list object
        // in success().
        lessonLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(LessonVideoActivity.this, VideoListActivity.class);
                // VideoListActivity reads this value with getStringExtra("id") and sends it back
                // to the server with its own request.
                i.putExtra("id", listData.get(position).getId());
                startActivity(i);
            }
        });
    }

    private void getData() {
        // The TreeMap hands its keys to MapUtils.getjson in sorted order; with only "uid" present,
        // order does not matter yet.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", getUserBean().getUid());
        String params = MapUtils.getjson(map);
        // Logs the request address with the JSON appended, for debugging only; the real request
        // below sends the JSON as a "json" form parameter.
        LogUtils.i("http://www.app-host.example/index.php?s=/Mobile/YearsQuestion/curriculumVideo/json/" + params + "-------");
        OkGo.<List<LessonVideoBean>>post("http://www.app-host.example/index.php?s=/Mobile/YearsQuestion/curriculumVideo")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<List<LessonVideoBean>>(this, true, new TypeReference<List<LessonVideoBean>>() {
                }) {
                    @Override
                    public void success(List<LessonVideoBean> result, String info) {
                        // A non-empty info message from the server is shown as a toast even on
                        // success; an empty one is skipped.
                        if (!StringUtils.isEmpty(info)) {
                            showToast(info);
                        }
                        // listData is reassigned before setList so the click handler and the
                        // adapter share the new list.
                        listData = result;
                        adapter.setList(listData);
                    }

                    @Override
                    public void error(String info) {
                        // Failures only show the message; listData and the adapter keep the
                        // previous list.
                        showToast(info);
                    }
                });
    }
}
