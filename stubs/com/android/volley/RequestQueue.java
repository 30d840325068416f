// Stand-in for Volley's RequestQueue (com.android.volley, not served by a registry): add() performs the
// request through okhttp3 off the main thread and delivers the result on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

public class RequestQueue {

    public final OkHttpClient client;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RequestQueue(OkHttpClient client) {
        this.client = client;
    }

    public <T> Request<T> add(final Request<T> request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url);
        Map<String, String> headers = request.getHeaders();
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        if (request.method == Request.Method.POST) {
            FormBody.Builder form = new FormBody.Builder();
            Map<String, String> params = request.getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            }
            // Form-encoded, as Volley sends getParams()
            builder.post(form.build());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> request.deliverError(new VolleyError(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                NetworkResponse result = new NetworkResponse(response.code(), response.body().bytes());
                response.close();
                if (response.isSuccessful()) handler.post(() -> request.deliverResponse(result));
                else handler.post(() -> request.deliverError(new VolleyError(result)));
            }
        });
        return request;
    }
}
