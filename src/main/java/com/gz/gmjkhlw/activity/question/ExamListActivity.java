/*
 * Lists the mock exams for the logged-in user and opens one when tapped. onCreate binds the
 * layout, then initView attaches an empty adapter and the item click handler, then getData posts
 * the user id to the server. The success callback stores the returned exams in listData and gives
 * that same list to the adapter. Taps index into listData, which stays null until that response
 * arrives.
 */
package com.gz.gmjkhlw.activity.question;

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
import com.gz.gmjkhlw.adapter.ExamAdapter;
import com.gz.gmjkhlw.bean.ExamBean;
import com.gz.gmjkhlw.bean.ExamListBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.MapUtils;
import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 模拟考试 选考界面
 */
public class ExamListActivity extends BaseActivity {
    @BindView(R.id.exam_lv)
    ListView examLv;
    private ExamAdapter adapter;
    private List<ExamBean> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and its views bound before super.onCreate and before initView, which
        // uses examLv right away.
        setContentView(R.layout.activity_examlist);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        getData();
    }

    private void initView() {
        setT("模拟考试");
        adapter = new ExamAdapter(this);
        examLv.setAdapter(adapter);
        examLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(ExamListActivity.this, ExamActivity.class);
                // The position indexes listData directly because the adapter was given the same
                // list in success.
                i.putExtra("id", listData.get(position).getId());
                startActivity(i);
            }
        });
    }

    private void getData() {
        // A TreeMap keeps keys in sorted order before MapUtils turns them into the json request
        // parameter; here it holds only uid.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", getUserBean().getUid());
        String params = MapUtils.getjson(map);
        LogUtils.i("http://www.app-host.example/index.php?s=/Mobile/YearsQuestion/exam/json/" + params + "-------");
        // Tagging the request with this activity lets it be cancelled by that tag.
        OkGo.<ExamListBean>post("http://www.app-host.example/index.php?s=/Mobile/YearsQuestion/exam")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<ExamListBean>
                        (this, true, new TypeReference<ExamListBean>() {
                        }) {

                    @Override
                    public void success(ExamListBean result, String info) {
                        // The server message is shown only when non-empty; the exam list is
                        // applied either way.
                        if (!StringUtils.isEmpty(result.getMsg())) {
                            showToast(result.getMsg());
                        }
                        listData = result.getExam();
                        adapter.setList(listData);
                    }

                    @Override
                    public void error(String info) {
                        showToast(info);
                    }
                });
    }
}
