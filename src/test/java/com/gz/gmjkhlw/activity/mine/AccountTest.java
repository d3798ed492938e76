/*
 * Robolectric tests of the account screens against the StubServer: log-in checks and result,
 * registration with its SMS countdown, finding and changing a password, editing the profile with
 * the birthday picker and avatar upload, and the in-app web page. Helpers type into fields, click
 * and then idle the looper so ButterKnife's debounce admits the next click, and read the latest
 * MaterialDialog text or toast. Server-side checks read back what the StubServer stored, such as
 * SMS codes, users and uploaded bytes. The web page test swaps in a WebView shadow that reports
 * page loads.
 */
package com.gz.gmjkhlw.activity.mine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.StubServer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.TestHelper;
import com.gz.gmjkhlw.activity.other.WebUrlActivity;
import com.gz.gmjkhlw.utils.MD5;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Log in, register, find and change password, profile, web page. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StubServer s;

    @Before
    public void setUp() throws Exception {
        s = TestHelper.reset();
    }

    private static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and idles, so ButterKnife's debounce lets the next click through. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is not a MaterialDialog, such as a loading dialog, so
        // until() keeps waiting.
        return d instanceof MaterialDialog ? ((MaterialDialog) d).getContentView().getText().toString() : null;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void login(Activity a, String phone, String pwd) {
        type(a, R.id.login_ed_username, phone);
        type(a, R.id.login_ed_pwd, pwd);
        click(a, R.id.login_bt_login);
    }

    @Test
    public void logIn() throws Exception {
        LoginActivity a = start(LoginActivity.class, null);
        // An empty phone, an empty password and a 5-character password each get a dialog at once,
        // with no waiting.
        login(a, "", "123456");
        assertEquals("请输入手机号", dialog());
        login(a, "13600060001", "");
        assertEquals("请输入密码", dialog());
        login(a, "13600060001", "12345");
        assertEquals("密码不能少于6位", dialog());

        // Registers the account, then clears the stored user so that login starts as a guest.
        String uid = TestHelper.member("13600060001", MD5.get32MD5Str("123456"));
        SPUtils.getInstance("user").clear();
        // A wrong password comes back as a dialog, and a 7-digit phone as a toast.
        login(a, "13600060001", "654321");
        TestHelper.until(() -> "密码错误".equals(dialog()));
        login(a, "1360006", "123456");
        TestHelper.until(() -> "手机号格式不正确".equals(toast()));
        login(a, "13600060001", "123456");
        // A good login finishes with RESULT_OK, and the stored user then has the registered uid.
        TestHelper.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(uid, a.getUserBean().getUid());
    }

    @Test
    public void register() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.base_tv_right);
        // The register screen is built from the intent that LoginActivity started for a result.
        RegisterActivity a = start(RegisterActivity.class, shadowOf(login).getNextStartedActivityForResult().intent);
        click(a, R.id.bt);
        // The button with id bt opens a fixed web address in WebUrlActivity.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.service.example/index.php?s=/Mobile/Web/index/id/2", web.getStringExtra("url"));

        // A 10-digit phone is rejected with a toast.
        type(a, R.id.register_ed_username, "1360006002");
        type(a, R.id.register_ed_pwd, "123456");
        type(a, R.id.register_ed_code, "123456");
        click(a, R.id.register_bt_register);
        assertEquals("请输入正确的手机号", toast());
        type(a, R.id.register_ed_username, "13600060021");
        click(a, R.id.register_bt_code);
        TestHelper.until(() -> "验证码已经发送".equals(toast()));
        // The code button counts down once a second from 60s and returns to its label after the
        // full minute; the looper's clock is advanced rather than waited on.
        assertEquals("60s", text(a, R.id.register_bt_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", text(a, R.id.register_bt_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(a, R.id.register_bt_code));

        // The code that the server recorded for this phone is typed back, with an invite code and
        // a number the server must store as ticket_ID.
        type(a, R.id.register_ed_code, s.smsCode("13600060021"));
        type(a, R.id.register_ed_yqm, "800000");
        type(a, R.id.register_ed_zkzh, "2024001");
        click(a, R.id.register_bt_register);
        TestHelper.until(a::isFinishing);
        assertEquals("注册成功", toast());
        // Success finishes both the register screen and the LoginActivity behind it.
        assertTrue(login.isFinishing());
        assertEquals("2024001", s.user(a.getUserBean().getUid()).getString("ticket_ID"));
    }

    @Test
    public void findPassword() throws Exception {
        TestHelper.member("13600060031", MD5.get32MD5Str("123456"));
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_bt_forgetpwd);
        FindPwdActivity a = start(FindPwdActivity.class, shadowOf(login).getNextStartedActivity());
        type(a, R.id.findpwd_ed_username, "13600060031");
        type(a, R.id.findpwd_ed_pwd, "654321");
        // Mismatched passwords are caught first with a toast; once they match, the wrong code "1"
        // goes to the server and is refused.
        type(a, R.id.findpwd_ed_pwd2, "654322");
        type(a, R.id.findpwd_ed_code, "1");
        click(a, R.id.findpwd_bt_findpwd);
        assertEquals("两次输入密码不一致", toast());
        type(a, R.id.findpwd_ed_pwd2, "654321");
        click(a, R.id.findpwd_bt_findpwd);
        TestHelper.until(() -> "验证码错误".equals(toast()));
        click(a, R.id.findpwd_bt_code);
        TestHelper.until(() -> "验证码已经发送".equals(toast()));
        type(a, R.id.findpwd_ed_code, s.smsCode("13600060031"));
        click(a, R.id.findpwd_bt_findpwd);
        TestHelper.until(a::isFinishing);
        assertEquals("找回成功", toast());
        // The new password must then work on the first login screen.
        login(login, "13600060031", "654321");
        TestHelper.until(login::isFinishing);
    }

    @Test
    public void changePassword() throws Exception {
        TestHelper.member("13600060041", MD5.get32MD5Str("123456"));
        ChangePwdActivity a = start(ChangePwdActivity.class, null);
        // Same order of checks: the mismatch is caught by a toast, then the server rejects the
        // wrong old password, then the change succeeds.
        type(a, R.id.changepwd_ed_oldpwd, "111111");
        type(a, R.id.changepwd_ed_pwd, "654321");
        type(a, R.id.changepwd_ed_pwd2, "654320");
        click(a, R.id.changepwd_bt_changepwd);
        assertEquals("两次输入密码不一致", toast());
        type(a, R.id.changepwd_ed_pwd2, "654321");
        click(a, R.id.changepwd_bt_changepwd);
        TestHelper.until(() -> "原密码错误".equals(toast()));
        type(a, R.id.changepwd_ed_oldpwd, "123456");
        click(a, R.id.changepwd_bt_changepwd);
        TestHelper.until(a::isFinishing);
        assertEquals("修改成功", toast());
        // Logging in directly with the new hash must return status "1".
        assertEquals("1", TestHelper.post("UserCenter/login",
                "{\"phone\":\"13600060041\",\"pwd\":\"" + MD5.get32MD5Str("654321") + "\"}").getString("status"));
    }

    private static int shown(Activity a, int id) {
        // Returns the resource id that the ImageView's drawable was built from; the tests compare
        // it with cb0 and cb1.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void profile() throws Exception {
        TestHelper.member("13600060051", MD5.get32MD5Str("123456"));
        UserInfoActivity a = start(UserInfoActivity.class, null);
        // The nick field starts out as the member's phone number.
        assertEquals("13600060051", text(a, R.id.userinfo_ed_nick));
        assertEquals(R.drawable.cb1, shown(a, R.id.userinfo_iv_nan));
        type(a, R.id.userinfo_ed_nick, "小明");
        type(a, R.id.userinfo_ed_ps, "天天向上");
        click(a, R.id.userinfo_bt_nv);
        // Tapping nv switches the nan image from cb1 to cb0.
        assertEquals(R.drawable.cb0, shown(a, R.id.userinfo_iv_nan));
        click(a, R.id.userinfo_bt_birth);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's dp layout holds the year, month and day wheels in that order; confirming
        // writes "1995.6.15" with no padding.
        ViewGroup dp = pop.getContentView().findViewById(R.id.dp);
        ((NumberPicker) dp.getChildAt(0)).setValue(1995);
        ((NumberPicker) dp.getChildAt(1)).setValue(6);
        ((NumberPicker) dp.getChildAt(2)).setValue(15);
        pop.getContentView().findViewById(R.id.ok).performClick();
        assertEquals("1995.6.15", text(a, R.id.userinfo_tv_birth));
        click(a, R.id.userinfo_bt_save);
        TestHelper.until(a::isFinishing);
        assertEquals("修改成功", toast());

        // A fresh UserInfoActivity reloads the saved profile: the birthday now zero-padded, nv
        // showing cb1, and the server's user holding the new name.
        ActivityController<UserInfoActivity> bc = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity b = bc.get();
        assertEquals("小明", text(b, R.id.userinfo_ed_nick));
        assertEquals("天天向上", text(b, R.id.userinfo_ed_ps));
        assertEquals("1995.06.15", text(b, R.id.userinfo_tv_birth));
        assertEquals(R.drawable.cb1, shown(b, R.id.userinfo_iv_nv));
        assertEquals("小明", s.user(b.getUserBean().getUid()).getString("name"));

        click(b, R.id.userinfo_iv_head);
        ShadowActivity.IntentForResult asked = shadowOf(b).getNextStartedActivityForResult();
        // Tapping the head asks for content with GET_CONTENT; the test answers with a 50000-byte
        // file of seeded random bytes.
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        File f = new File(b.getCacheDir(), "me.png");
        byte[] png = new byte[50000];
        new java.util.Random(1).nextBytes(png);
        Files.write(f.toPath(), png);
        shadowOf(b).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        TestHelper.until(() -> "修改头像成功".equals(toast()));
        // The latest dialog's content holds a layout with a spinner then a text line, and that
        // text must end at 100% after the upload.
        ViewGroup loading = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("已上传100%", ((TextView) ((ViewGroup) loading.getChildAt(0)).getChildAt(1)).getText().toString());
        String image = b.getUserBean().getImage();
        // The server must hold exactly the uploaded bytes under the file name at the end of the
        // new image address.
        assertArrayEquals(png, s.uploads.get(image.substring(image.lastIndexOf('/') + 1)));

        int toasts = ShadowToast.shownToastCount();
        // A second upload starts and the activity is destroyed at once; after a second and an
        // idle, no further toast may appear.
        shadowOf(b).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        bc.pause().stop().destroy();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** Robolectric's WebView with page loads: the client hears of each load, the title is read from the page. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        @Implementation
        protected void loadUrl(String url) {
            // Client callbacks fire and the url joins the back history before the base load, so
            // the activity's client and its Back handling both see the load.
            performSuccessfulPageLoadClientCallbacks();
            pushEntryToHistory(url);
            super.loadUrl(url);
        }

        @Implementation
        protected String getTitle() {
            // The base getTitle result is opened as a URL; the page is read whole and its title
            // taken by regex, null if absent, and a read failure is rethrown unchecked.
            try (Scanner page = new Scanner(new URL(super.getTitle()).openStream(), "UTF-8")) {
                Matcher m = Pattern.compile("<title>(.*)</title>").matcher(page.useDelimiter("\\A").next());
                return m.find() ? m.group(1) : null;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Test
    @Config(shadows = PageWebView.class)
    public void webPage() throws Exception {
        String url = "http://www.service.example/index.php?s=/Mobile/Web/index/id/2";
        WebUrlActivity a = start(WebUrlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebUrlActivity.class).putExtra("url", url));
        // The title bar must show the page title, read through this shadow.
        TestHelper.until(() -> "用户协议".equals(text(a, R.id.base_tv_title)));
        WebView web = (WebView) a.findViewById(R.id.web);
        ShadowWebView sw = shadowOf(web);
        assertEquals(url, sw.getLastLoadedUrl());
        // After a link in the page is followed, two Back presses leave the original url in place
        // and call goBack once in all.
        sw.getWebViewClient().shouldOverrideUrlLoading(web, url + "/from/1");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(url, web.getOriginalUrl());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, sw.getGoBackInvocations());
        // With activity checking on, starting an activity that nothing resolves throws, so the
        // weixin pay link must be intercepted (true) without such a failure.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));

        ((WebUrlActivity) sw.getJavascriptInterface("android")).payment("20240001", "99.00");
        // The payment call through the page's android JavaScript bridge must toast its two
        // arguments joined by "==".
        assertEquals("20240001==99.00", toast());
    }
}
