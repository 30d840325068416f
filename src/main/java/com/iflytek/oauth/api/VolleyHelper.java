/*
 * Wraps Volley to call the passport server: each public method prefixes Constant.PASSPORT to a
 * path, queues a CommonRequest on one shared RequestQueue and reports back through
 * IRequestListener. POST sends its parameters as a form body, while GET appends them as an encoded
 * query string. requetPost and requetGet treat a reply as success only when its JSON code is 1,
 * whereas request passes any HTTP success through. Network failures become a JSON string with a
 * code and a message.
 */
package com.iflytek.oauth.api;

import com.android.volley.toolbox.Volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.iflytek.oauth.IRequestListener;
import com.iflytek.oauth.config.Constant;
import com.iflytek.oauth.log.Logger;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyHelper {

    /**
     * Logs each request's start and end with the query string removed, then forwards to the
     * listeners given by the caller.
     */
    public class CommonRequest extends StringRequest {

        @Override
        public Map<String, String> getParams() {
            // Volley reads this for the POST body; for GET requests it stays the empty map set by
            // the field initializer.
            return paramsMap;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            return headers;
        }

        /**
         * The initializer runs in the constructor that calls super, so the POST constructor's
         * assignment after this(...) replaces it rather than being overwritten.
         */
        private Map<String, String> paramsMap = new HashMap<>();

        private CommonRequest(String url, Map<String, String> paramsMap, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            this(Method.POST, url, listener, errorListener);
            this.paramsMap = paramsMap;
            Logger.log("接口传参， POST", "params", withoutQuery(url), paramsMap.keySet().toString());
        }

        private CommonRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            this(Method.GET, url, listener, errorListener);
            Logger.log("接口开始， POST", withoutQuery(url));
        }

        /**
         * Every constructor ends here; the wrapping listeners log the outcome before calling the
         * caller's listener.
         */
        private CommonRequest(int methond, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
            super(methond, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Logger.log("接口调用结束 get url", withoutQuery(url), "response", response);
                    listener.onResponse(response);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.log("接口调用结束 get url", withoutQuery(url), "volleyError", error.getMessage());
                    errorListener.onErrorResponse(error);
                }
            });
            Logger.log("接口开始， POST", withoutQuery(url));
        }

    }

    private static RequestQueue sRequestQueue;

    /**
     * Built lazily from the application context so the queue holds no Activity; synchronized so
     * that concurrent first calls create only one queue.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sRequestQueue;
    }

    /**
     * Java always supports UTF-8, so the fallback that returns the raw value is not expected to
     * run.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    // Drops the query string so that tickets passed as URL parameters stay out of the log
    private static String withoutQuery(String url) {
        int index = url == null ? -1 : url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    public void requetPost(Context context, String url, Map<String, String> paramsMap, final IRequestListener requestListener) {
        String subMethod = url;

        // The path is appended to the configured passport base URL, for example the base followed
        // by /sso-oauth/client/logout.
        url = Constant.PASSPORT + subMethod;
        CommonRequest request = new CommonRequest(url, paramsMap, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dealResponse(response, requestListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestListener.onError(parseVolleyError(error));
            }
        });
        getRequestQueue(context).add(request);
    }

    /**
     * A missing response means no HTTP reply came back and is reported as code -1. A 404 gets a
     * fixed message, and any other status carries the body decoded as UTF-8; for example, status
     * 500 with body oops gives {"code":500,"message":"oops"}.
     */
    private String parseVolleyError(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        JSONObject errorJson = new JSONObject();
        try {
            if (networkResponse == null) {
                errorJson.put("code", -1);
                errorJson.put("message", "网络异常，请检查网络...");
            } else {
                String errorInfo = null;
                try {
                    if (networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        errorInfo = "接口地址错误";
                        errorJson.put("code", 404);
                        errorJson.put("message", errorInfo);
                    } else {
                        errorInfo = new String(error.networkResponse.data, "utf-8");
                        errorJson.put("code", networkResponse.statusCode);
                        errorJson.put("message", errorInfo);
                    }
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return errorJson.toString();
    }

    /**
     * Exactly one callback fires: onResponse when the body is JSON whose code is 1, otherwise
     * onError with the raw body. That covers non-JSON text and a missing code, which optInt reads
     * as 0.
     */
    private void dealResponse(String response, IRequestListener requestListener) {
        boolean success = false;
        try {
            JSONObject jObj = new JSONObject(response);
            int code = jObj.optInt("code");
            if (code == 1) {
                //success
                requestListener.onResponse(response);
                success = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!success) {
            requestListener.onError(response);
        }
    }


    public void requetGet(Context context, String url, Map<String, String> paramsMap, final IRequestListener requestListener) {
        // For example, {tgt=a, client=app} gives "tgt=a&client=app". Values are URL-encoded,
        // and order follows HashMap iteration.
        String subMethod = getMethodParams(paramsMap);

        // A "?" is always added, so an empty or null map yields a URL ending in "?".
        url = Constant.PASSPORT + url + "?" + subMethod;
        CommonRequest request = new CommonRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dealResponse(response, requestListener);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestListener.onError(parseVolleyError(error));
            }
        });
        getRequestQueue(context).add(request);
    }

    /**
     * Keys are written as given and only values are encoded; a null value becomes the text null
     * through String.valueOf.
     */
    private String getMethodParams(Map<String, String> paramsMap) {
        StringBuffer buff = new StringBuffer();
        if (paramsMap == null) return buff.toString();

        Set<String> key = paramsMap.keySet();

        for (Object aKey : key) {
            buff.append(aKey).append("=").append(encodeValue(String.valueOf(paramsMap.get(aKey))));
            buff.append('&');
        }

        // Removes the trailing ampersand left by the loop; an empty map leaves nothing to remove
        // and returns an empty string.
        if (buff.length() > 0) {
            buff.deleteCharAt(buff.length() - 1);
        }

        return buff.toString();
    }


    /**
     * Unlike requetPost and requetGet, this passes the reply on without checking its JSON code and
     * sends no parameters.
     */
    public void request(Context context, String url, int method, IRequestListener requestListener) {
        url = Constant.PASSPORT + url;

        CommonRequest request = new CommonRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestListener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestListener.onError(parseVolleyError(error));
            }
        });
        getRequestQueue(context).add(request);
    }
}
