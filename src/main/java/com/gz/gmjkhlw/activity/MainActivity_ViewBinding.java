/*
 * Adds the home screen's views to the title bar binding: a head image, four home buttons, a
 * banner, the drawer, and the side menu's header and entries. Every clickable view, including the
 * setting entry that has no field, sends its taps to the one onViewClicked(View), passing the
 * tapped view. unbind runs the base cleanup first, then nulls this screen's fields and detaches
 * its listeners.
 */
package com.gz.gmjkhlw.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.widget.banner.XBanner;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View viewMainBtHead;
  private View viewMainBt1;
  private View viewMainBt2;
  private View viewMainBt3;
  private View viewMainBt4;
  private View viewMenuBtClear;
  private View viewMenuBtLogin;
  private View viewMenuBtInfo;
  private View viewMenuBtError;
  private View viewMenuBtUpdata;
  private View viewMenuBtLogout;
  private View viewMenuBtVideo;
  private View viewMenuBtMycode;
  private View viewMenuBtSetting;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    // Runs first, so a layout without any of the title bar ids fails here before the home views
    // are looked up.
    super(target, source);

    View view;
    // For clickable fields, lookup and cast are split so the same view can also be stored in
    // viewMainBtHead for unbind.
    view = Utils.findRequiredView(source, R.id.main_bt_head, "field 'mainBtHead' and method 'onViewClicked'");
    target.mainBtHead = Utils.castView(view, R.id.main_bt_head, "field 'mainBtHead'", ImageView.class);
    viewMainBtHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped; every listener in this constructor passes it on the same
        // way.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt1, "field 'mainBt1' and method 'onViewClicked'");
    // Cast to RelativeLayout; a different view type at main_bt1 in the layout makes this throw.
    target.mainBt1 = Utils.castView(view, R.id.main_bt1, "field 'mainBt1'", RelativeLayout.class);
    viewMainBt1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt2, "field 'mainBt2' and method 'onViewClicked'");
    target.mainBt2 = Utils.castView(view, R.id.main_bt2, "field 'mainBt2'", RelativeLayout.class);
    viewMainBt2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt3, "field 'mainBt3' and method 'onViewClicked'");
    target.mainBt3 = Utils.castView(view, R.id.main_bt3, "field 'mainBt3'", RelativeLayout.class);
    viewMainBt3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // main_bt1 to main_bt4 share one handler; which button was tapped is known only from p0.
    view = Utils.findRequiredView(source, R.id.main_bt4, "field 'mainBt4' and method 'onViewClicked'");
    target.mainBt4 = Utils.castView(view, R.id.main_bt4, "field 'mainBt4'", RelativeLayout.class);
    viewMainBt4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields without taps are found and cast in one call and need no listener cleanup in
    // unbind.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", XBanner.class);
    // Bound as DrawerLayout and only nulled in unbind; no listener is attached to it here.
    target.mainDl = Utils.findRequiredViewAsType(source, R.id.main_dl, "field 'mainDl'", DrawerLayout.class);
    target.menuIvHead = Utils.findRequiredViewAsType(source, R.id.menu_iv_head, "field 'menuIvHead'", ImageView.class);
    target.menuTvNick = Utils.findRequiredViewAsType(source, R.id.menu_tv_nick, "field 'menuTvNick'", TextView.class);
    // The side menu entries follow: each keeps its view for unbind and routes taps like the home
    // buttons.
    view = Utils.findRequiredView(source, R.id.menu_bt_clear, "field 'menuBtClear' and method 'onViewClicked'");
    target.menuBtClear = Utils.castView(view, R.id.menu_bt_clear, "field 'menuBtClear'", TextView.class);
    viewMenuBtClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_bt_login, "field 'menuBtLogin' and method 'onViewClicked'");
    // menu_bt_login is a LinearLayout, while the other menu entries are TextViews; changing its
    // type in the layout needs the same change here.
    target.menuBtLogin = Utils.castView(view, R.id.menu_bt_login, "field 'menuBtLogin'", LinearLayout.class);
    viewMenuBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_bt_info, "field 'menuBtInfo' and method 'onViewClicked'");
    target.menuBtInfo = Utils.castView(view, R.id.menu_bt_info, "field 'menuBtInfo'", TextView.class);
    viewMenuBtInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_bt_error, "field 'menuBtError' and method 'onViewClicked'");
    target.menuBtError = Utils.castView(view, R.id.menu_bt_error, "field 'menuBtError'", TextView.class);
    viewMenuBtError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_bt_updata, "field 'menuBtUpdata' and method 'onViewClicked'");
    target.menuBtUpdata = Utils.castView(view, R.id.menu_bt_updata, "field 'menuBtUpdata'", TextView.class);
    viewMenuBtUpdata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_bt_logout, "field 'menuBtLogout' and method 'onViewClicked'");
    target.menuBtLogout = Utils.castView(view, R.id.menu_bt_logout, "field 'menuBtLogout'", TextView.class);
    viewMenuBtLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_bt_video, "field 'menuBtVideo' and method 'onViewClicked'");
    target.menuBtVideo = Utils.castView(view, R.id.menu_bt_video, "field 'menuBtVideo'", TextView.class);
    viewMenuBtVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_bt_mycode, "field 'menuBtMycode' and method 'onViewClicked'");
    target.menuBtMycode = Utils.castView(view, R.id.menu_bt_mycode, "field 'menuBtMycode'", TextView.class);
    viewMenuBtMycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tap target only: no field is set, so unbind has no field to null, but it still detaches this
    // listener.
    view = Utils.findRequiredView(source, R.id.menu_bt_setting, "method 'onViewClicked'");
    viewMenuBtSetting = view;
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
    // target is read before super.unbind because the base method sets this.target to null.
    super.unbind();

    // Covers every field set in the constructor, homeBanner and mainDl included; menu_bt_setting
    // has no field.
    target.mainBtHead = null;
    target.mainBt1 = null;
    target.mainBt2 = null;
    target.mainBt3 = null;
    target.mainBt4 = null;
    target.homeBanner = null;
    target.mainDl = null;
    target.menuIvHead = null;
    target.menuTvNick = null;
    target.menuBtClear = null;
    target.menuBtLogin = null;
    target.menuBtInfo = null;
    target.menuBtError = null;
    target.menuBtUpdata = null;
    target.menuBtLogout = null;
    target.menuBtVideo = null;
    target.menuBtMycode = null;

    // Detaching the listeners drops their hold on the captured target, so these views no longer
    // refer to the activity.
    viewMainBtHead.setOnClickListener(null);
    viewMainBtHead = null;
    viewMainBt1.setOnClickListener(null);
    viewMainBt1 = null;
    viewMainBt2.setOnClickListener(null);
    viewMainBt2 = null;
    viewMainBt3.setOnClickListener(null);
    viewMainBt3 = null;
    viewMainBt4.setOnClickListener(null);
    viewMainBt4 = null;
    viewMenuBtClear.setOnClickListener(null);
    viewMenuBtClear = null;
    viewMenuBtLogin.setOnClickListener(null);
    viewMenuBtLogin = null;
    viewMenuBtInfo.setOnClickListener(null);
    viewMenuBtInfo = null;
    viewMenuBtError.setOnClickListener(null);
    viewMenuBtError = null;
    viewMenuBtUpdata.setOnClickListener(null);
    viewMenuBtUpdata = null;
    viewMenuBtLogout.setOnClickListener(null);
    viewMenuBtLogout = null;
    viewMenuBtVideo.setOnClickListener(null);
    viewMenuBtVideo = null;
    viewMenuBtMycode.setOnClickListener(null);
    viewMenuBtMycode = null;
    viewMenuBtSetting.setOnClickListener(null);
    // After this, every field and stored view is null, and a further unbind throws in the base
    // class.
    viewMenuBtSetting = null;
  }
}
