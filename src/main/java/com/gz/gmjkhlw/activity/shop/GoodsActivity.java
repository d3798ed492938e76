/*
 * Shows the price list. On creation it binds the layout, sets the title and an empty adapter, then
 * posts an empty JSON parameter map to the goods list endpoint. The parsed reply becomes listData
 * and goes to the adapter. Tapping a row reads that same list by position and opens
 * GoodsDetailActivity with the row's id and type as string extras.
 */
package com.gz.gmjkhlw.activity.shop;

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
import com.gz.gmjkhlw.adapter.GoodsAdapter;
import com.gz.gmjkhlw.bean.GoodsBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.MapUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GoodsActivity extends BaseActivity {

    @BindView(R.id.goods_lv)
    ListView goodsLv;
    private GoodsAdapter adapter;

    /**
     * Empty until the list response arrives; clicks index it by position, so it must stay the same
     * list the adapter shows.
     */
    private List<GoodsBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods);
        ButterKnife.bind(this);
        // Layout and view bindings are set before the superclass onCreate runs, so the bound
        // fields are already filled when it executes.
        super.onCreate(savedInstanceState);

        initView();
        getData();
    }

    private void initView() {
        setT("收费标准");

        adapter = new GoodsAdapter(this);
        goodsLv.setAdapter(adapter);

        goodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(GoodsActivity.this, GoodsDetailActivity.class);
                i.putExtra("id", listData.get(position).getId());
                i.putExtra("type", listData.get(position).getType());
                startActivity(i);

            }
        });
    }

    private void getData() {

        Map<String, String> map = new TreeMap<>();
        String params = MapUtils.getjson(map);

        LogUtils.i("http://www.api-host.example/index.php?s=/Mobile/YearsQuestion/goodsList" + "/json/" + params + "-------");
        OkGo.<List<GoodsBean>>post("http://www.api-host.example/index.php?s=/Mobile/YearsQuestion/goodsList")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<List<GoodsBean>>(this, true, new TypeReference<List<GoodsBean>>() {
                }) {

                    @Override
                    public void success(List<GoodsBean> result, String info) {
                        // The field is replaced by the result itself, not copied, so the adapter
                        // and the click handler share one list.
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
