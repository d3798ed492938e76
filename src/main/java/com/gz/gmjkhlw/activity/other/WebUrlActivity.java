/*
 * Shows the page named by the "url" extra in a WebView with JavaScript on and file access off, and
 * exposes this activity to page scripts as "android". While a page loads, the heading shows a
 * loading text and the base loading indicator is up. When loading finishes, the indicator goes and
 * a non-empty page title replaces the heading. http and https links load in the same WebView,
 * other schemes are handed to another app, and the back key walks the page history before leaving.
 */
package com.gz.gmjkhlw.activity.other;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gz.gmjkhlw.R;
import com.gz.gmjkhlw.activity.BaseActivity;

public class WebUrlActivity extends BaseActivity {


    @BindView(R.id.web)
    WebView web;
    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        LogUtils.i("json====" + url);
        setT("详情");
        loadContent();
    }

    private void loadContent() {
        WebSettings ws = web.getSettings();
        ws.setDefaultTextEncodingName("utf-8");
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setLoadWithOverviewMode(true);
        LogUtils.i("-------" + url);
        // Page scripts reach the payment method below as window.android.payment(...).
        web.addJavascriptInterface(this, "android");
        web.setWebChromeClient(new WebChromeClient());
        web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setT("加载中...");
                showLoading();
                LogUtils.i("json====" + 1 + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every link keeps the WebView from loading anything by itself:
                // web links are loaded here, and anything else, such as a tel: link, goes out as
                // an ACTION_VIEW intent.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app here opens this address: the page stays as it is.
                    }
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
                String title = view.getTitle();
                if (!StringUtils.isEmpty(title)) {
                    setT(title);
                }
            }
        });
        web.loadUrl(url);
        web.requestFocus();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean state = true;
        // Back goes one page back in the WebView while there is history, and the event is
        // consumed; other keys, and back on the first page, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();   //后退
            state = true;
        } else {
            state = super.onKeyDown(keyCode, event);
        }

        return state;
    }

    @JavascriptInterface
    public void payment(String orderNum, String price) {
        showToast(orderNum + "==" + price);
        LogUtils.i(orderNum + "==" + price);
    }
}
