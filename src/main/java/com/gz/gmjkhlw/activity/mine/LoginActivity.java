/*
 * Logs a user in by phone and password. checkLogin checks the trimmed inputs, and if they pass,
 * doLogin posts the phone, the MD5-hashed password and device details to the login endpoint. On
 * success the returned user is saved as JSON in the "user" preferences under "json", RESULT_OK is
 * set and the screen closes. Error text carries a one-character prefix that chooses between a
 * dialog and a toast. The right-hand title action opens registration for a result, and the
 * forgot-password button opens FindPwdActivity.
 */
package com.gz.gmjkhlw.activity.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.bean.UserBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.JsonHelper;
import com.gz.gmjkhlw.utils.MD5;
import com.gz.gmjkhlw.utils.MapUtils;
import com.lzy.okgo.OkGo;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_ed_username)
    EditText loginEdUsername;
    @BindView(R.id.login_ed_pwd)
    EditText loginEdPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setT("登录", "注册");
    }

    @Override
    protected void onRightClick() {
        Intent i = new Intent(this, RegisterActivity.class);
        startActivityForResult(i, 5);
    }

    @OnClick({R.id.login_bt_forgetpwd, R.id.login_bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_bt_forgetpwd:
                Intent i = new Intent(this, FindPwdActivity.class);
                startActivity(i);
                break;
            case R.id.login_bt_login:
                checkLogin();
                break;
        }
    }

    /**
     * Inputs are trimmed before checking, so " 12345 " counts as 5 characters and fails the
     * 6-character rule. Each failure shows a dismissable dialog through showInfo, and the checks
     * stop at the first one that fails.
     */
    private void checkLogin() {
        String account = loginEdUsername.getText().toString().trim();
        String pwd = loginEdPwd.getText().toString().trim();
        LogUtils.i(account);
        if (StringUtils.isEmpty(account)) {
            showInfo("请输入手机号");
        } else if (StringUtils.isEmpty(pwd)) {
            showInfo("请输入密码");
        } else if (pwd.length() < 6) {
            showInfo("密码不能少于6位");
        } else {
            doLogin();
        }
    }

    private void doLogin() {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", loginEdUsername.getText().toString().trim());
        map.put("pwd", MD5.get32MD5Str(loginEdPwd.getText().toString().trim()));
        // getUniquePsuedoID depends only on build properties, so repeated logins on the same
        // hardware send the same device_id.
        map.put("device_id", getUniquePsuedoID());
        map.put("phone_model", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
        map.put("system_version", DeviceUtils.getSDKVersionName());
        String params = MapUtils.getjson(map);
        LogUtils.i("http://www.service.example/index.php?s=/Mobile/UserCenter/login");

        OkGo.<UserBean>post("http://www.service.example/index.php?s=/Mobile/UserCenter/login")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<UserBean>(this, true, UserBean.class) {
                    @Override
                    public void success(UserBean user, String info) {
                        // Overwrites any earlier value under the same key; RegisterActivity writes
                        // to the same store and key.
                        SPUtils sp = SPUtils.getInstance("user");
                        sp.put("json", JsonHelper.toJson(user));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void error(String info) {
                        // info must be at least one character long: its first character picks how
                        // the message is shown and is then stripped from the text. For example,
                        // "1Wrong password" opens a dialog reading "Wrong password", while
                        // "0Timeout" shows a toast reading "Timeout".
                        if ("1".equals(info.substring(0, 1))) {
                            showInfo(info.substring(1));
                        } else {
                            showToast(info.substring(1));
                        }
                    }
                });
    }

    /**
     * A modal alternative to showToast: a titled dialog whose single confirm button just dismisses
     * it.
     */
    private void showInfo(String message) {
        new MaterialDialog.Builder(this).title("提示")
                .content(message)
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Builds a stable identifier from build properties. The short code is "35" followed by seven
     * digits, each being the length of one Build field mod 10; a BRAND of "google" (6 letters)
     * gives 6, and a 12-character BOARD gives 2. That string's hashCode becomes the UUID's high 64
     * bits and the serial's hashCode its low 64 bits, each int sign-extended to a long.
     */
    public static String getUniquePsuedoID() {
        // Short device code built from the lengths of several build fields
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10);

        String serial;
        try {
            // SERIAL is read by reflection. A missing field, or a null value reaching toString,
            // throws, which sends control to the catch and to the fixed string "serial".
            serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            // Fallback when the serial is not available
            serial = "serial";
        }

        // Finally, combine the values we have found by using the UUID class to create a unique identifier
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }
}
