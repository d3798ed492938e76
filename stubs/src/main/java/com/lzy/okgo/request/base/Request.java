// Replacement for OkGo 3 (not served): url, tag and params of a request, sent as a form (multipart with files) post on OkHttp 3.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, File file) {
        files.put(key, file);
        return (R) this;
    }

    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        final RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) multi.addFormDataPart(e.getKey(), e.getValue());
            // Each file part is sent as application/octet-stream here, whereas the library guesses
            // the content type from the file name.
            for (Map.Entry<String, File> e : files.entrySet()) multi.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            body = multi.build();
        }
        final Call[] call = new Call[1];
        // Counts the bytes written and reports each step to uploadProgress on the main thread.
        RequestBody counted = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength(), start = System.currentTimeMillis();
                BufferedSink out = Okio.buffer(new ForwardingSink(sink) {
                    long done;

                    @Override
                    public void write(Buffer source, long count) throws IOException {
                        super.write(source, count);
                        done += count;
                        final Progress p = new Progress();
                        p.currentSize = done;
                        p.totalSize = total;
                        p.fraction = (float) done / total;
                        p.speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                        main.post(() -> {
                            if (!call[0].isCanceled()) callback.uploadProgress(p);
                        });
                    }
                });
                body.writeTo(out);
                out.flush();
            }
        };
        call[0] = OkGo.getInstance().getOkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(url).tag(tag).post(counted).build());
        call[0].enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(new Response<T>(null, e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                Response<T> r;
                try {
                    r = response.isSuccessful() ? new Response<>(callback.convertResponse(response), null)
                            : new Response<T>(null, new HttpException(response.code() + " " + response.message()));
                } catch (Throwable e) {
                    r = new Response<>(null, e);
                }
                response.close();
                deliver(r);
            }

            // Nothing reaches the callback once the call is cancelled.
            private void deliver(Response<T> r) {
                main.post(() -> {
                    if (call[0].isCanceled()) return;
                    if (r.getException() == null) callback.onSuccess(r);
                    else callback.onError(r);
                    callback.onFinish();
                });
            }
        });
    }
}
