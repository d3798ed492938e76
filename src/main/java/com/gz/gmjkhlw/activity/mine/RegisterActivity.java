/*
 * Registers a new account with an SMS code. The code button validates the phone field, locks
 * itself for a 60-second TimeCount countdown and posts the phone to sendSMS. The register button
 * checks phone, password and code in turn, then doRegister posts them, together with the invite
 * and ticket fields, to proofCode. On success the returned user is saved to the "user"
 * preferences, LoginActivity is finished through the app object and this screen closes. onDestroy
 * cancels the tagged requests and the countdown.
 */
package com.gz.gmjkhlw.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.activity.other.WebUrlActivity;
import com.gz.gmjkhlw.bean.UserBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.JsonHelper;
import com.gz.gmjkhlw.utils.MD5;
import com.gz.gmjkhlw.utils.MapUtils;
import com.gz.gmjkhlw.utils.TelCheckUtils;
import com.lzy.okgo.OkGo;

import java.util.Map;
import java.util.TreeMap;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.register_iv_username)
    ImageView registerIvUsername;
    @BindView(R.id.register_ed_username)
    EditText registerEdUsername;
    @BindView(R.id.register_iv_pwd)
    ImageView registerIvPwd;
    @BindView(R.id.register_ed_pwd)
    EditText registerEdPwd;
    @BindView(R.id.register_iv_code)
    ImageView registerIvCode;
    @BindView(R.id.register_ed_code)
    EditText registerEdCode;
    @BindView(R.id.register_bt_code)
    TextView registerBtCode;
    @BindView(R.id.register_bt_register)
    TextView registerBtRegister;
    @BindView(R.id.register_ed_yqm)
    EditText registerEdYqm;
    @BindView(R.id.register_ed_zkzh)
    EditText registerEdZkzh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setT("新用户注册");
        // One minute in total with one tick per second. The timer must exist before any click, and
        // onDestroy calls cancel on it unconditionally.
        time = new TimeCount(60 * 1000, 1000);
    }

    @OnClick({R.id.bt, R.id.register_bt_code, R.id.register_bt_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens a fixed web page in WebUrlActivity, passing it through the "url" extra.
            case R.id.bt:
                Intent i = new Intent(this, WebUrlActivity.class);
                i.putExtra("url", "http://www.service.example/index.php?s=/Mobile/Web/index/id/2");
                startActivity(i);
                break;
            case R.id.register_bt_code:
                getyzm();
                break;
            case R.id.register_bt_register:
                checkregister();
                break;
        }
    }

    void getyzm() {
        String account = registerEdUsername.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号");
        } else {
            // The button is locked and the countdown started before the request, so it stays
            // locked for the full 60 seconds even if sendSMS fails; in this class only onFinish
            // unlocks it.
            registerBtCode.setClickable(false);
            time.start();
            registerBtCode.setTextColor(getResources().getColor(R.color.txt_grey));
            getyzm(account);
        }
    }

    /**
     * Sends the trimmed phone, read again from the field, as a one-key map that MapUtils.getjson
     * turns into JSON, posted as the json form field. Both success and failure only show a toast.
     */
    private void getyzm(String account) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", registerEdUsername.getText().toString().trim());
        String params = MapUtils.getjson(map);
        LogUtils.i("http://www.service.example/index.php?s=/Mobile/UserCenter/sendSMS/json/" + params);

        OkGo.<UserBean>post("http://www.service.example/index.php?s=/Mobile/UserCenter/sendSMS")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<UserBean>(this, true, UserBean.class) {
                    @Override
                    public void success(UserBean user, String info) {
                        showToast("验证码已经发送");
                    }

                    @Override
                    public void error(String info) {
                        showToast(info);
                    }
                });

    }

    /**
     * The same ordered checks as the password reset, minus the repeat-password step; the invite
     * and ticket fields are not checked. The first failure shows its toast and stops the chain,
     * and a 6-character password such as "abc123" passes the length rule.
     */
    void checkregister() {
        String account = registerEdUsername.getText().toString();
        String pwd = registerEdPwd.getText().toString();
        String yzm = registerEdCode.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号");
        } else if (!TelCheckUtils.isMobile(account)) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
        } else if (pwd.length() < 6) {
            showToast("密码不能少于6位");
        } else if (TextUtils.isEmpty(yzm)) {
            showToast("请输入验证码");
        } else {
            doRegister();
        }
    }

    /**
     * Posts to the same proofCode endpoint as the password reset, but with type "1" and fromtype
     * "our". invite_vid and ticket_ID are sent trimmed, and as empty strings when left blank. The
     * password is sent as MD5.get32MD5Str of its trimmed text.
     */
    private void doRegister() {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", registerEdUsername.getText().toString().trim());
        map.put("pwd", MD5.get32MD5Str(registerEdPwd.getText().toString().trim()));
        map.put("invite_vid", registerEdYqm.getText().toString().trim());
        map.put("ticket_ID", registerEdZkzh.getText().toString().trim());
        map.put("fromtype", "our");
        map.put("code", registerEdCode.getText().toString().trim());
        map.put("type", "1");
        String params = MapUtils.getjson(map);
        LogUtils.i("http://www.service.example/index.php?s=/Mobile/UserCenter/proofCode");

        OkGo.<UserBean>post("http://www.service.example/index.php?s=/Mobile/UserCenter/proofCode")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<UserBean>(this, true, UserBean.class) {
                    @Override
                    public void success(UserBean user, String info) {
                        dismissLoading();
                        // Saves the user under the same "user" preferences and "json" key that
                        // LoginActivity writes after a login.
                        SPUtils sp = SPUtils.getInstance("user");
                        sp.put("json", JsonHelper.toJson(user));
                        showToast("注册成功");
                        // Asks the app object to finish LoginActivity, then closes this screen.
                        getApp().finishActivity(LoginActivity.class);
                        finish();
                    }

                    @Override
                    public void error(String info) {
                        dismissLoading();
                        showToast(info);
                    }
                });

    }

    private TimeCount time;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request here is tagged with this activity, so cancelTag cancels both kinds.
        // time.cancel stops the ticks that write to registerBtCode.
        OkGo.getInstance().cancelTag(this);
        time.cancel();
    }

    // 验证码倒计时类
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔;
        }

        @Override
        public void onFinish() {
            // Once the 60 seconds run out, the button's clickability, colour and label are
            // restored.
            registerBtCode.setClickable(true);
            registerBtCode.setTextColor(getResources().getColor(R.color.main));
            registerBtCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            registerBtCode.setClickable(false);
            // Integer division means 7900 ms left shows "7s"; clickability is forced off again on
            // every tick.
            registerBtCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
