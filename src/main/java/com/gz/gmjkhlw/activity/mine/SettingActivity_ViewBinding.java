/*
 * Adds the settings screen to the title bar binding. It binds one text field, settingTvClear, and
 * two buttons that are both fields and tap targets: logout and change-password. Three more
 * entries, agreement, about and clear, are tap targets only. All five tap targets share
 * onViewClicked(View). unbind nulls the three fields and detaches the five listeners after the
 * base cleanup.
 */
package com.gz.gmjkhlw.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
  private View viewSettingBtLogout;
  private View viewSettingBtChangepwd;
  private View viewSettingBtAgreement;
  private View viewSettingBtAbout;
  private View viewSettingBtClear;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Display only: taps on the clear entry come through setting_bt_clear below, not through this
    // view.
    target.settingTvClear = Utils.findRequiredViewAsType(source, R.id.setting_tv_clear, "field 'settingTvClear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_bt_logout, "field 'settingBtLogout' and method 'onViewClicked'");
    // A TextView here, while setting_bt_changepwd below is a LinearLayout; each must match the
    // layout or the cast throws.
    target.settingBtLogout = Utils.castView(view, R.id.setting_bt_logout, "field 'settingBtLogout'", TextView.class);
    viewSettingBtLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_bt_changepwd, "field 'settingBtChangepwd' and method 'onViewClicked'");
    target.settingBtChangepwd = Utils.castView(view, R.id.setting_bt_changepwd, "field 'settingBtChangepwd'", LinearLayout.class);
    viewSettingBtChangepwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement, about and clear entries get no field; only the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.setting_bt_agreement, "method 'onViewClicked'");
    viewSettingBtAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_bt_about, "method 'onViewClicked'");
    viewSettingBtAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_bt_clear, "method 'onViewClicked'");
    viewSettingBtClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The base unbind runs first and throws on a second call before any field here is touched;
    // target is saved beforehand because that call nulls this.target.
    super.unbind();

    target.settingTvClear = null;
    target.settingBtLogout = null;
    target.settingBtChangepwd = null;

    // Removing each listener ends the views' reference to the activity through the captured
    // target.
    viewSettingBtLogout.setOnClickListener(null);
    viewSettingBtLogout = null;
    viewSettingBtChangepwd.setOnClickListener(null);
    viewSettingBtChangepwd = null;
    viewSettingBtAgreement.setOnClickListener(null);
    viewSettingBtAgreement = null;
    viewSettingBtAbout.setOnClickListener(null);
    viewSettingBtAbout = null;
    viewSettingBtClear.setOnClickListener(null);
    viewSettingBtClear = null;
  }
}
