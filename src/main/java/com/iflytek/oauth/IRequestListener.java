package com.iflytek.oauth;

// Result of one passport request: the body on success, an error text otherwise.
public interface IRequestListener {
    void onError(String error);

    void onResponse(String response);
}
