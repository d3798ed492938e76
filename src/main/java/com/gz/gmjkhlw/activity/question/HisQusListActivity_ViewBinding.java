/*
 * Finds the list view on creation and stores it on the activity, then clears that field again on
 * unbind; it fails naming the field if the layout lacks the id.
 */
package com.gz.gmjkhlw.activity.question;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;

public class HisQusListActivity_ViewBinding<T extends HisQusListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public HisQusListActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.hisqusLv = Utils.findRequiredViewAsType(source, R.id.hisqus_lv, "field 'hisqusLv'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.hisqusLv = null;
  }
}
