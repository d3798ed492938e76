/*
 * Wires HisQusActivity's views and click handlers from the inflated layout, then undoes all of it
 * on unbind. The constructor looks up each bound view by id and stores it in the matching activity
 * field; the previous, next, back and submit views also get a listener that routes the click to
 * onViewClicked. It keeps its own references to those four clickable views because unbind must
 * detach their listeners after the activity fields are cleared.
 */
package com.gz.gmjkhlw.activity.question;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class HisQusActivity_ViewBinding<T extends HisQusActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove the listener; last and next are also stored on the activity,
   * while back and submit exist only here.
   */
  private View lastView;

  private View nextView;

  private View qusBtBackView;

  private View qusBtView;

  @UiThread
  public HisQusActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup fails with an error naming the quoted field if the layout lacks that id, so
    // layout and activity must stay in step.
    target.qusTvPos = Utils.findRequiredViewAsType(source, R.id.qus_tv_pos, "field 'qusTvPos'", TextView.class);
    target.qusTvAll = Utils.findRequiredViewAsType(source, R.id.qus_tv_all, "field 'qusTvAll'", TextView.class);
    target.qusVp = Utils.findRequiredViewAsType(source, R.id.qus_vp, "field 'qusVp'", ViewPager.class);
    target.qusTvYes = Utils.findRequiredViewAsType(source, R.id.qus_tv_yes, "field 'qusTvYes'", TextView.class);
    target.qusTvNo = Utils.findRequiredViewAsType(source, R.id.qus_tv_no, "field 'qusTvNo'", TextView.class);
    target.qusGv = Utils.findRequiredViewAsType(source, R.id.qus_gv, "field 'qusGv'", GridView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", LinearLayout.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.qusTvOvernum = Utils.findRequiredViewAsType(source, R.id.qus_tv_overnum, "field 'qusTvOvernum'", TextView.class);
    target.qusTvAllnum = Utils.findRequiredViewAsType(source, R.id.qus_tv_allnum, "field 'qusTvAllnum'", TextView.class);
    target.glass = Utils.findRequiredView(source, R.id.glass, "field 'glass'");
    // The same view is both assigned to a field and given a click handler, so its description
    // names the field and the method.
    View view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onViewClicked'");
    target.last = Utils.castView(view, R.id.last, "field 'last'", TextView.class);
    lastView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // dispatched, so a quick double tap moves the pager only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and submit are bound only for clicks and have no activity field.
    view = Utils.findRequiredView(source, R.id.qus_bt_back, "method 'onViewClicked'");
    qusBtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qus_bt, "method 'onViewClicked'");
    qusBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every activity view field so no stale view is reached after unbinding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.qusTvPos = null;
    target.qusTvAll = null;
    target.qusVp = null;
    target.qusTvYes = null;
    target.qusTvNo = null;
    target.qusGv = null;
    target.dragView = null;
    target.slidingLayout = null;
    target.qusTvOvernum = null;
    target.qusTvAllnum = null;
    target.glass = null;
    target.last = null;
    target.next = null;

    // Removing the listeners drops their captured reference to the activity before the stored
    // views are released.
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    qusBtBackView.setOnClickListener(null);
    qusBtBackView = null;
    qusBtView.setOnClickListener(null);
    qusBtView = null;
  }
}
