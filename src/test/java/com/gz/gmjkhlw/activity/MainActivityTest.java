/*
 * Robolectric tests of MainActivity against the StubServer: banner paging and tapping, the drawer
 * for a guest and for a member, the invite-code and log-out dialogs, and a double Back to leave.
 * start waits until OkGo has no running calls, so each test begins after the home requests return.
 * click idles the main looper so that ButterKnife's debounce admits the next click. Members are
 * registered with distinct phone numbers taken from a static counter.
 */
package com.gz.gmjkhlw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.TestHelper;
import com.gz.gmjkhlw.activity.mine.LoginActivity;
import com.gz.gmjkhlw.activity.mine.UserInfoActivity;
import com.gz.gmjkhlw.activity.other.WebContentActivity;
import com.lzy.okgo.OkGo;

import backend.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Banners, drawer, log out and invite code, leaving with Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The counter is static and shared across tests, so each member() call gets a new number:
     * 13900050001, then 13900050002, and so on.
     */
    private static int phones;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHelper.reset();
    }

    /** The home screen, once its requests (version, banners) are answered and their loading dialog settled. */
    private MainActivity start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.until(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        return main;
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent and fails unless it targets cls; the intent is returned so it
     * can start that activity.
     */
    private static Intent next(MainActivity main, Class<?> cls) {
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void bannersLoadAndATapOpensItsTitleAndContent() throws Exception {
        MainActivity main = start();
        // XBanner's first child is its ViewPager; two child pages means the adapter has built page
        // 0 and its neighbour.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0);
        TestHelper.until(() -> pager.getAdapter() != null && pager.getChildCount() == 2);
        ImageView page = (ImageView) pager.getChildAt(1);
        // Images load asynchronously, so the test waits for page 1's drawable before tapping it.
        TestHelper.until(() -> page.getDrawable() != null);
        page.performClick();
        // Page 1's model is banners[1], whose title and content must reach WebContentActivity's
        // title bar and WebView.
        JSONObject b = server.data.getJSONArray("banners").getJSONObject(1);
        WebContentActivity web = Robolectric.buildActivity(WebContentActivity.class, next(main, WebContentActivity.class))
                .setup().get();
        assertEquals(b.getString("title"), ((TextView) web.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals(b.getString("content"), shadowOf((WebView) web.findViewById(R.id.web))
                .getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void guestDrawerSendsToLoginAndClearsTheCache() throws Exception {
        // A 2048-byte file in the cache dir should be shown by the clear-cache button as 2.000KB
        // and deleted by it.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "home.tmp");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        MainActivity main = start();
        click(main, R.id.main_bt_head);
        DrawerLayout dl = (DrawerLayout) main.findViewById(R.id.main_dl);
        // Robolectric draws no frames, so the drawer's slide is driven by hand: computeScroll plus
        // 16 ms of looper time per step, for at most 50 steps.
        for (int i = 0; i < 50 && !dl.isDrawerOpen(Gravity.LEFT); i++) { // the frames Robolectric doesn't draw
            dl.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(dl.isDrawerOpen(Gravity.LEFT));
        // A guest sees the login prompt in place of a nick and no log-out or invite-code buttons;
        // both the login and info entries lead to LoginActivity.
        assertEquals("立即登录", text(main, R.id.menu_tv_nick));
        assertEquals(View.GONE, main.findViewById(R.id.menu_bt_logout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.menu_bt_mycode).getVisibility());
        click(main, R.id.menu_bt_login);
        next(main, LoginActivity.class);
        click(main, R.id.menu_bt_info);
        next(main, LoginActivity.class);

        String before = text(main, R.id.menu_bt_clear);
        assertTrue(before.contains("2.000KB"));
        click(main, R.id.menu_bt_clear);
        assertFalse(f.exists());
        assertFalse(text(main, R.id.menu_bt_clear).equals(before));
    }

    private static void member() throws Exception {
        // The password is passed already hashed, as TestHelper.member stores it unchanged.
        TestHelper.member(String.format("1390005%04d", ++phones), "e10adc3949ba59abbe56e057f20f883e");
    }

    @Test
    public void memberDrawerShowsNickAndHeadAndGoesToProfile() throws Exception {
        member();
        // The stored user JSON is rewritten before start, so the drawer reads the edited name and
        // an image served by the StubServer.
        SPUtils sp = SPUtils.getInstance("user");
        JSONObject user = JSONObject.parseObject(sp.getString("json"));
        user.put("name", "小明");
        user.put("image", StubServer.pic("banner1.png"));
        sp.put("json", user.toJSONString());
        MainActivity main = start();
        assertEquals("小明", text(main, R.id.menu_tv_nick));
        ImageView head = (ImageView) main.findViewById(R.id.menu_iv_head);
        // The head image loads asynchronously and is shown as a rounded drawable.
        TestHelper.until(() -> head.getDrawable() instanceof RoundedBitmapDrawable);
        click(main, R.id.menu_bt_login);
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UserInfoActivity.class.getName(), r.intent.getComponent().getClassName());
        // For a member, the login entry opens UserInfoActivity for a result with request code 13,
        // while the info entry starts it plainly.
        assertEquals(13, r.requestCode);
        click(main, R.id.menu_bt_info);
        next(main, UserInfoActivity.class);
    }

    @Test
    public void inviteCodeAndLogOutAfterConfirming() throws Exception {
        member();
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_bt_logout).getVisibility());
        click(main, R.id.menu_bt_mycode);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.getContentView().getText().toString().contains(main.getUserBean().getVid()));

        // The negative button keeps the user, so checkUser(false) still finds one; after the
        // positive one it finds none and the drawer returns to its guest state.
        click(main, R.id.menu_bt_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(main.checkUser(false));
        click(main, R.id.menu_bt_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(main.checkUser(false));
        assertEquals("立即登录", text(main, R.id.menu_tv_nick));
        assertEquals(View.GONE, main.findViewById(R.id.menu_bt_logout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.menu_bt_mycode).getVisibility());
    }

    @Test
    public void secondBackWithinTwoSecondsClosesEveryScreen() throws Exception {
        MainActivity main = start();
        // A second activity is open so the test can see the double Back finish it too, not only
        // the main screen.
        WebContentActivity other = Robolectric.buildActivity(WebContentActivity.class).setup().get();
        // The first Back only shows a toast; the second, straight after, finishes both screens.
        main.onBackPressed();
        assertEquals("再次点击退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }
}
