/*
 * Binds FindPwdActivity's fields to the views in its layout and routes clicks on its two buttons
 * to onViewClicked. The constructor looks up each ID in source, checks its type and writes the
 * view into the activity's field. The two button views are also kept here, so unbind can detach
 * their listeners after the activity's fields have been cleared. unbind reverses the constructor:
 * the base teardown runs first, then every field is set to null.
 */
package com.gz.gmjkhlw.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity_ViewBinding;

public class FindPwdActivity_ViewBinding<T extends FindPwdActivity> extends BaseActivity_ViewBinding<T> {
    private View findpwdBtCodeView;
    private View findpwdBtFindpwdView;

    @UiThread
    public FindPwdActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredViewAsType fails with an error naming the field text given here when the ID
        // is missing or the view has a different type.
        target.findpwdIvUsername = Utils.findRequiredViewAsType(source, R.id.findpwd_iv_username, "field 'findpwdIvUsername'", ImageView.class);
        target.findpwdEdUsername = Utils.findRequiredViewAsType(source, R.id.findpwd_ed_username, "field 'findpwdEdUsername'", EditText.class);
        target.findpwdIvPwd = Utils.findRequiredViewAsType(source, R.id.findpwd_iv_pwd, "field 'findpwdIvPwd'", ImageView.class);
        target.findpwdEdPwd = Utils.findRequiredViewAsType(source, R.id.findpwd_ed_pwd, "field 'findpwdEdPwd'", EditText.class);
        target.findpwdIvCode = Utils.findRequiredViewAsType(source, R.id.findpwd_iv_code, "field 'findpwdIvCode'", ImageView.class);
        target.findpwdEdCode = Utils.findRequiredViewAsType(source, R.id.findpwd_ed_code, "field 'findpwdEdCode'", EditText.class);
        // Looked up as a plain View first because the same view is both a field and a click
        // source; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.findpwd_bt_code, "field 'findpwdBtCode' and method 'onViewClicked'");
        target.findpwdBtCode = Utils.castView(view, R.id.findpwd_bt_code, "field 'findpwdBtCode'", TextView.class);
        findpwdBtCodeView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not call
        // onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.findpwd_bt_findpwd, "field 'findpwdBtFindpwd' and method 'onViewClicked'");
        target.findpwdBtFindpwd = Utils.castView(view, R.id.findpwd_bt_findpwd, "field 'findpwdBtFindpwd'", TextView.class);
        findpwdBtFindpwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.findpwdIvPwd2 = Utils.findRequiredViewAsType(source, R.id.findpwd_iv_pwd2, "field 'findpwdIvPwd2'", ImageView.class);
        target.findpwdEdPwd2 = Utils.findRequiredViewAsType(source, R.id.findpwd_ed_pwd2, "field 'findpwdEdPwd2'", EditText.class);
    }

    @Override
    public void unbind() {
        // target is read before super.unbind so that the activity's fields can still be cleared
        // after the base teardown.
        final T target = this.target;

        super.unbind();

        target.findpwdIvUsername = null;
        target.findpwdEdUsername = null;
        target.findpwdIvPwd = null;
        target.findpwdEdPwd = null;
        target.findpwdIvCode = null;
        target.findpwdEdCode = null;
        target.findpwdBtCode = null;
        target.findpwdBtFindpwd = null;
        target.findpwdIvPwd2 = null;
        target.findpwdEdPwd2 = null;

        // The listeners are removed through the views kept in this binding, because the activity's
        // button fields were set to null just above.
        findpwdBtCodeView.setOnClickListener(null);
        findpwdBtCodeView = null;
        findpwdBtFindpwdView.setOnClickListener(null);
        findpwdBtFindpwdView = null;
    }
}
