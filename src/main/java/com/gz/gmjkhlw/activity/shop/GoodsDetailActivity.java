/*
 * Loads one item's details using the id and type extras, then shows its name as the title, its
 * price and its HTML content, and lets a logged-in user order it. getData posts the id and type
 * and stores the parsed GoodsBean in gb. It then fills the price text and calls loadWeb, and gb
 * stays null until that succeeds. A successful order opens PayActivity with the returned order
 * number and the item price.
 */
package com.gz.gmjkhlw.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.bean.GoodsBean;
import com.gz.gmjkhlw.bean.OrderBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.MapUtils;
import com.lzy.okgo.OkGo;

import java.util.Map;
import java.util.TreeMap;

public class GoodsDetailActivity extends BaseActivity {

    @BindView(R.id.goodsdetail_web)
    WebView goodsdetailWeb;

    @BindView(R.id.goodsdetail_tv_price)
    TextView goodsdetailTvPrice;

    /**
     * Null until the detail request succeeds; loadWeb and creatOrder both dereference it.
     */
    private GoodsBean gb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goodsdetail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        getData();
    }


    @OnClick(R.id.goodsdetail_bt_buy)
    public void onViewClicked() {

        // Tapping buy before the detail has loaded, or when checkUser returns false, does nothing.
        if (checkUser(true) && gb != null){
            creatOrder();
        }

    }


    private void getData() {

        String id = getIntent().getStringExtra("id");
        String type = getIntent().getStringExtra("type");

        Map<String, String> map = new TreeMap<>();
        // A TreeMap iterates keys in sorted order, here id then type.
        map.put("id", id);
        map.put("type", type);

        String params = MapUtils.getjson(map);

        LogUtils.i("http://www.api-host.example/index.php?s=/Mobile/YearsQuestion/goodsDetail" + "/json/" + params + "-------");
        OkGo.<GoodsBean>post("http://www.api-host.example/index.php?s=/Mobile/YearsQuestion/goodsDetail")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<GoodsBean>(this, true, GoodsBean.class) {

                    @Override
                    public void success(GoodsBean result, String info) {
                        gb = result;
                        setT(gb.getName());

                        goodsdetailTvPrice.setText("￥"+gb.getPrice());

                        loadWeb();

                    }

                    @Override
                    public void error(String info) {
                        showToast(info);
                    }
                });

    }


    private void loadWeb() {

        WebSettings webSettings = goodsdetailWeb.getSettings();

        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //阅读模式自适应屏幕
        webSettings.setUseWideViewPort(true);
        // Text is drawn at 300% of its normal size.
        webSettings.setTextZoom(300);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        // The UTF-8 charset is declared inside the MIME type rather than through the encoding
        // argument.
        goodsdetailWeb.loadData(gb.getContent(),"text/html; charset=UTF-8", null);//这种写法可以正确解码
        goodsdetailWeb.requestFocus();

    }

    private void creatOrder() {

        // Sorted keys give the order id, price, type, uid.
        Map<String, String> map = new TreeMap<>();
        map.put("id", gb.getId());
        map.put("type", gb.getType());
        map.put("uid", getUserBean().getUid());
        // The price sent is the one from the loaded detail, and the same value is passed on to
        // PayActivity.
        map.put("price", gb.getPrice());

        String params = MapUtils.getjson(map);

        LogUtils.i("http://www.api-host.example/index.php?s=/Mobile/YearsQuestion/addOrder" + "/json/" + params + "-------");
        OkGo.<OrderBean>post("http://www.api-host.example/index.php?s=/Mobile/YearsQuestion/addOrder")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<OrderBean>(this, true, OrderBean.class) {

                    @Override
                    public void success(OrderBean result, String info) {

                        Intent i = new Intent(GoodsDetailActivity.this, PayActivity.class);
                        // The extra keys "num" and "price" are the ones PayActivity reads in
                        // onCreate.
                        i.putExtra("num", result.getOrder_number());
                        i.putExtra("price", gb.getPrice());
                        startActivity(i);

                    }

                    @Override
                    public void error(String info) {
                        showToast(info);
                    }
                });

    }

}
