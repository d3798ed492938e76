/*
 * Binds the title text, the title background and the recycler view on its own rather than through
 * BaseActivity_ViewBinding, so base_tv_right is not required here. The back icon calls the
 * no-argument onViewClicked. unbind throws on a second call because it sets target to null.
 */
package com.gz.gmjkhlw.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
  protected T target;

  private View viewBaseIvBack;

  @UiThread
  public VideoListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // An id absent from the layout, or a view of another type, throws here before the listener is
    // attached.
    target.baseTitleBg = Utils.findRequiredViewAsType(source, R.id.base_title_bg, "field 'baseTitleBg'", LinearLayout.class);
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_iv_back, "method 'onViewClicked'");
    viewBaseIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, unlike the handlers of the other screens; this is the only tap
        // binding here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTitleBg = null;
    target.baseTvTitle = null;
    target.mRecyclerView = null;

    viewBaseIvBack.setOnClickListener(null);
    viewBaseIvBack = null;

    this.target = null;
  }
}
