// Stand-in for OkGo's Response (com.lzy.okgo, not served by a registry): converted body or error of one call.
package com.lzy.okgo.model;

public class Response<T> {

    public T body;
    public Throwable exception;
    public okhttp3.Response rawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public T body() {
        return body;
    }

    // -1 when no HTTP answer came
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    public Throwable getException() {
        return exception;
    }
}
