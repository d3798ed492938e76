/*
 * Builds a loading dialog from a vertical layout with a spinner above a text line, which stays
 * hidden until setText gives it text.
 */
package com.gz.gmjkhlw.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中：a spinner with an optional text under it
 */
public class ProgressDialogWidget extends Dialog {
    private final TextView tv;

    public ProgressDialogWidget(Context context) {
        super(context);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        ll.setPadding(40, 40, 40, 40);
        ll.addView(new ProgressBar(context));
        tv = new TextView(context);
        tv.setVisibility(View.GONE);
        ll.addView(tv);
        setContentView(ll);
        setCanceledOnTouchOutside(false);
    }

    public void setText(String text) {
        tv.setText(text);
        // A null text hides the line again and any other value shows it, so one dialog can switch
        // between a bare spinner and a captioned one.
        tv.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
