/*
 * Robolectric tests of the settings screen. A guest who opens it from the main screen's drawer
 * button sees neither the change-password button nor the log-out button. A member sees both, can
 * open password change, can empty the cache directory, and can log out through a confirmation
 * dialog. Each test starts from TestHelper.reset(). fromDrawer() and the direct build differ only
 * in where the launching Intent comes from.
 */
package com.gz.gmjkhlw.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.gz.gmjkhlw.activity.MainActivityTest.click;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.TestHelper;
import com.gz.gmjkhlw.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings, reached from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Runs before every test, so each test starts from the state reset() sets up rather than from
     * what an earlier test left behind.
     */
    @Before
    public void setUp() throws Exception {
        TestHelper.reset();
    }

    /**
     * Builds MainActivity, clicks the settings menu button and checks that the Intent it started
     * targets SettingActivity. It then launches SettingActivity with that same Intent, so the
     * screen starts exactly as it would from the drawer.
     */
    private static SettingActivity fromDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.menu_bt_setting);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, i).setup().get();
    }

    @Test
    public void guestSeesNoLogOutNorChangePassword() {
        SettingActivity s = fromDrawer();
        // With no member registered after reset(), both account-only buttons are GONE.
        assertEquals("设置", ((TextView) s.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals(View.GONE, s.findViewById(R.id.setting_bt_changepwd).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.setting_bt_logout).getVisibility());
    }

    @Test
    public void memberChangesPasswordClearsCacheAndLogsOut() throws Exception {
        // The member is logged in before the activity is built, so setup already sees a user and
        // shows both account buttons.
        TestHelper.member("13900060001", "e14fcd72fc01736928c70c08a0328de5");
        // A 1024-byte file in the cache directory gives a known size. The label shows it as
        // 1.000KB, and after clearing, the same three-decimal format gives 0.000B.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "setting.tmp");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[1024]);
        }
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, s.findViewById(R.id.setting_bt_changepwd).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.setting_bt_logout).getVisibility());
        click(s, R.id.setting_bt_changepwd);
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        TextView size = (TextView) s.findViewById(R.id.setting_tv_clear);
        assertEquals("1.000KB", size.getText().toString());
        click(s, R.id.setting_bt_clear);
        // Clearing must both delete the file and refresh the size label in place.
        assertFalse(f.exists());
        assertEquals("0.000B", size.getText().toString());

        click(s, R.id.setting_bt_logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(s.checkUser(false));
        assertEquals(View.GONE, s.findViewById(R.id.setting_bt_changepwd).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.setting_bt_logout).getVisibility());
    }
}
