/*
 * Wires the exam screen's layout to an ExamActivity. The constructor looks up each required view
 * by id, stores it in the activity's fields, and gives four views (last, next, exam_bt_back and
 * exam_bt) click handlers that all call the activity's single onViewClicked(View). Because one
 * method serves four views, the activity must tell the clicks apart by the clicked view's id.
 * unbind reverses the constructor by nulling the activity's view fields and detaching the four
 * listeners, so it relies on the constructor having completed.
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

public class ExamActivity_ViewBinding<T extends ExamActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The four clickable views are kept here so unbind can remove their listeners; exam_bt_back and
   * exam_bt have no field on the activity at all.
   */
  private View lastView;
  private View nextView;
  private View examBtBackView;
  private View examBtView;

  @UiThread
  public ExamActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, naming the quoted field or method in the message.
    View view;
    target.examTvOvernum = Utils.findRequiredViewAsType(source, R.id.exam_tv_overnum, "field 'examTvOvernum'", TextView.class);
    target.examTvAllnum = Utils.findRequiredViewAsType(source, R.id.exam_tv_allnum, "field 'examTvAllnum'", TextView.class);
    target.examVp = Utils.findRequiredViewAsType(source, R.id.exam_vp, "field 'examVp'", ViewPager.class);
    target.examTvYes = Utils.findRequiredViewAsType(source, R.id.exam_tv_yes, "field 'examTvYes'", TextView.class);
    target.examTvNo = Utils.findRequiredViewAsType(source, R.id.exam_tv_no, "field 'examTvNo'", TextView.class);
    target.examGv = Utils.findRequiredViewAsType(source, R.id.exam_gv, "field 'examGv'", GridView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", LinearLayout.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.examTvPos = Utils.findRequiredViewAsType(source, R.id.exam_tv_pos, "field 'examTvPos'", TextView.class);
    target.examTvAll = Utils.findRequiredViewAsType(source, R.id.exam_tv_all, "field 'examTvAll'", TextView.class);
    target.examTvTitle = Utils.findRequiredViewAsType(source, R.id.exam_tv_title, "field 'examTvTitle'", TextView.class);
    target.glass = Utils.findRequiredView(source, R.id.glass, "field 'glass'");
    view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onViewClicked'");
    target.last = Utils.castView(view, R.id.last, "field 'last'", TextView.class);
    lastView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run the re-enable step posted by the first click, so a quick double tap reaches
    // onViewClicked once.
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
    // exam_bt_back and exam_bt are looked up only for their click handlers; the activity sees them
    // only as the onViewClicked argument.
    view = Utils.findRequiredView(source, R.id.exam_bt_back, "method 'onViewClicked'");
    examBtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_bt, "method 'onViewClicked'");
    examBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before the base unbind runs, and all clearing below goes
    // through that local.
    T target = this.target;
    super.unbind();

    target.examTvOvernum = null;
    target.examTvAllnum = null;
    target.examVp = null;
    target.examTvYes = null;
    target.examTvNo = null;
    target.examGv = null;
    target.dragView = null;
    target.slidingLayout = null;
    target.examTvPos = null;
    target.examTvAll = null;
    target.examTvTitle = null;
    target.glass = null;
    target.last = null;
    target.next = null;

    // Each listener is removed before its reference is dropped, so these views no longer hold
    // handlers that call into the activity.
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    examBtBackView.setOnClickListener(null);
    examBtBackView = null;
    examBtView.setOnClickListener(null);
    examBtView = null;
  }
}
