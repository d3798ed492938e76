/*
 * Generated ButterKnife binder that finds R.id.lesson_lv in the source view, assigns it to
 * LessonVideoActivity.lessonLv, and clears that field again on unbind after the base binder has
 * unbound.
 */
package com.gz.gmjkhlw.activity.video;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;

public class LessonVideoActivity_ViewBinding<T extends LessonVideoActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public LessonVideoActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Lookup fails at bind time if the layout has no lesson_lv view or it is not a ListView.
        target.lessonLv = Utils.findRequiredViewAsType(source, R.id.lesson_lv, "field 'lessonLv'", ListView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), and that local is then used to
        // clear the field.
        T target = this.target;

        super.unbind();
        target.lessonLv = null;
    }
}
