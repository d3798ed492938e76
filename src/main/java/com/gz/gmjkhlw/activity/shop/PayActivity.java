/*
 * Confirms payment for an order whose number and price arrive as the "num" and "price" extras,
 * offering WeChat Pay and Alipay. The WeChat button converts the price to an integer fee and hands
 * it to WechatPayUtils, with a notify URL built from the order number. WechatPayUtils reports back
 * through handler, and any message there ends the screen. The Alipay button first fetches an order
 * string from the server. It runs the blocking PayTask on a new thread and posts the result to
 * mHandler, which shows a success or failure toast on the main thread.
 */
package com.gz.gmjkhlw.activity.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.gz.gmjkhlw.GlobalConstants;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.bean.OrderBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.MapUtils;
import com.gz.gmjkhlw.utils.alipay.PayResult;
import com.gz.gmjkhlw.utils.wechatpay.WechatPayUtils;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Map;
import java.util.TreeMap;

public class PayActivity extends BaseActivity {

    @BindView(R.id.pay_tv_price)
    TextView payTvPrice;

    private String orderNum;
    private String price;

    /**
     * notifyURLWX gets the order number appended when a WeChat payment starts.
     */
    private String notifyURLWX = "http://www.api-host.example/Mobile/YearsQuestion/weiChatPay/order_number/";
    private String notifyURLALI = "http://www.api-host.example/Mobile/YearsQuestion/aliPay/order_number/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        setT("确认支付");

        orderNum = getIntent().getStringExtra("num");
        price = getIntent().getStringExtra("price");

        payTvPrice.setText("￥" + price);
    }

    /**
     * Logs msg.what, with cases for values matching BaseResp error codes and 800; every message,
     * listed or not, ends in finish(), and returning false lets Handler.handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtils.i(msg.what + "--------");

            switch (msg.what) {
                case BaseResp.ErrCode.ERR_OK:
                    LogUtils.i("wx-------success");
                    break;
                case 800:
                    LogUtils.i("wx-------fail order");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    LogUtils.i("wx-------fail");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    LogUtils.i("wx-------cancel");
                    break;
            }

            finish();
            return false;
        }
    });

    @OnClick({R.id.pay_bt_wx, R.id.pay_bt_ali})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sets the shared WX_PAY flag to 1 before computing the fee and starting the WeChat
            // payment.
            case R.id.pay_bt_wx:
                //微信

                GlobalConstants.WX_PAY = 1;

                // The price string is multiplied by 100 and rounded to an int, e.g. "12.5" gives
                // 1250 and "0.1" gives 10 although 0.1*100 is 10.000000000000002; a null or
                // non-numeric price makes Double.valueOf throw.
                int fee = (int) Math.round(Double.valueOf(price) * 100);

                WechatPayUtils.getInstance(PayActivity.this, fee + "", notifyURLWX + orderNum, "gmjkhlw", handler, orderNum).doPay();
                break;
            case R.id.pay_bt_ali:
                //支付宝
                getAliPay();
                break;
        }
    }


    /**
     * Value of msg.what that tags Alipay result messages sent from the payment thread.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created on the main thread, so its messages are processed there, which lets the payment
     * thread's result be shown as a toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功");
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    /**
     * Requests the order string for orderNum from the server; the Alipay payment starts only when
     * that succeeds.
     */
    private void getAliPay() {

        Map<String, String> map = new TreeMap<>();
        map.put("order_number", orderNum);

        String params = MapUtils.getjson(map);

        LogUtils.i("http://www.api-host.example/index.php?s=/Mobile/YearsQuestion/getOrderString" + "/json/" + params + "-------");
        OkGo.<OrderBean>post("http://www.api-host.example/index.php?s=/Mobile/YearsQuestion/getOrderString")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<OrderBean>(this, true, OrderBean.class) {

                    @Override
                    public void success(final OrderBean ob, String info) {

                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PayActivity.this);
                                LogUtils.i(ob.getOrderString());
                                // payV2 blocks until the payment finishes, which is why it runs on
                                // a separate thread.
                                Map<String, String> result = alipay.payV2(ob.getOrderString(), true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // The result goes back through mHandler because this worker thread
                                // must not touch the UI.
                                mHandler.sendMessage(msg);
                            }
                        };

                        new Thread(payRunnable).start();

                    }

                    @Override
                    public void error(String info) {
                        showToast(info);
                    }
                });

    }
}
