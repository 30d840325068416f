// Stand-in for OkGo's HttpLoggingInterceptor (com.lzy.okgo, not served by a registry): logs each call
// through java.util.logging.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level { NONE, BODY }

    public Logger logger;
    public Level printLevel = Level.NONE;
    public java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        // This stub logs only the request line and headers, while OkGo at BODY level also logs a
        // text request body.
        logger.log(colorLevel, "--> " + request.method() + " " + request.url() + " " + request.headers());
        okhttp3.Response response = chain.proceed(request);
        String text = "<-- " + response.code() + " " + request.url();
        MediaType type = response.body() == null ? null : response.body().contentType();
        // Text bodies only; a download is not read here
        if (type != null && (type.type().equals("text") || type.subtype().contains("json"))) {
            text += "\n" + response.peekBody(64 * 1024).string();
        }
        logger.log(colorLevel, text);
        return response;
    }
}
