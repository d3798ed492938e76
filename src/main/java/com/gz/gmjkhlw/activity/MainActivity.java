/*
 * Home screen of the app: a banner carousel fetched from the server, four main feature buttons and
 * a left drawer menu for account, cache, version-check, settings and invite-code actions. getData
 * posts for the banner list, stores it in bb and hands it to the banner; the banner's click
 * listener then indexes bb by position, so bb must stay the same list the banner shows. Login
 * state is re-read by initUser on every onResume and after logout, which shows or hides the
 * account-only drawer items and sets avatar and nickname. onViewClicked dispatches every tap by
 * view id, and features behind checkUser(true) open only when that check passes.
 */
package com.gz.gmjkhlw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.mine.LoginActivity;
import com.gz.gmjkhlw.activity.mine.SettingActivity;
import com.gz.gmjkhlw.activity.mine.UserInfoActivity;
import com.gz.gmjkhlw.activity.other.WebContentActivity;
import com.gz.gmjkhlw.activity.question.ExamListActivity;
import com.gz.gmjkhlw.activity.question.HisQusListActivity;
import com.gz.gmjkhlw.activity.question.WrongQusListActivity;
import com.gz.gmjkhlw.activity.shop.GoodsActivity;
import com.gz.gmjkhlw.activity.video.LessonVideoActivity;
import com.gz.gmjkhlw.bean.BannerBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.DataCleanManager;
import com.gz.gmjkhlw.utils.GlideImgManager;
import com.gz.gmjkhlw.utils.MapUtils;
import com.gz.gmjkhlw.widget.banner.XBanner;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_bt_head)
    ImageView mainBtHead;
    @BindView(R.id.main_bt1)
    RelativeLayout mainBt1;
    @BindView(R.id.main_bt2)
    RelativeLayout mainBt2;
    @BindView(R.id.main_bt3)
    RelativeLayout mainBt3;
    @BindView(R.id.main_bt4)
    RelativeLayout mainBt4;
    @BindView(R.id.home_banner)
    XBanner homeBanner;
    @BindView(R.id.main_dl)
    DrawerLayout mainDl;
    @BindView(R.id.menu_iv_head)
    ImageView menuIvHead;
    @BindView(R.id.menu_tv_nick)
    TextView menuTvNick;
    @BindView(R.id.menu_bt_clear)
    TextView menuBtClear;
    @BindView(R.id.menu_bt_login)
    LinearLayout menuBtLogin;
    @BindView(R.id.menu_bt_info)
    TextView menuBtInfo;
    @BindView(R.id.menu_bt_error)
    TextView menuBtError;
    @BindView(R.id.menu_bt_updata)
    TextView menuBtUpdata;
    @BindView(R.id.menu_bt_logout)
    TextView menuBtLogout;
    @BindView(R.id.menu_bt_video)
    TextView menuBtVideo;
    @BindView(R.id.menu_bt_mycode)
    TextView menuBtMycode;
    private String strCache;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; it starts at 0, so
     * the first back press always shows the prompt instead of exiting.
     */
    private long touchTime;
    /**
     * Banner items from the last successful fetch; the item click listener reads title and content
     * from it by position, so it is replaced in the same callback that passes the list to the
     * banner.
     */
    private List<BannerBean> bb = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        // The drawer's update item runs this same check with the tag "menu" instead of "main".
        checkVersion("main");
        // Binding must come after setContentView because it looks the fields up in the inflated
        // layout, and initView and getData both use bound fields, so they follow it.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        try {
            // getTotalCacheSize is declared to throw; on failure strCache keeps its previous value
            // and the label below still gets built.
            strCache = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuBtClear.setText(Html.fromHtml("删除缓存  <font color='#48BDF4'>" + strCache + "</font>"));

        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) homeBanner.getLayoutParams();
        // Banner height is 5/9 of the screen width, e.g. 1080 px wide gives 1080 * 5 / 9 = 600 px;
        // multiplying first keeps the integer division exact as far as possible. The cast requires
        // the banner's parent to be a LinearLayout.
        ll.height = ScreenUtils.getScreenWidth() * 5 / 9;
        homeBanner.setLayoutParams(ll);

        homeBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each model is a BannerBean from the list given to setData; its picture URL is
                // loaded into that slide's view.
                String str = ((BannerBean) model).getPic();
                GlideImgManager.loadImage(MainActivity.this, str, (ImageView) view);
            }
        });
        homeBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                Intent i = new Intent(MainActivity.this, WebContentActivity.class);
                // position indexes bb, which holds the same list passed to setData in getData's
                // success callback.
                i.putExtra("title", bb.get(position).getTitle());
                i.putExtra("content", bb.get(position).getContent());
                startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Exit needs two presses within 2000 ms: a press at 10000 ms shows the prompt, one at
        // 11500 ms (1500 < 2000) exits, while one at 12500 ms would show the prompt again and
        // restart the window.
        if ((currentTime - touchTime) >= 2000) {
            showToast("再次点击退出应用");
            touchTime = currentTime;
        } else {
            getApp().AppExit(this);
        }
    }

    @OnClick({R.id.main_bt1, R.id.main_bt2, R.id.main_bt3, R.id.main_bt4,
            R.id.main_bt_head, R.id.menu_bt_clear, R.id.menu_bt_login,
            R.id.menu_bt_info, R.id.menu_bt_error, R.id.menu_bt_updata,
            R.id.menu_bt_logout, R.id.menu_bt_video, R.id.menu_bt_mycode, R.id.menu_bt_setting})
    public void onViewClicked(View view) {
        Intent i;
        // One handler serves the four main buttons and every drawer item listed in the annotation;
        // the branch is picked by the tapped view's id.
        switch (view.getId()) {
            case R.id.main_bt1:
                // checkUser(true) gates login-only features; where checkUser(false) is used, its
                // result only selects a branch, as in the login item and initUser.
                if (checkUser(true)) {
                    i = new Intent(this, LessonVideoActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.main_bt2:
                // The history-questions and goods screens open without any login check.
                i = new Intent(this, HisQusListActivity.class);
                startActivity(i);
                break;
            case R.id.main_bt3:
                if (checkUser(true)) {
                    i = new Intent(this, ExamListActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.main_bt4:
                i = new Intent(this, GoodsActivity.class);
                startActivity(i);
                break;
            case R.id.main_bt_head:
                mainDl.openDrawer(Gravity.LEFT);
                break;
            case R.id.menu_bt_clear:
                // After clearing, the size is measured again so the label shows what remains
                // rather than the old total.
                DataCleanManager.clearAllCache(this);
                try {
                    strCache = DataCleanManager.getTotalCacheSize(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                menuBtClear.setText(Html.fromHtml("删除缓存  <font color='#48BDF4'>" + strCache + "</font>"));
                break;
            case R.id.menu_bt_login:
                // A logged-in user gets the profile screen, anyone else the login screen; either
                // way onResume calls initUser on return, so the drawer reflects any change.
                if (checkUser(false)) {
                    i = new Intent(this, UserInfoActivity.class);
                    startActivityForResult(i, 13);
                } else {
                    i = new Intent(this, LoginActivity.class);
                    startActivityForResult(i, 13);
                }
                break;
            case R.id.menu_bt_info:
                if (checkUser(true)) {
                    i = new Intent(this, UserInfoActivity.class);
                    startActivityForResult(i, 13);
                }
                break;
            case R.id.menu_bt_error:
                if (checkUser(true)) {
                    i = new Intent(this, WrongQusListActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.menu_bt_video:
                if (checkUser(true)) {
                    i = new Intent(this, LessonVideoActivity.class);
                    startActivity(i);
                }
                break;
            case R.id.menu_bt_updata:
                checkVersion("menu");
                break;
            case R.id.menu_bt_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.menu_bt_logout:
                // Confirming logout clears the whole "user" preference store, hides the logout and
                // invite-code items and calls initUser to redraw the drawer and avatar; setResult
                // only matters if this activity was itself started for a result.
                new MaterialDialog.Builder(this).content("是否确定退出登录？")
                        .positiveText("确定").negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                SPUtils sp = SPUtils.getInstance("user");
                                sp.clear();
                                setResult(RESULT_OK);
                                menuBtLogout.setVisibility(View.GONE);
                                menuBtMycode.setVisibility(View.GONE);
                                initUser();
                            }
                        }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.menu_bt_mycode:
                new MaterialDialog.Builder(this).title("我的邀请码")
                        .content(Html.fromHtml("我的邀请码是：<font color=#2EA0F2>" + getUserBean().getVid() + "<font>"))
                        .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    private void initUser() {
        // Both the drawer avatar and the head button load the same user image, with ico_head as
        // placeholder; an empty nickname shows placeholder text instead of a blank label.
        if (checkUser(false)) {
            menuBtLogout.setVisibility(View.VISIBLE);
            menuBtMycode.setVisibility(View.VISIBLE);
            GlideImgManager.loadCircleImage(this, getUserBean().getImage(), menuIvHead, R.drawable.ico_head);
            GlideImgManager.loadCircleImage(this, getUserBean().getImage(), mainBtHead, R.drawable.ico_head);
            if (StringUtils.isEmpty(getUserBean().getName())) {
                menuTvNick.setText("暂无昵称");
            } else {
                menuTvNick.setText(getUserBean().getName());
            }
        } else {
            // Logged-out state hides the logout and invite-code items, resets both avatars to the
            // default icon and shows the login prompt as nickname.
            menuBtLogout.setVisibility(View.GONE);
            menuBtMycode.setVisibility(View.GONE);
            menuIvHead.setImageResource(R.drawable.ico_head);
            mainBtHead.setImageResource(R.drawable.ico_head);
            menuTvNick.setText("立即登录");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so login, profile or logout changes made elsewhere
        // show without restarting the activity.
        initUser();
    }

    private void getData() {
        // The banner request has no parameters, so only the serialized empty map is sent as the
        // "json" value.
        TreeMap<String, String> map = new TreeMap<>();
        String params = MapUtils.getjson(map);
        LogUtils.i("http://www.exam-app.example/index.php?s=/Mobile/YearsQuestion/mainBanner/json/" + params);
        // The request is tagged with this activity, and the response is parsed into a list of
        // BannerBean through the TypeReference.
        OkGo.<List<BannerBean>>post("http://www.exam-app.example/index.php?s=/Mobile/YearsQuestion/mainBanner").tag(this)
                .params("json", params).execute(new OkGoCallback<List<BannerBean>>(this, true,
                new TypeReference<List<BannerBean>>() {
                }) {
            @Override
            public void success(List<BannerBean> result, String info) {
                // bb is replaced before setData so that taps on the new slides index the new list.
                bb = result;
                homeBanner.setData(result, null);
            }

            @Override
            public void error(String info) {
                // On failure the server message is shown and the loading indicator is dismissed;
                // bb and the banner keep their previous contents.
                showToast(info);
                dismissLoading();
            }
        });
    }
}
