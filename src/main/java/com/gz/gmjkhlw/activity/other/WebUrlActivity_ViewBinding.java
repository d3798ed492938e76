/*
 * Adds the required WebView with id web to the base activity binding. unbind keeps target in a
 * local before super.unbind() clears the field, then nulls web.
 */
package com.gz.gmjkhlw.activity.other;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;

public class WebUrlActivity_ViewBinding<T extends WebUrlActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public WebUrlActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.web = null;
  }
}
