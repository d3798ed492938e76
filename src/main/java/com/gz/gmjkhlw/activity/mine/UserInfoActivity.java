/*
 * Profile editing screen. initView copies the stored user's sex, name, signature, birthday and
 * avatar into the form. The click handler changes the local sex choice, opens a date popup or
 * image picker, or saves, which posts the form as one JSON parameter. A chosen avatar returns
 * through onActivityResult with request code 188 and is uploaded at once as a file alongside the
 * user id. On success, both uploads write the changed values back into the stored UserBean with
 * saveUser and set RESULT_OK. Birthdays are held as Unix seconds in strings and shown as
 * yyyy.MM.dd text through stampToDate and dateToStamp.
 */
package com.gz.gmjkhlw.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;
import com.gz.gmjkhlw.bean.UserBean;
import com.gz.gmjkhlw.callback.OkGoCallback;
import com.gz.gmjkhlw.utils.GlideImgManager;
import com.gz.gmjkhlw.utils.MapUtils;
import com.gz.gmjkhlw.widget.datepicker.DatePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.userinfo_iv_head)
    ImageView userinfoIvHead;
    @BindView(R.id.userinfo_ed_nick)
    EditText userinfoEdNick;
    @BindView(R.id.userinfo_ed_ps)
    EditText userinfoEdPs;
    @BindView(R.id.userinfo_iv_nan)
    ImageView userinfoIvNan;
    @BindView(R.id.userinfo_iv_nv)
    ImageView userinfoIvNv;
    @BindView(R.id.userinfo_tv_birth)
    TextView userinfoTvBirth;
    @BindView(R.id.parent)
    LinearLayout parent;


    /**
     * Sex code currently chosen in the form: "1" or "2" once tapped, otherwise whatever the stored
     * user held; doUp sends it unchanged.
     */
    private String sex;
    /**
     * Reassigned on each showDate call; the OK and cancel listeners dismiss whichever popup was
     * created last.
     */
    private PopupWindow popDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setT("修改资料");
        sex = getUserBean().getSex();
        // Only "1" highlights the nan indicator; "2", null or any other value highlights nv.
        if ("1".equals(sex)) {
            userinfoIvNan.setImageResource(R.drawable.cb1);
            userinfoIvNv.setImageResource(R.drawable.cb0);
        } else {
            userinfoIvNan.setImageResource(R.drawable.cb0);
            userinfoIvNv.setImageResource(R.drawable.cb1);
        }

        userinfoEdNick.setText(getUserBean().getName());
        userinfoEdPs.setText(getUserBean().getSignature());
        // The stored birthday is Unix seconds; an empty value leaves the label blank, so doUp
        // later sends an empty birthday.
        userinfoTvBirth.setText(stampToDate(getUserBean().getBirthday()));
        GlideImgManager.loadCircleImage(this, getUserBean().getImage(), userinfoIvHead);


    }


    @OnClick({R.id.userinfo_iv_head, R.id.userinfo_bt_birth, R.id.userinfo_bt_save, R.id.userinfo_bt_nan, R.id.userinfo_bt_nv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userinfo_iv_head:
                // Single selection, cropped to a square and compressed; request code 188 must
                // match the case in onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(false)
                        .previewVideo(false)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)
                        .enableCrop(true)
                        .compress(true)
                        .isGif(false)
                        .withAspectRatio(1, 1)
                        .selectionMedia(null)
                        .openClickSound(false)
                        .previewEggs(false)
                        .forResult(188);
                break;

            case R.id.userinfo_bt_birth:
                showDate();
                break;
            case R.id.userinfo_bt_save:
                doUp();
                break;
            case R.id.userinfo_bt_nan:
                // Tapping the option already chosen is ignored, so the images swap only on a real
                // change.
                if (!"1".equals(sex)) {
                    sex = "1";
                    userinfoIvNan.setImageResource(R.drawable.cb1);
                    userinfoIvNv.setImageResource(R.drawable.cb0);
                }

                break;
            case R.id.userinfo_bt_nv:
                if (!"2".equals(sex)) {
                    sex = "2";
                    userinfoIvNan.setImageResource(R.drawable.cb0);
                    userinfoIvNv.setImageResource(R.drawable.cb1);
                }
                break;
        }
    }

    protected void showDate() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_date, null);
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView ok = contentView.findViewById(R.id.ok);
        final DatePicker dp = contentView.findViewById(R.id.dp);
        // The picker always opens at these fixed values, not at the current birthday.
        dp.setDate(1990, 1, 1, false);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDate.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same separator as the "yyyy.MM.dd" format used by dateToStamp
                userinfoTvBirth.setText(dp.getYear() + "." + dp.getMonth() + "." + dp.getDay());
                popDate.dismiss();
            }
        });

        // Full width and content height, shown at the bottom of parent.
        popDate = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popDate.setFocusable(true);
        // PopupWindow needs a non-null background drawable for back-key and outside-touch
        // dismissal to work on older platform versions.
        popDate.setBackgroundDrawable(new BitmapDrawable());
        popDate.setOutsideTouchable(false);
        popDate.setTouchable(true);
        popDate.setAnimationStyle(R.style.popwindow_anim_bottom);//弹出动画
        //设置pw的透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Lowering the activity window's alpha to 0.4 dims the screen behind the popup; the
        // dismiss listener restores it to 1 however the popup closes.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        //pw消失
        popDate.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        popDate.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both requests this screen may have in flight: the save, tagged with this activity,
        // and the avatar upload, tagged "up".
        OkGo.getInstance().cancelTag(this);
        OkGo.getInstance().cancelTag("up");
    }

    /**
     * 时间戳转化为格式化时间
     */
    public static String stampToDate(String s) {
        String res;
        if (StringUtils.isEmpty(s)) {
            res = "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            // Seconds are scaled to milliseconds before building the Date. For example, "86400"
            // becomes 86400000 ms, formatted as "1970.01.02" when the default zone is UTC. A
            // non-numeric string makes new Long throw NumberFormatException.
            long lt = new Long(s) * 1000;
            Date date = new Date(lt);
            res = simpleDateFormat.format(date);
        }

        return res;
    }

    /**
     * 格式化日期转化为时间戳
     */

    public static String dateToStamp(String time) throws ParseException {
        String stamp;
        if (StringUtils.isEmpty(time)) {
            stamp = "";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            // Parses in the default time zone and truncates milliseconds to whole seconds, the
            // inverse of stampToDate. Unpadded text such as "1990.1.5" from the date popup is
            // accepted, because numeric fields separated by dots parse with fewer digits.
            Date date = simpleDateFormat.parse(time);
            stamp = String.valueOf(date.getTime() / 1000);
        }
        return stamp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; with single selection, the first item of the result list is
        // the chosen image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    doUpHead(PictureSelector.obtainMultipleResult(data).get(0).getPath());
                    break;
            }
        }
    }

    private void doUpHead(final String path) {
        // Only the uid goes into the JSON; the image travels as a separate file part, which makes
        // the request multipart.
        Map<String, String> m = new TreeMap<>();
        m.put("uid", getUserBean().getUid());
        String str = MapUtils.getjson(m);
        LogUtils.i("http://www.health-app.example/index.php?s=/Mobile/UserCenter/saveUser/json/" + str);
        // Tagged "up" so onDestroy can cancel it separately from the save request.
        PostRequest<UserBean> req = OkGo.<UserBean>post("http://www.health-app.example/index.php?s=/Mobile/UserCenter/saveUser").tag("up");
        req.params("json", str);
        req.params("image", new File(path));
        req.execute(new OkGoCallback<UserBean>(this, false, UserBean.class) {
            @Override
            public void success(UserBean result, String info) {
                dismissLoading();
                // The local file is shown immediately, while the stored user keeps the image value
                // returned by the server.
                GlideImgManager.loadCircleImage(UserInfoActivity.this, path, userinfoIvHead);
                UserBean ut = getUserBean();
                ut.setImage(result.getImage());
                saveUser(ut);
                showToast("修改头像成功");
                setResult(RESULT_OK);
            }

            @Override
            public void error(String info) {
                dismissLoading();
                showToast(info);
            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.upProgress(currentSize, totalSize, progress, networkSpeed);
                LogUtils.i(currentSize + "-----" + totalSize + "-----" + progress + "-----" + networkSpeed);
                // progress is a fraction; 0.375 shows as 37% because the int cast truncates.
                showLoading("已上传" + (int) (progress * 100) + "%");
            }
        });
    }

    private void doUp() {
        // A TreeMap iterates its keys in string order: Signature first, because capitals sort
        // before lowercase, then birthday, name, sex, uid.
        Map<String, String> m = new TreeMap<>();
        m.put("uid", getUserBean().getUid());
        m.put("name", userinfoEdNick.getText().toString().trim());
        m.put("Signature", userinfoEdPs.getText().toString().trim());
        m.put("sex", sex);
        try {
            // If the birthday text cannot be parsed, the birthday key is left out and the rest of
            // the form is still sent; an empty label sends an empty string.
            m.put("birthday", dateToStamp(userinfoTvBirth.getText().toString().trim()));
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtils.i("json === " + e.getMessage());
        }
        String str = MapUtils.getjson(m);
        LogUtils.i("http://www.health-app.example/index.php?s=/Mobile/UserCenter/saveUser/json/" + str);
        PostRequest<UserBean> req = OkGo.<UserBean>post("http://www.health-app.example/index.php?s=/Mobile/UserCenter/saveUser").tag(this);
        req.params("json", str);
        req.execute(new OkGoCallback<UserBean>(this, true, UserBean.class) {
            @Override
            public void success(UserBean result, String info) {
                showToast("修改成功");
                setResult(RESULT_OK);
                UserBean u = getUserBean();
                try {
                    // The stored user is updated from the form fields, not from the response, and
                    // the screen closes after saving.
                    u.setBirthday(dateToStamp(userinfoTvBirth.getText().toString().trim()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                u.setName(userinfoEdNick.getText().toString());
                u.setSignature(userinfoEdPs.getText().toString());
                u.setSex(sex);
                saveUser(u);
                finish();
            }

            @Override
            public void error(String info) {
                showToast(info);
            }
        });

    }


}
