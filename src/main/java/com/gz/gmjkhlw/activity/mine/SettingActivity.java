/*
 * Settings screen that shows or hides the change-password and logout entries depending on login
 * state, displays the total cache size, and handles taps on its entries. onCreate sets the layout
 * and binds views before calling the base onCreate, then initView fills the screen; onViewClicked
 * dispatches on the tapped view's id. Clearing the cache recomputes and redisplays the size.
 * Confirming logout wipes the stored user preferences and returns RESULT_OK.
 */
package com.gz.gmjkhlw.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.utils.DataCleanManager;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_tv_clear)
    TextView settingTvClear;
    @BindView(R.id.setting_bt_logout)
    TextView settingBtLogout;
    @BindView(R.id.setting_bt_changepwd)
    LinearLayout settingBtChangepwd;
    private String strCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setT("设置");
        // The two account-only entries are shown only when checkUser(false) returns true.
        if (checkUser(false)) {
            settingBtChangepwd.setVisibility(View.VISIBLE);
            settingBtLogout.setVisibility(View.VISIBLE);
        } else {
            settingBtLogout.setVisibility(View.GONE);
            settingBtChangepwd.setVisibility(View.GONE);
        }


        // If the size lookup throws, strCache keeps its prior value, which is null on the first
        // display.
        try {
            strCache = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        settingTvClear.setText(strCache);
    }

    @OnClick({R.id.setting_bt_changepwd, R.id.setting_bt_logout, R.id.setting_bt_agreement, R.id.setting_bt_about, R.id.setting_bt_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_bt_changepwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.setting_bt_agreement:
                break;
            case R.id.setting_bt_about:
                break;
            case R.id.setting_bt_clear:
                // The size is read again after clearing so the label shows what remains rather
                // than the old total.
                DataCleanManager.clearAllCache(this);
                try {
                    strCache = DataCleanManager.getTotalCacheSize(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                settingTvClear.setText(strCache);
                break;
            case R.id.setting_bt_logout:
                new MaterialDialog.Builder(this).content("是否确定退出登录？").positiveText("确定").negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Clearing the whole "user" preference file removes the stored
                                // login. RESULT_OK goes to the activity that started this one for
                                // a result. Hiding the two entries gives the same layout initView
                                // would produce for a logged-out user.
                                SPUtils sp = SPUtils.getInstance("user");
                                sp.clear();
                                setResult(RESULT_OK);
                                settingBtLogout.setVisibility(View.GONE);
                                settingBtChangepwd.setVisibility(View.GONE);
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }
}
