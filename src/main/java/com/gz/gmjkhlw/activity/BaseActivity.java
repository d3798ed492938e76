/*
 * Gives subclasses helpers over shared state: the title bar views set by BaseActivity_ViewBinding,
 * one loading dialog built on first use, and the stored user. The user is kept as JSON under key
 * "json" in the "user" preferences file, and checkUser, getUserBean and saveUser all read or write
 * that entry. checkVersion posts to the server and compares the returned Android version with the
 * installed one through isNewer. If the server's version is newer, it shows an update dialog; when
 * the update is forced, that dialog is left only by updating or by closing every screen through
 * App.AppExit.
 */
package com.gz.gmjkhlw.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gz.gmjkhlw.App;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.mine.LoginActivity;
import com.gz.gmjkhlw.activity.other.BigPicActivity;
import com.gz.gmjkhlw.bean.UserBean;
import com.gz.gmjkhlw.bean.VersionBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.JsonHelper;
import com.gz.gmjkhlw.utils.MapUtils;
import com.gz.gmjkhlw.widget.ProgressDialogWidget;
import com.lzy.okgo.OkGo;

import java.util.TreeMap;

/**
 * Every screen's base: the title bar (hidden until setT shows it), toasts, the loading dialog, the
 * stored user and the version check. Subclasses may bind their views before or after onCreate, so
 * nothing here needs them until setT.
 */
public class BaseActivity extends AppCompatActivity {
    @BindView(R.id.base_title_bg)
    LinearLayout baseTitleBg;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_tv_right)
    TextView baseTvRight;
    private ProgressDialogWidget loading;

    /**
     * Needs the bindings in place: before ButterKnife has bound this activity, baseTitleBg is null
     * and this throws NullPointerException.
     */
    public void setT(String title) {
        baseTitleBg.setVisibility(View.VISIBLE);
        baseTvTitle.setText(title);
    }

    public void setT(String title, String right) {
        setT(title);
        baseTvRight.setText(right);
        baseTvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Empty by default, so tapping the right-hand text does nothing unless a subclass overrides
     * this.
     */
    @OnClick(R.id.base_tv_right)
    protected void onRightClick() {
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showLoading(null);
    }

    /**
     * One dialog is made on first use and reused. Calling again while it shows only swaps the
     * text, so repeated calls never stack dialogs.
     */
    public void showLoading(String text) {
        if (loading == null) {
            loading = new ProgressDialogWidget(this);
        }
        loading.setText(text);
        if (!loading.isShowing()) {
            loading.show();
        }
    }

    /**
     * Does nothing if showLoading was never called or the dialog is already closed.
     */
    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /**
     * True when a user is stored; with toLogin a guest is sent to LoginActivity.
     */
    public boolean checkUser(boolean toLogin) {
        // Any non-empty string under "json" counts as a stored user; its content is not parsed
        // here.
        if (!StringUtils.isEmpty(SPUtils.getInstance("user").getString("json"))) {
            return true;
        }
        if (toLogin) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return false;
    }

    public UserBean getUserBean() {
        SPUtils sp = SPUtils.getInstance("user");
        if (StringUtils.isEmpty(sp.getString("json"))) {
            // With no stored user, a new empty bean is returned instead of parsing an empty
            // string.
            return new UserBean();
        }
        return JsonHelper.parseObject(sp.getString("json"), UserBean.class);
    }

    public void saveUser(UserBean user) {
        SPUtils.getInstance("user").put("json", JsonHelper.toJson(user));
    }

    public App getApp() {
        return (App) getApplication();
    }

    /**
     * Opens the picture large, starting from where the view stands on screen.
     */
    public static void showBig(Activity activity, ImageView iv, String url) {
        // Passes the view's screen left and top as "l" and "t" and its size as "w" and "h" in the
        // "info" bundle, with the picture address under "img".
        Bundle info = new Bundle();
        int[] location = new int[2];
        iv.getLocationOnScreen(location);
        info.putInt("l", location[0]);
        info.putInt("t", location[1]);
        info.putInt("w", iv.getWidth());
        info.putInt("h", iv.getHeight());
        Intent i = new Intent(activity, BigPicActivity.class);
        i.putExtra("img", url);
        i.putExtra("info", info);
        activity.startActivity(i);
        // Zero resources turn off the system window animation for this switch.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 检查更新. From "main" a current version says nothing; from "menu" it says so.
     */
    public void checkVersion(final String from) {
        // The request body is the JSON that MapUtils makes from an empty map, sent as the "json"
        // form field.
        String params = MapUtils.getjson(new TreeMap<String, String>());
        OkGo.<VersionBean>post("http://www.service.example/index.php?s=/Mobile/UserCenter/version").tag(this)
                .params("json", params).execute(new OkGoCallback<VersionBean>(this, "menu".equals(from), VersionBean.class) {
            @Override
            public void success(final VersionBean vb, String info) {
                // Example: server "1.10" against installed "1.9" shows the dialog; equal versions
                // fall to the else branch.
                if (isNewer(vb.getAndroid_version(), AppUtils.getAppVersionName())) {
                    // Only the string "1" forces the update; any other value lets the user put it
                    // off.
                    final boolean must = "1".equals(vb.getMust_update());
                    // When forced, the dialog cannot be cancelled and does not close on either
                    // button, so after the link opens it is still there on return.
                    new MaterialDialog.Builder(BaseActivity.this).title("发现新版本")
                            .content(vb.getAndroid_update_content())
                            .positiveText("立即更新").negativeText(must ? "退出" : "以后再说")
                            .cancelable(!must).autoDismiss(!must)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(vb.getAndroid_url())));
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (must) {
                                getApp().AppExit(BaseActivity.this);
                            }
                        }
                    }).show();
                } else if ("menu".equals(from)) {
                    showToast("已经是最新版本");
                }
            }

            @Override
            public void error(String info) {
                // Failures stay silent for the startup check and show as a toast only when the
                // check came from the menu.
                if ("menu".equals(from)) {
                    showToast(info);
                }
            }
        });
    }

    /**
     * Compares dotted versions part by part: "1.10" is newer than "1.9".
     */
    private static boolean isNewer(String version, String current) {
        // Missing trailing parts count as 0, so "2.0" against "2.0.0" gives false. Each part goes
        // through Integer.parseInt, so a part such as "1a" throws NumberFormatException.
        String[] a = version.split("\\.");
        String[] b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                // The first differing part decides: "1.2.3" against "1.3" stops at 2 versus 3 and
                // returns false.
                return x > y;
            }
        }
        return false;
    }
}
