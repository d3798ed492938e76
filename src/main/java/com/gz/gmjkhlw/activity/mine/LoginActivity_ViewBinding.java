/*
 * Adds the login screen's two input fields and two tap-only buttons, forgot-password and log-in,
 * to the title bar binding; both buttons call onViewClicked with the tapped view.
 */
package com.gz.gmjkhlw.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  private View viewLoginBtForgetpwd;
  private View viewLoginBtLogin;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Text fields only; no listener is attached to them.
    target.loginEdUsername = Utils.findRequiredViewAsType(source, R.id.login_ed_username, "field 'loginEdUsername'", EditText.class);
    target.loginEdPwd = Utils.findRequiredViewAsType(source, R.id.login_ed_pwd, "field 'loginEdPwd'", EditText.class);
    View view;
    // Tap-only: no field is set, but the view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.login_bt_forgetpwd, "method 'onViewClicked'");
    viewLoginBtForgetpwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt_login, "method 'onViewClicked'");
    viewLoginBtLogin = view;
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
    // target is taken before super.unbind, which sets this.target to null and throws if the
    // bindings were already cleared.
    super.unbind();

    target.loginEdUsername = null;
    target.loginEdPwd = null;

    viewLoginBtForgetpwd.setOnClickListener(null);
    viewLoginBtForgetpwd = null;
    viewLoginBtLogin.setOnClickListener(null);
    viewLoginBtLogin = null;
  }
}
