/*
 * Connects RegisterActivity to its layout. The constructor looks up each required view in source,
 * stores it in the activity's fields, and attaches click listeners to three views, all of which
 * forward to the activity's single onViewClicked(View) method. unbind() undoes this after the base
 * class runs its own teardown: it nulls the activity fields and detaches the listeners. The three
 * clickable views are kept in this object's own fields so their listeners can still be removed
 * after the activity's references are cleared. The constructor must run before any bound field is
 * read.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept separately from the activity fields so unbind can remove the click listener; viewBt has
   * no matching activity field, so this is its only reference.
   */
  private View viewRegisterBtCode;
  private View viewRegisterBtRegister;
  private View viewBt;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup throws an exception quoting the description string if the id is missing from
    // source or the view has the wrong type.
    target.registerIvUsername = Utils.findRequiredViewAsType(source, R.id.register_iv_username, "field 'registerIvUsername'", ImageView.class);
    target.registerEdUsername = Utils.findRequiredViewAsType(source, R.id.register_ed_username, "field 'registerEdUsername'", EditText.class);
    target.registerIvPwd = Utils.findRequiredViewAsType(source, R.id.register_iv_pwd, "field 'registerIvPwd'", ImageView.class);
    target.registerEdPwd = Utils.findRequiredViewAsType(source, R.id.register_ed_pwd, "field 'registerEdPwd'", EditText.class);
    target.registerIvCode = Utils.findRequiredViewAsType(source, R.id.register_iv_code, "field 'registerIvCode'", ImageView.class);
    target.registerEdCode = Utils.findRequiredViewAsType(source, R.id.register_ed_code, "field 'registerEdCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.register_bt_code, "field 'registerBtCode' and method 'onViewClicked'");
    target.registerBtCode = Utils.castView(view, R.id.register_bt_code, "field 'registerBtCode'", TextView.class);
    viewRegisterBtCode = view;
    // All three listeners reach the same handler, which tells the views apart by id; the
    // debouncing base class suppresses a repeat click arriving before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_bt_register, "field 'registerBtRegister' and method 'onViewClicked'");
    target.registerBtRegister = Utils.castView(view, R.id.register_bt_register, "field 'registerBtRegister'", TextView.class);
    viewRegisterBtRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEdYqm = Utils.findRequiredViewAsType(source, R.id.register_ed_yqm, "field 'registerEdYqm'", EditText.class);
    target.registerEdZkzh = Utils.findRequiredViewAsType(source, R.id.register_ed_zkzh, "field 'registerEdZkzh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt, "method 'onViewClicked'");
    viewBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied before super.unbind() so the activity can still be reached here whatever the base
    // class does with its target field.
    T target = this.target;
    super.unbind();

    target.registerIvUsername = null;
    target.registerEdUsername = null;
    target.registerIvPwd = null;
    target.registerEdPwd = null;
    target.registerIvCode = null;
    target.registerEdCode = null;
    target.registerBtCode = null;
    target.registerBtRegister = null;
    target.registerEdYqm = null;
    target.registerEdZkzh = null;

    viewRegisterBtCode.setOnClickListener(null);
    viewRegisterBtCode = null;
    viewRegisterBtRegister.setOnClickListener(null);
    viewRegisterBtRegister = null;
    viewBt.setOnClickListener(null);
    viewBt = null;
  }
}
