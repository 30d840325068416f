// Stand-in for Volley's StringRequest (com.android.volley, not served by a registry): the answer as UTF-8 text.
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

public class StringRequest extends Request<String> {

    public final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public void deliverResponse(NetworkResponse response) {
        listener.onResponse(new String(response.data, StandardCharsets.UTF_8));
    }
}
