/*
 * Robolectric tests of MainActivity's start-up version check, its guest redirect to login and its
 * message for a refused connection. Each test edits the version object in the data of the server
 * that TestHelper.reset returns, to choose what the server will answer. tearDown puts back "1.0"
 * with no forced update, so the next test starts from the same reply.
 */
package com.gz.gmjkhlw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.TestHelper;
import com.gz.gmjkhlw.activity.mine.LoginActivity;
import com.lzy.okgo.OkGo;

import backend.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The version check, and the base screen's guest check and network error path. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private JSONObject version;

    @Before
    public void setUp() throws Exception {
        // This is the JSON object the server answers from, so puts on it change the next version
        // reply.
        version = TestHelper.reset().data.getJSONObject("version");
    }

    @After
    public void tearDown() {
        version.put("android_version", "1.0");
        version.put("must_update", "0");
    }

    private MainActivity startWithVersion(String newest, String must) throws Exception {
        version.put("android_version", newest);
        version.put("must_update", must);
        version.put("android_update_content", "修复问题");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version reply arrives asynchronously, so the looper is run until the dialog shows.
        TestHelper.until(() -> versionDialog() != null);
        return main;
    }

    /** The update dialog (the home screen's loading dialog may have been shown after it). */
    private static MaterialDialog versionDialog() {
        // Scans every shown dialog instead of taking the latest one, and returns the first
        // MaterialDialog found.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndDecliningLeavesTheApp() throws Exception {
        MainActivity main = startWithVersion("1.0.1", "1");
        MaterialDialog d = versionDialog();
        // A forced update (must_update "1") cannot be cancelled, and its negative button finishes
        // the main screen.
        assertFalse(shadowOf((Dialog) d).isCancelable());
        d.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionalUpdateOpensTheDownloadAddress() throws Exception {
        // "1.10" must count as newer than the installed version for the dialog to show; with
        // must_update "0" it can be cancelled, and its positive button opens android_url in a VIEW
        // intent.
        MainActivity main = startWithVersion("1.10", "0");
        MaterialDialog d = versionDialog();
        assertTrue(shadowOf((Dialog) d).isCancelable());
        d.getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(version.getString("android_url"), next.getDataString());
    }

    @Test
    public void currentVersionIsSilentOnStartAndSaidFromTheMenu() throws Exception {
        // With the restored version reply, start-up shows no dialog; the menu's update button asks
        // again and answers with a toast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_bt_updata).performClick();
        TestHelper.until(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(versionDialog());
    }

    @Test
    public void guestIsSentToLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored user, this button starts LoginActivity.
        main.findViewById(R.id.main_bt3).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedConnectionIsReported() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String port = System.getProperty("http.proxyPort");
        // Port 1 makes connections through the proxy fail; the old port is restored in finally so
        // that later tests reach the server again.
        System.setProperty("http.proxyPort", "1");
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll(); // no kept connection to the server
        try {
            main.findViewById(R.id.menu_bt_updata).performClick();
            TestHelper.until(() -> "网络中断！请检查您的网络状态".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
