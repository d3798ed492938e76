/*
 * Connects BigPicActivity's fields to the views of its layout. img must exist and be a PhotoView,
 * and its clicks call onViewClicked through a DebouncingOnClickListener; bg is bound as a plain
 * View. unbind undoes each step and clears target, so a second call throws IllegalStateException.
 */
package com.gz.gmjkhlw.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.gz.gmjkhlw.R;

public class BigPicActivity_ViewBinding<T extends BigPicActivity> implements Unbinder {
  protected T target;

  private View imgView;

  @UiThread
  public BigPicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", PhotoView.class);
    // Kept so unbind can remove the click listener.
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img = null;
    target.bg = null;

    imgView.setOnClickListener(null);
    imgView = null;

    this.target = null;
  }
}
