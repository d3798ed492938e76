/*
 * Lists the user's groups of wrongly answered questions and opens one of them in WrongQusActivity.
 * getData posts the user's uid and, on success, swaps listData for the result and gives it to the
 * list adapter. A tap passes the tapped item's id to the question screen.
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
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.adapter.HisQusAdapter;
import com.gz.gmjkhlw.bean.QusBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.MapUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WrongQusListActivity extends BaseActivity {

    @BindView(R.id.hisqus_lv)
    ListView hisqusLv;
    private HisQusAdapter adapter;
    /**
     * Replaced by the server result; the position of a tapped list row indexes into it.
     */
    private List<QusBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As in WrongQusActivity, the layout is set and the views are bound before super.onCreate
        // runs.
        setContentView(R.layout.activity_his_qus);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        getData();
    }

    private void initView() {
        // Sets the screen title to the fixed text shown.
        setT("我的错题");
        adapter = new HisQusAdapter(this);
        hisqusLv.setAdapter(adapter);
        hisqusLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(WrongQusListActivity.this, WrongQusActivity.class);
                // The item's id goes out as the "id" extra, which WrongQusActivity reads in
                // initView and posts in its wrongList request.
                i.putExtra("id", listData.get(position).getId());
                startActivity(i);
            }
        });
    }

    private void getData() {
        Map<String, String> map = new TreeMap<>();
        // Only the uid is sent, so the server chooses the groups for this user.
        map.put("uid", getUserBean().getUid());
        String params = MapUtils.getjson(map);
        LogUtils.i("http://www.app-host.example/index.php?s=/Mobile/YearsQuestion/wrongIndex" + "/json/" + params + "-------");
        OkGo.<List<QusBean>>post("http://www.app-host.example/index.php?s=/Mobile/YearsQuestion/wrongIndex").tag(this).params("json", params).
                execute(new OkGoCallback<List<QusBean>>(this, true, new TypeReference<List<QusBean>>() {
                }) {
                    @Override
                    public void success(List<QusBean> result, String info) {
                        // The same list object goes to the adapter, so its rows and listData stay
                        // index-aligned for the click handler.
                        listData = result;
                        adapter.setList(listData);
                    }

                    @Override
                    public void error(String info) {
                        showToast(info);
                    }
                });
    }
}
