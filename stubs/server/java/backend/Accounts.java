// Part of the stand-in backend (see StubServer): the UserCenter actions, the app version and the web pages.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Accounts {
    static void install(final StubServer s) {
        final JSONArray users = s.data.getJSONArray("users");
        s.on("UserCenter/sendSMS", req -> {
            String phone = req.json.getString("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return StubServer.fail("手机号格式不正确");
            }
            s.newSmsCode(phone);
            return StubServer.ok("验证码已发送", null);
        });
        s.on("UserCenter/proofCode", req -> {
            String phone = req.json.getString("phone");
            String code = req.json.getString("code");
            if (code == null || !code.equals(s.smsCode(phone))) {
                return StubServer.fail("验证码错误");
            }
            JSONObject u = StubServer.find(users, "phone", phone);
            if ("1".equals(req.json.getString("type"))) {
                if (u != null) {
                    return StubServer.fail("该手机号已注册");
                }
                u = new JSONObject(true);
                u.put("uid", String.valueOf(1000 + users.size()));
                u.put("vid", String.valueOf(800000 + users.size()));
                u.put("phone", phone);
                u.put("name", phone);
                u.put("sex", "1");
                u.put("signature", "");
                u.put("birthday", "");
                u.put("image", "");
                u.put("invite_vid", req.json.getString("invite_vid"));
                u.put("ticket_ID", req.json.getString("ticket_ID"));
                users.add(u);
            } else if (u == null) {
                return StubServer.fail("该手机号未注册");
            }
            u.put("pwd", req.json.getString("pwd"));
            s.newSmsCode(phone); // a code is good for one use
            return StubServer.ok("", bean(u));
        });
        s.on("UserCenter/login", req -> {
            if (!req.json.getString("phone").matches("1\\d{10}")) {
                return StubServer.fail("0手机号格式不正确");
            }
            JSONObject u = StubServer.find(users, "phone", req.json.getString("phone"));
            if (u == null) {
                return StubServer.fail("1该手机号未注册");
            }
            if (!u.getString("pwd").equals(req.json.getString("pwd"))) {
                return StubServer.fail("1密码错误");
            }
            return StubServer.ok("", bean(u));
        });
        s.on("UserCenter/alterPwd", req -> {
            JSONObject u = s.user(req.json.getString("uuid"));
            if (u == null) {
                return StubServer.fail("用户不存在");
            }
            if (!u.getString("pwd").equals(req.json.getString("old_pwd"))) {
                return StubServer.fail("原密码错误");
            }
            u.put("pwd", req.json.getString("newpwd"));
            return StubServer.ok("修改成功", null);
        });
        s.on("UserCenter/saveUser", req -> {
            JSONObject u = s.user(req.json.getString("uid"));
            if (u == null) {
                return StubServer.fail("用户不存在");
            }
            byte[] image = req.files.get("image");
            if (image != null) {
                String name = "head" + u.getString("uid") + "_" + System.nanoTime() + ".png";
                s.uploads.put(name, image);
                u.put("image", StubServer.pic(name));
            }
            for (String key : new String[]{"name", "sex", "birthday"}) {
                if (req.json.containsKey(key)) {
                    u.put(key, req.json.getString(key));
                }
            }
            if (req.json.containsKey("Signature")) {
                u.put("signature", req.json.getString("Signature"));
            }
            return StubServer.ok("", bean(u));
        });
        s.on("UserCenter/version", req -> StubServer.ok(s.data.getJSONObject("version")));
        s.on("Web/index", req -> s.data.getJSONObject("pages").getString(req.path.get("id")));
    }

    /** What the app gets of a user: no phone, no password. */
    private static JSONObject bean(JSONObject u) {
        JSONObject b = new JSONObject(true);
        for (String key : new String[]{"uid", "vid", "image", "name", "sex", "signature", "birthday"}) {
            b.put(key, u.get(key));
        }
        return b;
    }
}
