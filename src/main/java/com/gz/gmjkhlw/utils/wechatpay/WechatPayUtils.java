/*
 * Runs one WeChat Pay payment on a background thread in two steps. It posts a signed XML order to
 * the gateway and reads prepay_id from the answer, then builds a signed PayReq and sends it to the
 * WeChat app. The order's details live in one shared instance that getInstance overwrites on each
 * call, so starting a second payment replaces the first one's handler. Both signs are built by
 * sign over TreeMaps, so the keys go in ascending order.
 */
package com.gz.gmjkhlw.utils.wechatpay;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.gz.gmjkhlw.GlobalConstants;
import com.gz.gmjkhlw.utils.MD5;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * WeChat Pay: makes the order at WeChat Pay's order gateway and hands it to WeChat. The handler gets
 * 800 when no order came back, else WeChat's answer (0, -1, -2) through WXPayEntryActivity.
 */
public class WechatPayUtils {
    // the merchant's own WeChat Pay account
    public static final String APP_ID = "wx0000000000000000";
    private static final String MCH_ID = "0000000000";
    /**
     * Never sent itself; it only enters sign as the last pair.
     */
    private static final String API_KEY = "00000000000000000000000000000000";
    private static final String ORDER_URL = "http://api.mch.weixin.qq.com/pay/unifiedorder";

    private static WechatPayUtils instance;
    private Context context;
    private String fee;
    private String notifyUrl;
    private String body;
    private Handler handler;
    private String orderNum;

    public static WechatPayUtils getInstance(Context context, String fee, String notifyUrl, String body, Handler handler, String orderNum) {
        if (instance == null) {
            instance = new WechatPayUtils();
        }
        instance.context = context.getApplicationContext();
        instance.fee = fee;
        instance.notifyUrl = notifyUrl;
        instance.body = body;
        instance.handler = handler;
        instance.orderNum = orderNum;
        return instance;
    }

    /**
     * The handler of the payment last started, for WXPayEntryActivity.
     */
    public static Handler getHandler() {
        return instance == null ? null : instance.handler;
    }

    public void doPay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // unifiedOrder blocks on the network, so it runs on this new thread; an empty
                // answer map gives a null prepay_id.
                String prepayId = unifiedOrder().get("prepay_id");
                // With no prepay_id, whether from a network failure or a gateway error, WX_PAY is
                // set to 0 and 800 is reported instead of opening WeChat.
                if (TextUtils.isEmpty(prepayId)) {
                    GlobalConstants.WX_PAY = 0;
                    handler.sendEmptyMessage(800);
                    return;
                }
                PayReq req = new PayReq();
                req.appId = APP_ID;
                req.partnerId = MCH_ID;
                req.prepayId = prepayId;
                req.packageValue = "Sign=WXPay";
                req.nonceStr = nonce();
                // The timestamp is in seconds, hence the division by 1000.
                req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                // The second sign covers exactly these six keys, which the TreeMap orders appid,
                // noncestr, package, partnerid, prepayid, timestamp.
                Map<String, String> p = new TreeMap<>();
                p.put("appid", req.appId);
                p.put("noncestr", req.nonceStr);
                p.put("package", req.packageValue);
                p.put("partnerid", req.partnerId);
                p.put("prepayid", req.prepayId);
                p.put("timestamp", req.timeStamp);
                req.sign = sign(p);
                IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
                api.registerApp(APP_ID);
                api.sendReq(req);
            }
        }).start();
    }

    /**
     * Posts the signed order to the gateway; returns the fields of its answer (none on failure).
     */
    private Map<String, String> unifiedOrder() {
        Map<String, String> p = new TreeMap<>();
        p.put("appid", APP_ID);
        p.put("body", body);
        p.put("mch_id", MCH_ID);
        p.put("nonce_str", nonce());
        p.put("notify_url", notifyUrl);
        p.put("out_trade_no", orderNum);
        p.put("spbill_create_ip", NetworkUtils.getIPAddress(true));
        p.put("total_fee", fee);
        p.put("trade_type", "APP");
        // The sign is computed before "sign" itself is added, so it covers only the nine other
        // fields; empty values, such as a missing IP, are left out of it.
        p.put("sign", sign(p));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> e : p.entrySet()) {
            // Each value is wrapped in CDATA, so characters like < or & in body need no escaping.
            xml.append('<').append(e.getKey()).append("><![CDATA[").append(e.getValue()).append("]]></").append(e.getKey()).append('>');
        }
        xml.append("</xml>");
        Map<String, String> answer = new HashMap<>();
        try {
            Request r = new Request.Builder().url(ORDER_URL)
                    .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), xml.toString())).build();
            String s = OkGo.getInstance().getOkHttpClient().newCall(r).execute().body().string();
            // Matches flat <name>value</name> pairs, with or without CDATA.
            // <prepay_id><![CDATA[wx12]]></prepay_id> gives group 3 = wx12, while
            // <total_fee>1</total_fee> leaves group 3 null and uses group 2 = 1.
            Matcher m = Pattern.compile("<(\\w+)>(<!\\[CDATA\\[(.*?)]]>|[^<]*)</\\1>").matcher(s);
            while (m.find()) {
                answer.put(m.group(1), m.group(3) != null ? m.group(3) : m.group(2));
            }
        } catch (Exception e) {
            // The failure is logged and the fields read so far are returned, often none, which
            // doPay treats as no order.
            LogUtils.e(e);
        }
        return answer;
    }

    /**
     * WeChat Pay's sign: MD5 of the sorted, non-empty key=value pairs and the API key, upper case.
     */
    private static String sign(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            // Null and empty values are skipped, so a missing field and one set to "" give the
            // same sign.
            if (!TextUtils.isEmpty(e.getValue())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        // For pairs a=1 and b=2 the hashed text is a=1&b=2&key= followed by the API key, and the
        // MD5 hex is upper-cased.
        return MD5.get32MD5Str(sb.append("key=").append(API_KEY).toString()).toUpperCase();
    }

    private static String nonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
