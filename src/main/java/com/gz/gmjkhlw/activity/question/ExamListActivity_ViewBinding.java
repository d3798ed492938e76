/*
 * Binds the exam list's ListView into the activity's examLv field by id, and unbind clears that
 * field after the base unbind has run.
 */
package com.gz.gmjkhlw.activity.question;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;

public class ExamListActivity_ViewBinding<T extends ExamListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ExamListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.examLv = Utils.findRequiredViewAsType(source, R.id.exam_lv, "field 'examLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.examLv = null;
  }
}
