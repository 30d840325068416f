// Stand-in for OkGo's HttpUtils (com.lzy.okgo, not served by a registry): media type from a file name.
package com.lzy.okgo.utils;

import java.net.URLConnection;

import okhttp3.MediaType;

public class HttpUtils {

    public static MediaType guessMimeType(String fileName) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }
}
