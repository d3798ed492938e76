/*
 * OkGo callback that unwraps a JSON envelope and turns it into success or error calls for
 * subclasses. convertResponse reads the body, parses it into an OkGoBean, stores its status and
 * info in fields, and returns the data part. onSuccess then reads that stored status: "1" leads to
 * success with the data parsed again into T, and anything else leads to error(info). Because
 * status and info pass between these two calls through fields, one instance should serve only one
 * request. A progress dialog may be shown between onStart and onFinish, and network exceptions
 * become readable messages in error.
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
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class OkGoCallback<T> extends AbsCallback<T> {
    /**
     * Created only when isShow is true, so every use of it checks for null first.
     */
    private ProgressDialogWidget dialog;
    private final boolean isShow;
    /**
     * Cleared in onStart and set in onFinish. The delayed runnable reads it to skip showing the
     * dialog once the request has finished.
     */
    private boolean loadingOver;
    private String info;
    private String status;
    private TypeReference<T> type;
    /**
     * Only one of ct and type is set, depending on the constructor. onSuccess prefers ct when it
     * is not null.
     */
    private Class<T> ct;

    public OkGoCallback(Activity activity, boolean isShow, Class<T> ct) {
        this.isShow = isShow;
        this.ct = ct;
        if (isShow) {
            initDialog(activity);
        }
    }

    public OkGoCallback(Activity activity, boolean isShow, TypeReference<T> type) {
        this.isShow = isShow;
        this.type = type;
        if (isShow) {
            initDialog(activity);
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        JSONReader reader = new JSONReader(body.charStream());
        String s = reader.readString();
        LogUtils.i("json === " + s);
        // T is a type variable in this anonymous TypeReference, so the data is not parsed into the
        // caller's concrete class. For that reason onSuccess turns it back into text and parses it
        // again with ct or type.
        OkGoBean<T> ogb = JsonHelper.parse(s, new TypeReference<OkGoBean<T>>() {
        });
        LogUtils.i("json === " + ogb.getData() + "  " + ogb.getInfo());
        // These must be stored here because onSuccess reads them after this method returns.
        this.status = ogb.getStatus();
        this.info = ogb.getInfo();
        return ogb.getData();
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        // A null or any other status, for example "0", skips success entirely and passes the
        // server's info to error.
        if ("1".equals(status)) {
            if (response.body() == null) {
                success(null, info);
            } else {
                // Worked path: data parsed loosely here gives text through toString. That text is
                // then parsed into T with JsonHelper.parseObject(body, ct) or
                // JsonHelper.parse(body, type).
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

    /**
     * Empty hook for subclasses. t is null when the envelope has no data.
     */
    public void success(T t, String info) {
    }

    /**
     * Empty hook. It gets the server's info on a failed status, or a message built in onError.
     */
    public void error(String info) {
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        loadingOver = false;
        // Handler() binds to the calling thread's Looper, so onStart must run on a thread that has
        // one. The dialog appears only if the request is still running 10 ms later. onFinish sets
        // loadingOver, which suppresses it for quick replies.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loadingOver && isShow)
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
            }
        }, 10L);
    }

    /**
     * Empty hook for upload progress. uploadProgress feeds it the sizes, the fraction done and the
     * speed.
     */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Set before the dismiss, so a runnable still waiting from onStart finds the request over
        // and does not show the dialog.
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

    /**
     * Each exception type is checked in turn. HTTP errors, timeouts and lost connections (a
     * refused connection or an unknown host) each map to a fixed message. Any other exception
     * passes on its own message.
     */
    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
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

    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
        // The fraction goes in as the progress argument, so a half-finished upload arrives as 0.5.
        upProgress(progress.currentSize, progress.totalSize, progress.fraction, progress.speed);
    }
}
