/*
 * Adds the profile screen to the title bar binding. The head image is both a field and a tap
 * target. The two edit texts, the nan and nv images, the birth text and parent are plain fields.
 * Four tap-only buttons handle birth, save, nan and nv. Every tap goes to onViewClicked with the
 * tapped view.
 */
package com.gz.gmjkhlw.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> extends BaseActivity_ViewBinding<T> {
  private View viewUserinfoIvHead;
  private View viewUserinfoBtBirth;
  private View viewUserinfoBtSave;
  private View viewUserinfoBtNan;
  private View viewUserinfoBtNv;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // The head image is the only view here that is both held in a field and tapped; it is also
    // stored as viewUserinfoIvHead for unbind.
    view = Utils.findRequiredView(source, R.id.userinfo_iv_head, "field 'userinfoIvHead' and method 'onViewClicked'");
    target.userinfoIvHead = Utils.castView(view, R.id.userinfo_iv_head, "field 'userinfoIvHead'", ImageView.class);
    viewUserinfoIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userinfoEdNick = Utils.findRequiredViewAsType(source, R.id.userinfo_ed_nick, "field 'userinfoEdNick'", EditText.class);
    target.userinfoEdPs = Utils.findRequiredViewAsType(source, R.id.userinfo_ed_ps, "field 'userinfoEdPs'", EditText.class);
    // The nan and nv images only display; their taps arrive through userinfo_bt_nan and
    // userinfo_bt_nv further down.
    target.userinfoIvNan = Utils.findRequiredViewAsType(source, R.id.userinfo_iv_nan, "field 'userinfoIvNan'", ImageView.class);
    target.userinfoIvNv = Utils.findRequiredViewAsType(source, R.id.userinfo_iv_nv, "field 'userinfoIvNv'", ImageView.class);
    target.userinfoTvBirth = Utils.findRequiredViewAsType(source, R.id.userinfo_tv_birth, "field 'userinfoTvBirth'", TextView.class);
    // parent is a LinearLayout field with no listener, nulled in unbind like the others.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.userinfo_bt_birth, "method 'onViewClicked'");
    viewUserinfoBtBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tap-only like the birth button; the view is kept so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.userinfo_bt_save, "method 'onViewClicked'");
    viewUserinfoBtSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_bt_nan, "method 'onViewClicked'");
    viewUserinfoBtNan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_bt_nv, "method 'onViewClicked'");
    viewUserinfoBtNv = view;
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
    // Saved first because super.unbind clears this.target; a second unbind throws there before any
    // field is touched.
    super.unbind();

    target.userinfoIvHead = null;
    target.userinfoEdNick = null;
    target.userinfoEdPs = null;
    target.userinfoIvNan = null;
    target.userinfoIvNv = null;
    target.userinfoTvBirth = null;
    // Seven fields in all are cleared; the four tap-only buttons had none.
    target.parent = null;

    // Dropping the listeners ends their reference to target through the captured final parameter.
    viewUserinfoIvHead.setOnClickListener(null);
    viewUserinfoIvHead = null;
    viewUserinfoBtBirth.setOnClickListener(null);
    viewUserinfoBtBirth = null;
    viewUserinfoBtSave.setOnClickListener(null);
    viewUserinfoBtSave = null;
    viewUserinfoBtNan.setOnClickListener(null);
    viewUserinfoBtNan = null;
    viewUserinfoBtNv.setOnClickListener(null);
    viewUserinfoBtNv = null;
  }
}
