/*
 * Robolectric tests of the shop and payment flow against a StubServer: the goods list and detail,
 * the buy button for a guest and for a member, and the Alipay and WeChat payment results.
 * payActivity() logs a member in, creates an order for goods 2 through the server, and opens
 * PayActivity with that order number and a chosen price, so the payment tests skip the list.
 * wechatPay changes the static GlobalConstants.WX_PAY and checks that it ends at 0.
 */
package com.gz.gmjkhlw.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import backend.StubServer;
import com.alibaba.fastjson.JSONObject;
import com.gz.gmjkhlw.GlobalConstants;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.TestHelper;
import com.gz.gmjkhlw.activity.mine.LoginActivity;
import com.gz.gmjkhlw.utils.wechatpay.WechatPayUtils;
import com.gz.gmjkhlw.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Password passed with each test phone number to TestHelper.member.
     */
    private static final String PWD = "e10adc3949ba59abbe56e057f20f883e";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHelper.reset();
    }

    /** List, detail (name, price, HTML), buy as guest → login, as member → order and PayActivity. */
    @Test
    public void listDetailBuy() throws Exception {
        final GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        // Row 1 is the ￥0.01 item. Clicking it opens GoodsDetailActivity, whose price, title and
        // web content come from the server.
        TestHelper.until(() -> goods.goodsLv.getCount() == 3);
        TextView row = (TextView) goods.goodsLv.getAdapter().getView(1, null, goods.goodsLv).findViewById(R.id.item_goods_tv_price);
        assertEquals("￥0.01", row.getText().toString());
        shadowOf(goods.goodsLv).performItemClick(1);
        Intent i = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), i.getComponent().getClassName());

        final GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
        TestHelper.until(() -> "￥0.01".equals(detail.goodsdetailTvPrice.getText().toString()));
        assertEquals("精讲课程一", ((TextView) detail.findViewById(R.id.base_tv_title)).getText().toString());
        assertTrue(shadowOf(detail.goodsdetailWeb).getLastLoadData().data.contains("购买后可观看"));

        // Before any login, the buy button starts LoginActivity instead of ordering.
        detail.findViewById(R.id.goodsdetail_bt_buy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        TestHelper.member("13980000801", PWD);
        // After login, a detail page for unknown goods "9" toasts 商品不存在, and its buy button starts
        // no activity.
        GoodsDetailActivity missing = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", "9").putExtra("type", "2")).setup().get();
        TestHelper.until(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        missing.findViewById(R.id.goodsdetail_bt_buy).performClick();
        TestHelper.until(() -> true);
        assertNull(shadowOf(missing).getNextStartedActivity());
        // The first detail page, now with a member logged in, places the order and starts
        // PayActivity, which shows the same ￥0.01.
        detail.findViewById(R.id.goodsdetail_bt_buy).performClick();
        TestHelper.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayActivity p = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertEquals("￥0.01", p.payTvPrice.getText().toString());
    }

    /** Alipay answers unpaid → 支付失败; once the notify address marked it paid, the order string is refused. */
    @Test
    public void aliPay() throws Exception {
        // The order is unpaid at first, so Alipay reports 支付失败. Posting to the notify path with
        // the order number marks it paid, and a second attempt then gets 订单已支付.
        final PayActivity p = payActivity("13980000802", "0.01");
        p.findViewById(R.id.pay_bt_ali).performClick();
        TestHelper.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        TestHelper.post("http://www.api-host.example/Mobile/YearsQuestion/aliPay/order_number/" + p.getIntent().getStringExtra("num"), "{}");
        TestHelper.until(() -> true);
        p.findViewById(R.id.pay_bt_ali).performClick();
        TestHelper.until(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The price goes to the gateway in whole fen; it gives no prepay id → 800 closes PayActivity; WeChat's answer reaches the handler only while waiting. */
    @Test
    public void wechatPay() throws Exception {
        // A price of 19.90 must reach unifiedorder as total_fee 1990 (19.90 × 100), optionally in
        // CDATA and followed by a non-digit. The server answers SUCCESS with result FAIL and no
        // prepay id. PayActivity then finishes and WX_PAY stays 0.
        final PayActivity p = payActivity("13980000803", "19.90");
        final String[] sent = new String[1];
        server.on("/pay/unifiedorder", req -> {
            sent[0] = req.body;
            return "<xml><return_code><![CDATA[SUCCESS]]></return_code><result_code><![CDATA[FAIL]]></result_code></xml>";
        });
        p.findViewById(R.id.pay_bt_wx).performClick();
        TestHelper.until(p::isFinishing);
        assertTrue(sent[0], sent[0].matches("(?s).*<total_fee>(<!\\[CDATA\\[)?1990\\D.*"));
        assertEquals(0, GlobalConstants.WX_PAY);

        // A second PayActivity is built from the same Intent, and WechatPayUtils.getInstance is
        // handed its handler and the order number. A cancelled response (errCode -2) does not
        // finish it while WX_PAY is 0. Once WX_PAY is 1, the same response finishes it and WX_PAY
        // returns to 0.
        PayActivity p2 = Robolectric.buildActivity(PayActivity.class, p.getIntent()).setup().get();
        WechatPayUtils.getInstance(p2, "1", "", "gmjkhlw", p2.handler, p.getIntent().getStringExtra("num"));
        PayResp resp = new PayResp();
        resp.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        TestHelper.until(() -> true);
        assertFalse(p2.isFinishing());
        GlobalConstants.WX_PAY = 1;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        TestHelper.until(p2::isFinishing);
        assertEquals(0, GlobalConstants.WX_PAY);
    }

    /**
     * The order is always created at 0.01, whatever price is passed. The Intent carries the
     * caller's price instead, and the 1990 check in wechatPay shows that this is the price sent to
     * the gateway.
     */
    private PayActivity payActivity(String phone, String price) throws Exception {
        String uid = TestHelper.member(phone, PWD);
        JSONObject order = TestHelper.post("YearsQuestion/addOrder",
                "{\"id\":\"2\",\"type\":\"2\",\"uid\":\"" + uid + "\",\"price\":\"0.01\"}").getJSONObject("data");
        Intent i = new Intent().putExtra("num", order.getString("order_number")).putExtra("price", price);
        i.setClassName("com.gz.gmjkhlw", PayActivity.class.getName());
        return Robolectric.buildActivity(PayActivity.class, i).setup().get();
    }
}
