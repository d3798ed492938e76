// Stand-in for com.alipay.sdk.app.PayTask (Alipay's SDK, not served): billing stand-in, checks the order string and always answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string; answers resultStatus, result and memo. No payment can be made
     * here, so a complete order answers 6001 (not paid) and an incomplete one 4001.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(orderInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        boolean complete = true;
        for (String key : new String[]{"app_id", "method", "biz_content", "sign"}) {
            complete &= params.containsKey(key) && !params.get(key).isEmpty();
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", complete ? "6001" : "4001");
        result.put("result", "");
        result.put("memo", complete ? "支付未完成" : "订单参数错误");
        return result;
    }
}
