package com.gz.gmjkhlw;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StubServer;
import butterknife.internal.DebouncingOnClickListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.RuntimeEnvironment;

/** Shared by the tests: the stand-in server (one per JVM), utilcode's statics, a member, waiting. */
public final class TestHelper {
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Call first in each test (@Before): starts the server, sets the proxy, resets utilcode, and reopens
     * ButterKnife's static click lock, which an earlier test's last click may have left shut.
     */
    public static StubServer reset() throws Exception {
        StubServer server = StubServer.start();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field f = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        Utils.init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Posts json to an action (or a whole address) of the stand-in backend, as the app does; returns the envelope. */
    public static JSONObject post(String action, String json) throws Exception {
        Request r = new Request.Builder().url(action.startsWith("http") ? action : "http://www.service.example/index.php?s=/Mobile/" + action)
                .post(new FormBody.Builder().add("json", json).build()).build();
        return JSON.parseObject(HTTP.newCall(r).execute().body().string());
    }

    /** Registers a new member through the server and stores it as the logged-in user; returns its uid. */
    public static String member(String phone, String pwdMd5) throws Exception {
        StubServer server = StubServer.start();
        post("UserCenter/sendSMS", "{\"phone\":\"" + phone + "\"}");
        JSONObject user = post("UserCenter/proofCode", "{\"code\":\"" + server.smsCode(phone)
                + "\",\"phone\":\"" + phone + "\",\"pwd\":\"" + pwdMd5 + "\",\"type\":\"1\"}").getJSONObject("data");
        SPUtils.getInstance("user").put("json", user.toJSONString());
        return user.getString("uid");
    }

    /** Runs the main looper until the condition holds (at most about 10 s). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
