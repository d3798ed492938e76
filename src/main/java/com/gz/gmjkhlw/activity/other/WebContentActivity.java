package com.gz.gmjkhlw.activity.other;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;

/**
 * Shows the extra "title" in the title bar and the extra "content" (HTML) in the page.
 */
public class WebContentActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        setT(getIntent().getStringExtra("title"));
        web.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
    }
}
