/*
 * ButterKnife binding for ChangePwdActivity: the constructor first runs the superclass binding,
 * then finds each annotated view in the source by id, casts it to its declared type and stores it
 * in the target's field. The submit button also gets a listener that calls the target's
 * onViewClicked. unbind reverses this, nulling every field and detaching the listener so the views
 * no longer refer to the activity.
 */
package com.gz.gmjkhlw.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The button is kept here only so unbind can remove its click listener.
   */
  private View changepwdBtChangepwdView;

  @UiThread
  public ChangePwdActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.changepwdIvOldpwd = Utils.findRequiredViewAsType(source, R.id.changepwd_iv_oldpwd, "field 'changepwdIvOldpwd'", ImageView.class);
    target.changepwdEdOldpwd = Utils.findRequiredViewAsType(source, R.id.changepwd_ed_oldpwd, "field 'changepwdEdOldpwd'", EditText.class);
    target.changepwdIvPwd = Utils.findRequiredViewAsType(source, R.id.changepwd_iv_pwd, "field 'changepwdIvPwd'", ImageView.class);
    target.changepwdEdPwd = Utils.findRequiredViewAsType(source, R.id.changepwd_ed_pwd, "field 'changepwdEdPwd'", EditText.class);
    target.changepwdIvPwd2 = Utils.findRequiredViewAsType(source, R.id.changepwd_iv_pwd2, "field 'changepwdIvPwd2'", ImageView.class);
    target.changepwdEdPwd2 = Utils.findRequiredViewAsType(source, R.id.changepwd_ed_pwd2, "field 'changepwdEdPwd2'", EditText.class);
    View view;
    // The error text names both the field and the click method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.changepwd_bt_changepwd, "field 'changepwdBtChangepwd' and method 'onViewClicked'");
    target.changepwdBtChangepwd = Utils.castView(view, R.id.changepwd_bt_changepwd, "field 'changepwdBtChangepwd'", TextView.class);
    changepwdBtChangepwdView = view;
    // The debouncing listener drops repeated taps that arrive before the current click has been
    // handled, so one tap starts at most one password change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind runs, so the fields below can still be
    // cleared whatever the superclass does with its own reference.
    T target = this.target;
    super.unbind();

    target.changepwdIvOldpwd = null;
    target.changepwdEdOldpwd = null;
    target.changepwdIvPwd = null;
    target.changepwdEdPwd = null;
    target.changepwdIvPwd2 = null;
    target.changepwdEdPwd2 = null;
    target.changepwdBtChangepwd = null;

    // Removing the listener breaks the view's reference to the target, which the anonymous
    // listener holds.
    changepwdBtChangepwdView.setOnClickListener(null);
    changepwdBtChangepwdView = null;
  }
}
