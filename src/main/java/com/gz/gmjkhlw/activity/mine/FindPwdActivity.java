/*
 * Resets a forgotten password through two requests to the same server. The code button checks that
 * the phone field is filled, locks itself behind a 60-second TimeCount countdown and posts the
 * phone to sendSMS. The submit button runs checkfindpwd's checks in order, and only if all pass
 * does doFind post the phone, MD5-hashed password, code and type to proofCode, finishing the
 * screen on success. Both requests are tagged with this activity, so onDestroy can cancel them
 * together with the timer.
 */
package com.gz.gmjkhlw.activity.mine;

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
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.bean.UserBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.MD5;
import com.gz.gmjkhlw.utils.MapUtils;
import com.gz.gmjkhlw.utils.TelCheckUtils;
import com.lzy.okgo.OkGo;

import java.util.Map;
import java.util.TreeMap;

public class FindPwdActivity extends BaseActivity {

    @BindView(R.id.findpwd_iv_username)
    ImageView findpwdIvUsername;
    @BindView(R.id.findpwd_ed_username)
    EditText findpwdEdUsername;
    @BindView(R.id.findpwd_iv_pwd)
    ImageView findpwdIvPwd;
    @BindView(R.id.findpwd_ed_pwd)
    EditText findpwdEdPwd;
    @BindView(R.id.findpwd_iv_code)
    ImageView findpwdIvCode;
    @BindView(R.id.findpwd_ed_code)
    EditText findpwdEdCode;
    /**
     * Serves both as the send-code button and as the countdown display, since TimeCount rewrites
     * its text and clickability on every tick.
     */
    @BindView(R.id.findpwd_bt_code)
    TextView findpwdBtCode;
    @BindView(R.id.findpwd_bt_findpwd)
    TextView findpwdBtFindpwd;
    @BindView(R.id.findpwd_iv_pwd2)
    ImageView findpwdIvPwd2;
    @BindView(R.id.findpwd_ed_pwd2)
    EditText findpwdEdPwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields bound before super.onCreate and initView, so the bound
        // views are in place by the time initView creates the timer.
        setContentView(R.layout.activity_findpwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setT("找回密码");
        // 60 * 1000 ms in total with a 1000 ms interval gives a one-minute countdown that ticks
        // once per second. It is created here, so onDestroy's time.cancel depends on initView
        // having run.
        time = new TimeCount(60 * 1000, 1000);
    }

    @OnClick({R.id.findpwd_bt_code, R.id.findpwd_bt_findpwd})
    public void onViewClicked(View view) {
        // Only the two IDs listed in @OnClick reach this switch; any other ID falls through and
        // nothing happens.
        switch (view.getId()) {
            case R.id.findpwd_bt_code:
                getyzm();
                break;
            case R.id.findpwd_bt_findpwd:
                checkfindpwd();
                break;
        }
    }

    void getyzm() {
        String account = findpwdEdUsername.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号");
        } else {
            // The button is locked and the countdown started before the request is sent, so the
            // lock holds for the full minute whether sendSMS succeeds or fails; in this class only
            // TimeCount.onFinish unlocks it.
            findpwdBtCode.setClickable(false);
            time.start();
            findpwdBtCode.setTextColor(getResources().getColor(R.color.txt_grey));
            getyzm(account);
        }
    }

    /**
     * The phone is read again from the field and trimmed, then goes to sendSMS as a one-entry map
     * that MapUtils.getjson turns into JSON, sent as the json form field.
     */
    private void getyzm(String account) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", findpwdEdUsername.getText().toString().trim());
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
     * The checks run top to bottom and stop at the first failure, each showing one toast: empty
     * phone, phone rejected by TelCheckUtils.isMobile, empty password, password under 6
     * characters, password not equal to the repeat field, empty code. For example, a 5-character
     * password gets the length message even when the repeat field differs. All checks use the
     * untrimmed text.
     */
    void checkfindpwd() {
        String account = findpwdEdUsername.getText().toString();
        String pwd = findpwdEdPwd.getText().toString();
        String pwd2 = findpwdEdPwd2.getText().toString();
        String yzm = findpwdEdCode.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号");
        } else if (!TelCheckUtils.isMobile(account)) {
            showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
        } else if (pwd.length() < 6) {
            showToast("密码不能少于6位");
        } else if (!pwd.equals(pwd2)) {
            showToast("两次输入密码不一致");
        } else if (TextUtils.isEmpty(yzm)) {
            showToast("请输入验证码");
        } else {
            doFind();
        }
    }

    /**
     * Posts the reset to proofCode with type fixed at "3", while RegisterActivity posts to the
     * same endpoint with type "1". The password is sent only as MD5.get32MD5Str of its trimmed
     * text, and the TreeMap holds the four keys in sorted order.
     */
    private void doFind() {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", findpwdEdUsername.getText().toString().trim());
        map.put("pwd", MD5.get32MD5Str(findpwdEdPwd.getText().toString().trim()));
        map.put("code", findpwdEdCode.getText().toString().trim());
        map.put("type", "3");
        String params = MapUtils.getjson(map);
        LogUtils.i("http://www.service.example/index.php?s=/Mobile/UserCenter/proofCode");

        OkGo.<String>post("http://www.service.example/index.php?s=/Mobile/UserCenter/proofCode")
                .tag(this)
                .params("json", params)
                .execute(new OkGoCallback<String>(this, true, String.class) {
                    @Override
                    public void success(String s, String info) {
                        // dismissLoading runs first in both outcomes. On success the screen closes
                        // with finish; on error it stays open and shows the server's info.
                        dismissLoading();
                        showToast("找回成功");
                        finish();
                    }

                    @Override
                    public void error(String info) {
                        dismissLoading();
                        showToast(info);
                    }
                });

    }

    /**
     * The countdown shared by getyzm and onDestroy; it stays null until initView runs.
     */
    private TimeCount time;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each request in this class is tagged with this activity, so cancelTag cancels any that
        // are still in flight. time.cancel stops the ticks that write to findpwdBtCode.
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
            // Ends the countdown: the button is made clickable again, recoloured with R.color.main
            // and given back its label, so a new code can be requested.
            findpwdBtCode.setClickable(true);
            findpwdBtCode.setTextColor(getResources().getColor(R.color.main));
            findpwdBtCode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            findpwdBtCode.setClickable(false);
            findpwdBtCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
