// Part of the stand-in backend (see StubServer): the shop (goods, orders, the Alipay order string),
// the payment notify addresses and a stand-in for WeChat Pay's order gateway, which answers unpaid.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

final class Shop {
    static void install(final StubServer s) throws Exception {
        final JSONArray goods = s.data.getJSONArray("goods");
        final JSONArray orders = s.data.getJSONArray("orders");
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        final PrivateKey key = gen.generateKeyPair().getPrivate();
        s.on("YearsQuestion/goodsList", req -> {
            JSONArray list = new JSONArray();
            for (Object o : goods) {
                JSONObject g = (JSONObject) ((JSONObject) o).clone();
                g.remove("content");
                g.remove("lesson_id");
                list.add(g);
            }
            return StubServer.ok(list);
        });
        s.on("YearsQuestion/goodsDetail", req -> {
            JSONObject g = StubServer.find(goods, "id", req.json.getString("id"), "type", req.json.getString("type"));
            return g == null ? StubServer.fail("商品不存在") : StubServer.ok(g);
        });
        s.on("YearsQuestion/addOrder", req -> {
            JSONObject g = StubServer.find(goods, "id", req.json.getString("id"), "type", req.json.getString("type"));
            if (g == null) {
                return StubServer.fail("商品不存在");
            }
            if (s.user(req.json.getString("uid")) == null) {
                return StubServer.fail("用户不存在");
            }
            JSONObject o = new JSONObject(true);
            o.put("order_number", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orders.size() + 1));
            o.put("uid", req.json.getString("uid"));
            o.put("id", g.getString("id"));
            o.put("type", g.getString("type"));
            o.put("price", g.getString("price"));
            o.put("paid", "0");
            orders.add(o);
            JSONObject bean = new JSONObject();
            bean.put("order_number", o.getString("order_number"));
            return StubServer.ok(bean);
        });
        s.on("YearsQuestion/getOrderString", req -> {
            JSONObject o = StubServer.find(orders, "order_number", req.json.getString("order_number"));
            if (o == null) {
                return StubServer.fail("订单不存在");
            }
            if ("1".equals(o.getString("paid"))) {
                return StubServer.fail("订单已支付");
            }
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", o.getString("order_number"));
            biz.put("total_amount", o.getString("price"));
            biz.put("subject", StubServer.find(goods, "id", o.getString("id"), "type", o.getString("type")).getString("name"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> p = new TreeMap<>();
            p.put("app_id", "2021000000000000");
            p.put("biz_content", biz.toJSONString());
            p.put("charset", "utf-8");
            p.put("method", "alipay.trade.app.pay");
            p.put("notify_url", "http://www.api-host.example/Mobile/YearsQuestion/aliPay/order_number/" + o.getString("order_number"));
            p.put("sign_type", "RSA2");
            p.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            p.put("version", "1.0");
            StringBuilder plain = new StringBuilder();
            StringBuilder encoded = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                plain.append(plain.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
                encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
            }
            Signature sig = Signature.getInstance("SHA256withRSA");
            sig.initSign(key);
            sig.update(plain.toString().getBytes("UTF-8"));
            encoded.append("sign=").append(URLEncoder.encode(Base64.getEncoder().encodeToString(sig.sign()), "UTF-8"));
            JSONObject bean = new JSONObject();
            bean.put("order_number", o.getString("order_number"));
            bean.put("orderString", encoded.toString());
            return StubServer.ok(bean);
        });
        StubServer.Action paid = req -> {
            JSONObject o = StubServer.find(orders, "order_number", req.path.get("order_number"));
            if (o == null) {
                return StubServer.fail("订单不存在");
            }
            o.put("paid", "1");
            return StubServer.ok("支付成功", null);
        };
        s.on("YearsQuestion/aliPay", paid);
        s.on("YearsQuestion/weiChatPay", paid);
        // WeChat Pay's unified order: checks the request; no merchant account here, so no prepay id
        s.on("/pay/unifiedorder", req -> {
            // Each field here only has to be present with a non-empty value, and the sign is never
            // checked against a key, unlike WeChat Pay, which rejects a request whose sign does
            // not match.
            for (String f : new String[]{"appid", "mch_id", "nonce_str", "body", "out_trade_no", "total_fee", "notify_url", "trade_type", "sign"}) {
                if (!req.body.matches("(?s).*<" + f + ">(<!\\[CDATA\\[)?[^<\\]]+.*")) {
                    return "<xml><return_code><![CDATA[FAIL]]></return_code><return_msg><![CDATA[缺少参数" + f + "]]></return_msg></xml>";
                }
            }
            return "<xml><return_code><![CDATA[SUCCESS]]></return_code><result_code><![CDATA[FAIL]]></result_code>"
                    + "<err_code><![CDATA[NOAUTH]]></err_code><err_code_des><![CDATA[商户无此接口权限]]></err_code_des></xml>";
        });
    }
}
