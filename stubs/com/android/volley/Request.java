// Stand-in for Volley's Request (com.android.volley, not served by a registry): method, URL, form params
// and headers of one request; RequestQueue performs it.
package com.android.volley;

import java.util.HashMap;
import java.util.Map;

public abstract class Request<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    public final int method;
    public final String url;
    public final Response.ErrorListener errorListener;

    public Request(int method, String url, Response.ErrorListener listener) {
        this.method = method;
        this.url = url;
        this.errorListener = listener;
    }

    public Map<String, String> getParams() {
        return null;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    // Called on the main thread with a 2xx answer
    public abstract void deliverResponse(NetworkResponse response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) errorListener.onErrorResponse(error);
    }
}
