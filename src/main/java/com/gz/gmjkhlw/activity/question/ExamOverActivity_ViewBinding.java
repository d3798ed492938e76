/*
 * Binds the exam result layout to an ExamOverActivity. Each required view is looked up by id and
 * stored in the activity's fields, and over_bt gets a debounced click handler that calls the
 * activity's no-argument onViewClicked. unbind nulls those fields and detaches the handler, so it
 * relies on the constructor having completed.
 */
package com.gz.gmjkhlw.activity.question;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;
import com.gz.gmjkhlw.widget.RingProgressBar;

public class ExamOverActivity_ViewBinding<T extends ExamOverActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the listener, since the button has no field on the activity.
   */
  private View overBtView;

  @UiThread
  public ExamOverActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A missing id or a view of another type makes the lookup throw, naming the quoted field.
    target.overPb = Utils.findRequiredViewAsType(source, R.id.over_pb, "field 'overPb'", RingProgressBar.class);
    target.overTvScore = Utils.findRequiredViewAsType(source, R.id.over_tv_score, "field 'overTvScore'", TextView.class);
    target.overTvAllscore = Utils.findRequiredViewAsType(source, R.id.over_tv_allscore, "field 'overTvAllscore'", TextView.class);
    target.overTvYes = Utils.findRequiredViewAsType(source, R.id.over_tv_yes, "field 'overTvYes'", TextView.class);
    target.overTvNo = Utils.findRequiredViewAsType(source, R.id.over_tv_no, "field 'overTvNo'", TextView.class);
    target.overTvOvernum = Utils.findRequiredViewAsType(source, R.id.over_tv_overnum, "field 'overTvOvernum'", TextView.class);
    target.overTvAllnum = Utils.findRequiredViewAsType(source, R.id.over_tv_allnum, "field 'overTvAllnum'", TextView.class);
    target.overGv = Utils.findRequiredViewAsType(source, R.id.over_gv, "field 'overGv'", GridView.class);
    view = Utils.findRequiredView(source, R.id.over_bt, "method 'onViewClicked'");
    overBtView = view;
    // Further clicks are ignored until the main thread re-enables debounced clicks, so one quick
    // double tap restarts the exam once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local before the base unbind runs, and the fields are cleared
    // through it.
    T target = this.target;
    super.unbind();

    target.overPb = null;
    target.overTvScore = null;
    target.overTvAllscore = null;
    target.overTvYes = null;
    target.overTvNo = null;
    target.overTvOvernum = null;
    target.overTvAllnum = null;
    target.overGv = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    overBtView.setOnClickListener(null);
    overBtView = null;
  }
}
