/*
 * Puts the title bar views into the activity's fields and routes taps on the right-hand text to
 * onRightClick and on the back icon to onBackPressed; unbind undoes all of it.
 */
package com.gz.gmjkhlw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  private View baseIvBackView;

  private View baseTvRightView;

  @UiThread
  public BaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so every layout
    // bound through this class or its subclasses must hold all four title bar ids.
    target.baseTitleBg = Utils.findRequiredViewAsType(source, R.id.base_title_bg, "field 'baseTitleBg'", LinearLayout.class);
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_tv_right, "field 'baseTvRight' and method 'onRightClick'");
    target.baseTvRight = Utils.castView(view, R.id.base_tv_right, "field 'baseTvRight'", TextView.class);
    baseTvRightView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_iv_back, "method 'onBackPressed'");
    baseIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleBg = null;
    target.baseTvTitle = null;
    target.baseTvRight = null;

    baseTvRightView.setOnClickListener(null);
    baseTvRightView = null;
    baseIvBackView.setOnClickListener(null);
    baseIvBackView = null;

    this.target = null;
  }
}
