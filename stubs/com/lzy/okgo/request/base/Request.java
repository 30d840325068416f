// Stand-in for OkGo's Request (com.lzy.okgo, not served by a registry): builds one okhttp3 call and runs it
// asynchronously; the callback's events are posted to the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {

    public String url;
    public String method;
    public Object tag;
    public LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    public LinkedHashMap<String, String> params = new LinkedHashMap<>();
    public List<MultipartBody.Part> fileParts = new ArrayList<>();
    public boolean isMultipart;
    public RequestBody requestBody;

    public Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    // Keys are always replaced, so the flag changes nothing for a map of single values
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) this.params.putAll(params);
        return (R) this;
    }

    public R params(String key, File file, String fileName, MediaType contentType) {
        fileParts.add(MultipartBody.Part.createFormData(key, fileName, RequestBody.create(contentType, file)));
        return (R) this;
    }

    public R addFileParams(String key, List<File> files) {
        if (files != null) {
            for (File file : files) params(key, file, file.getName(), HttpUtils.guessMimeType(file.getName()));
        }
        return (R) this;
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    public R upRequestBody(RequestBody body) {
        requestBody = body;
        return (R) this;
    }

    // The okhttp3 request: common headers first, then this request's own
    public okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> e : OkGo.getInstance().commonHeaders.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        RequestBody body = requestBody;
        // GET sends no body, and this stub also leaves params out of the URL, whereas OkGo's
        // GetRequest appends them as a query string.
        if (body == null && !method.equals("GET")) {
            if (isMultipart || !fileParts.isEmpty()) {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : params.entrySet()) mb.addFormDataPart(e.getKey(), e.getValue());
                for (MultipartBody.Part part : fileParts) mb.addPart(part);
                body = mb.build();
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) fb.add(e.getKey(), e.getValue());
                body = fb.build();
            }
        }
        return builder.method(method, body).build();
    }

    public void execute(final Callback<T> callback) {
        final Handler main = OkGo.getInstance().handler;
        main.post(() -> callback.onStart(this));
        OkGo.getInstance().okHttpClient.newCall(build()).enqueue(new okhttp3.Callback() {
            int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retried++ < OkGo.getInstance().retryCount && !call.isCanceled()) {
                    call.clone().enqueue(this);
                } else {
                    deliver(new Response<T>(null, e, null), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    raw.close();
                    deliver(new Response<T>(null, new IOException("HTTP " + code), raw), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(raw);
                    deliver(new Response<T>(body, null, raw), true);
                } catch (Throwable t) {
                    deliver(new Response<T>(null, t, raw), false);
                } finally {
                    raw.close();
                }
            }

            void deliver(Response<T> response, boolean success) {
                main.post(() -> {
                    if (success) callback.onSuccess(response);
                    else callback.onError(response);
                    callback.onFinish();
                });
            }
        });
    }
}
