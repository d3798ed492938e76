/*
 * Change-password screen: a tap on the submit button validates the new-password fields and, only
 * if every check passes, posts the user id with MD5 hashes of the new and old passwords. Success
 * shows a toast and closes the screen; an error shows the server's message and leaves the form
 * open. Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.gz.gmjkhlw.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.MD5;
import com.gz.gmjkhlw.utils.MapUtils;
import com.lzy.okgo.OkGo;

import java.util.TreeMap;

public class ChangePwdActivity extends BaseActivity {


    @BindView(R.id.changepwd_iv_oldpwd)
    ImageView changepwdIvOldpwd;
    @BindView(R.id.changepwd_ed_oldpwd)
    EditText changepwdEdOldpwd;
    @BindView(R.id.changepwd_iv_pwd)
    ImageView changepwdIvPwd;
    @BindView(R.id.changepwd_ed_pwd)
    EditText changepwdEdPwd;
    @BindView(R.id.changepwd_iv_pwd2)
    ImageView changepwdIvPwd2;
    @BindView(R.id.changepwd_ed_pwd2)
    EditText changepwdEdPwd2;
    @BindView(R.id.changepwd_bt_changepwd)
    TextView changepwdBtChangepwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_changepwd);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();

    }

    private void initView() {
        setT("修改密码");
    }


    @OnClick(R.id.changepwd_bt_changepwd)
    public void onViewClicked() {
        checkChange();
    }

    /**
     * Checks run in order (non-empty, at least 6 characters, both entries equal) and the first
     * failure shows its message and returns; e.g. "abc12" passes the first check but stops at the
     * length check.
     */
    private void checkChange() {
        String pwd = changepwdEdPwd.getText().toString();
        String pwd2 = changepwdEdPwd2.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showInfo("请输入密码");
            return;
        }
        if (pwd.length() < 6) {
            showInfo("密码不能少于6位");
            return;
        }

        if (!pwd.equals(pwd2)) {
            showInfo("两次输入密码不一致");
            return;
        }
        doChange();
    }

    private void doChange() {
        // A TreeMap iterates its keys in sorted order, here newpwd, old_pwd, uuid, before the map
        // is serialized into the "json" parameter.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uuid", getUserBean().getUid());
        // Both passwords are trimmed and then hashed with get32MD5Str, so only hashes are sent,
        // never the typed text.
        map.put("newpwd", MD5.get32MD5Str(changepwdEdPwd.getText().toString().trim()));
        map.put("old_pwd", MD5.get32MD5Str(changepwdEdOldpwd.getText().toString().trim()));
        String params = MapUtils.getjson(map);
        // The request parameters hold password hashes and are not logged
        LogUtils.i("http://www.exam-app.example/index.php?s=/Mobile/UserCenter/alterPwd");
        OkGo.<String>post("http://www.exam-app.example/index.php?s=/Mobile/UserCenter/alterPwd").tag(this)
                .params("json", params).execute(new OkGoCallback<String>(this, true, String.class) {
            @Override
            public void success(String result, String info) {
                // On success the activity finishes; on error it stays open with the entered values
                // so the user can retry.
                showToast("修改成功");
                finish();
            }

            @Override
            public void error(String info) {
                showInfo(info);
            }
        });
    }

    /**
     * 提示
     */
    private void showInfo(String info) {
        showToast(info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancelTag drops pending requests tagged with this activity, so their success or error
        // callbacks do not run on a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
