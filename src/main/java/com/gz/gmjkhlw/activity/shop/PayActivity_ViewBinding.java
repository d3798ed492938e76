/*
 * Adds the payment screen's price text and two tap-only buttons, pay_bt_wx and pay_bt_ali, to the
 * title bar binding; both call onViewClicked with the tapped view.
 */
package com.gz.gmjkhlw.activity.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding<T extends PayActivity> extends BaseActivity_ViewBinding<T> {
  private View viewPayBtWx;
  private View viewPayBtAli;

  @UiThread
  public PayActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Only the price text becomes a field; the two buttons are kept solely so unbind can detach
    // them.
    target.payTvPrice = Utils.findRequiredViewAsType(source, R.id.pay_tv_price, "field 'payTvPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pay_bt_wx, "method 'onViewClicked'");
    viewPayBtWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_bt_ali, "method 'onViewClicked'");
    viewPayBtAli = view;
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
    // target is read first, since super.unbind nulls this.target and throws if the bindings were
    // already cleared.
    super.unbind();

    target.payTvPrice = null;

    viewPayBtWx.setOnClickListener(null);
    viewPayBtWx = null;
    viewPayBtAli.setOnClickListener(null);
    viewPayBtAli = null;
  }
}
