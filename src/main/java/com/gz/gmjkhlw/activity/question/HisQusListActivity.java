/*
 * Shows the user's list of past-year question sets and opens one in HisQusActivity when tapped. On
 * create it builds the list adapter, then posts the user's uid and, on success, replaces listData
 * and hands it to the adapter. The tap handler reads the same listData, so a row's position picks
 * the matching set and its id is passed on as the "id" extra.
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
import com.gz.gmjkhlw.adapter.HisQusAdapter;
import com.gz.gmjkhlw.bean.QusBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.MapUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HisQusListActivity extends BaseActivity {
    @BindView(R.id.hisqus_lv)
    ListView hisqusLv;
    private HisQusAdapter adapter;

    /**
     * Empty until the request returns; taps before then find no rows, since the adapter has not
     * been given any data.
     */
    private List<QusBean> listData=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_his_qus);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        getData();
    }

    private void initView() {
        setT("历年题库");

        adapter=new HisQusAdapter(this);
        hisqusLv.setAdapter(adapter);

        hisqusLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                Intent intent=new Intent(HisQusListActivity.this, HisQusActivity.class);
                intent.putExtra("id",listData.get(position).getId());
                startActivity(intent);
            }
        });
    }

    //获取数据
    private void getData() {
        Map<String,String> map=new TreeMap<>();
        // Only the uid is sent; the server decides which sets belong to this user.
        map.put("uid", getUserBean().getUid());

        String params= MapUtils.getjson(map);

        LogUtils.i("http://www.exam-host.example/index.php?s=/Mobile/YearsQuestion/index/json/"+params+"-------");

        OkGo.<List<QusBean>>post("http://www.exam-host.example/index.php?s=/Mobile/YearsQuestion/index")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<List<QusBean>>(HisQusListActivity.this, true, new TypeReference<List<QusBean>>() {
                }) {
                    @Override
                    public void success(List<QusBean> result, String info) {
                        // A non-empty message from the server is shown even on success.
                        if (!StringUtils.isEmpty(info)){
                            showToast(info);
                        }
                        // Replaced rather than filled, so the click handler and adapter both use
                        // the new list.
                        listData=result;

                        adapter.setList(listData);

                    }

                    @Override
                    public void error(String info) {
                        showToast(info);
                    }
                });
    }
}
