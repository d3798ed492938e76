/*
 * Connects QusFragment's annotated fields and image click handler to the views in the inflated
 * layout. The constructor looks up each required view by id and stores it in the fragment. It also
 * wires both image views through a debouncing listener to onViewClicked. unbind clears every field
 * and listener. The constructor must run before the fragment uses its views, and unbind may run
 * only once.
 */
package com.gz.gmjkhlw.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.widget.ListViewForScrollView;

public class QusFragment_ViewBinding<T extends QusFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View fqusIvQusView;

  private View fqusIvAnswerView;

  @UiThread
  public QusFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The text
    // in quotes names the field in that error.
    target.fqusTvQus = Utils.findRequiredViewAsType(source, R.id.fqus_tv_qus, "field 'fqusTvQus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fqus_iv_qus, "field 'fqusIvQus' and method 'onViewClicked'");
    target.fqusIvQus = Utils.castView(view, R.id.fqus_iv_qus, "field 'fqusIvQus'", ImageView.class);
    fqusIvQusView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, which limits repeat taps from opening more than one image view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fqusTvAnswer = Utils.findRequiredViewAsType(source, R.id.fqus_tv_answer, "field 'fqusTvAnswer'", TextView.class);
    target.fqusTvReason = Utils.findRequiredViewAsType(source, R.id.fqus_tv_reason, "field 'fqusTvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fqus_iv_answer, "field 'fqusIvAnswer' and method 'onViewClicked'");
    target.fqusIvAnswer = Utils.castView(view, R.id.fqus_iv_answer, "field 'fqusIvAnswer'", ImageView.class);
    fqusIvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fqusLlAnswer = Utils.findRequiredViewAsType(source, R.id.fqus_ll_answer, "field 'fqusLlAnswer'", LinearLayout.class);
    target.fqusLv = Utils.findRequiredViewAsType(source, R.id.fqus_lv, "field 'fqusLv'", ListViewForScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fqusTvQus = null;
    target.fqusIvQus = null;
    target.fqusTvAnswer = null;
    target.fqusTvReason = null;
    target.fqusIvAnswer = null;
    target.fqusLlAnswer = null;
    target.fqusLv = null;

    // The listeners are removed so the views no longer hold a reference to the fragment through
    // the anonymous classes.
    fqusIvQusView.setOnClickListener(null);
    fqusIvQusView = null;
    fqusIvAnswerView.setOnClickListener(null);
    fqusIvAnswerView = null;

    this.target = null;
  }
}
