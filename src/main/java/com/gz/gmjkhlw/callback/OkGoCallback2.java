/*
 * OkGo callback that unwraps a JSON envelope, much like OkGoCallback, but its constructors take no
 * Activity. convertResponse parses the body into an OkGoBean and stores status and info in fields.
 * onSuccess checks that status, so one instance should handle one request at a time. The dialog
 * check in onStart waits 500 ms, and there is no upload-progress hook.
 */
package com.gz.gmjkhlw.callback;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSONReader;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.gz.gmjkhlw.bean.OkGoBean;
import com.gz.gmjkhlw.utils.JsonHelper;
import com.gz.gmjkhlw.widget.ProgressDialogWidget;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.request.base.Request;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class OkGoCallback2<T> extends AbsCallback<T> {
    private ProgressDialogWidget dialog;
    private final boolean isShow;
    private boolean loadingOver;
    private String info;
    private String status;
    private TypeReference<T> type;
    private Class<T> ct;

    /**
     * Class-based form. onSuccess parses data with parseObject against ct.
     */
    public OkGoCallback2(boolean isShow, Class<T> ct) {
        this.isShow = isShow;
        this.ct = ct;
    }

    /**
     * Generic form. ct stays null, so onSuccess parses with this TypeReference.
     */
    public OkGoCallback2(boolean isShow, TypeReference<T> type) {
        this.isShow = isShow;
        this.type = type;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        JSONReader reader = new JSONReader(body.charStream());
        // T is unresolved inside this anonymous TypeReference. The data therefore gets a second
        // parse in onSuccess with ct or type.
        OkGoBean<T> ogb = JsonHelper.parse(reader.readString(), new TypeReference<OkGoBean<T>>() {
        });
        LogUtils.i("json === " + ogb.getData() + "  " + ogb.getInfo());
        this.status = ogb.getStatus();
        this.info = ogb.getInfo();
        return ogb.getData();
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        // Only status "1" counts as success. Any other value, or none at all, sends the stored
        // info to error.
        if ("1".equals(status)) {
            if (response.body() == null) {
                success(null, info);
            } else {
                // The loosely parsed data becomes text through toString and is parsed again into
                // T.
                String body = response.body().toString();
                if (ct != null) {
                    success(JsonHelper.parseObject(body, ct), info);
                } else {
                    success(JsonHelper.parse(body, type), info);
                }
            }
        } else {
            error(info);
        }
    }

    public void success(T t, String info) {
    }

    public void error(String info) {
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        loadingOver = false;
        // The Handler binds to the calling thread's Looper. After 500 ms the runnable checks
        // loadingOver, which onFinish sets, so a request that finishes sooner never gets to the
        // show call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loadingOver && isShow)
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
            }
        }, 500);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Set before the dismiss check, so a runnable still waiting from onStart sees the request
        // as finished.
        loadingOver = true;
        if (isShow) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void initDialog(Activity activity) {
        dialog = new ProgressDialogWidget(activity);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        // Timeouts, lost connections and HTTP errors become fixed messages. Any other exception
        // passes its own message to error.
        super.onError(response);
        Throwable exception = response.getException();
        if (exception instanceof HttpException) {//HTTP错误
            error("网络异常！请检查您的网络状态");
        } else if (exception instanceof SocketTimeoutException) {//连接超时
            error("链接超时！请检查您的网络状态");
        } else if (exception instanceof ConnectException || exception instanceof UnknownHostException) {//网络中断
            error("网络中断！请检查您的网络状态");
        } else {
            error(exception.getMessage());
        }
    }
}
