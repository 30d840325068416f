/*
 * Builds and sends the app's HTTP requests through OkGo, and reads OkGo's download records for
 * file downloads. Every request URL is one of the static base strings plus a relative path, so
 * setBaseUrl must run before requests for a new host are made. Query parameters for signed GETs go
 * through sign. sign adds client, nonce and time fields, hashes the sorted pairs with MD5 and
 * returns the finished query string. Each request is tagged with its relative path and hands its
 * result to the caller's Callback.
 */
package app.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import net.melsatia.ResultListener;
import app.util.CommonUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class HttpApi {

    /**
     * The derived URLs below are computed once from the initial baseUrl. Assigning baseUrl alone
     * leaves them stale, while setBaseUrl recomputes all four.
     */
    public static String baseUrl = "https://api.example";
    public static String gatewayUrl = baseUrl + "/gateway";
    public static String wxteacherUrl = baseUrl + "/wxteacher";

    /**
     * apiUrl serves getUnauthenticated and postForm. requestUrl, the gateway path, serves every
     * other request method.
     */
    public static String apiUrl = baseUrl;
    public static String requestUrl = gatewayUrl;

    public static String deviceType = "app";

    //=====================okdownload 下载====================
    public static OkHttpClient.Builder clientBuilder;
    public static OkDownload downloadManager;

    public static boolean initialized = false;

    public static void setBaseUrl(String base) {
        if(TextUtils.isEmpty(base)) {
            baseUrl = "https://api.example";
            gatewayUrl = baseUrl + "/gateway";
            wxteacherUrl = baseUrl + "/wxteacher";

            apiUrl = baseUrl;
            requestUrl = gatewayUrl;
        } else {
            baseUrl = base;
            gatewayUrl = baseUrl + "/gateway";
            wxteacherUrl = baseUrl + "/wxteacher";

            apiUrl = baseUrl;
            requestUrl = gatewayUrl;
        }
    }

    /**
     * okdownload下载
     * @param context  用于发送媒体扫描广播
     * @param url      下载链接
     * @param folder   下载文件夹
     * @param fileName 文件名
     * @param listener 下载监听
     */
    public static void downloadFile(Context context, String url, String folder, String fileName, final ResultListener listener) {
        // FileCallback writes the body to folder/fileName. listener.onPrepare signals success,
        // onProgress relays each progress update, and onComplete receives the HTTP status code as
        // text on error. The request tag is the URL itself.
        OkGo.<File>get(url).tag(url)
                .execute(new FileCallback(folder, fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        File file = new File(folder, fileName);
                        // The media-scan intent is a shared static object, so each success
                        // overwrites its data before broadcasting it to get the new file indexed.
                        CommonUtils.mediaScanIntent.setData(Uri.fromFile(file));
                        context.sendBroadcast(CommonUtils.mediaScanIntent);
                        listener.onPrepare();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        listener.onProgress(progress);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        listener.onComplete(response.code() + "");
                    }
                });
    }

    /**
     * 获取完成列表
     * @return 返回任务列表(参见DownloadTask)
     */
    public static List<DownloadTask> getFinishedTasks() {
        try {
            // Restores DownloadTask objects from the stored finished records. Any exception yields
            // an empty list instead of propagating.
            return OkDownload.restore(DownloadManager.getInstance().getFinished());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * 根据标签获取下载任务列表
     * @param tag 与任务progress.extra1匹配的标签
     * @return 返回任务列表(参见DownloadTask)
     */
    public static List<DownloadTask> getDownloadingTasks(String tag) {
        try {
            ArrayList<DownloadTask> tempList = new ArrayList<>();
            List<DownloadTask> downloadingTaskList = OkDownload.restore(DownloadManager.getInstance().getDownloading());

            for (int i = 0; i < downloadingTaskList.size(); i++) {
                DownloadTask task = downloadingTaskList.get(i);
                // Only tasks whose extra1 equals tag are kept. A null tag throws here, and the
                // catch returns an empty list.
                if (tag.equals(task.progress.extra1)) {
                    tempList.add(task);
                }
            }

            return tempList;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static <T> void get(String url, Map<String, String[]> params, Callback<T> cb) {
        String URL;
        // An empty map skips sign entirely, so the URL carries no authclient, nonce or timestr
        // fields. A non-empty map must be mutable because sign adds entries to it.
        if(params.size() > 0)
            URL = requestUrl + url + sign(params);
        else
            URL = requestUrl + url;
        Log.e("HttpUtil", "URL = " + URL);
        OkGo.<T>get(URL)
                .headers("device_type", deviceType)
                .tag(url).execute(cb);
    }

    public static <T> void getUnauthenticated(String url, Map<String, String[]> params, Callback<T> cb) {
        // Unlike get, this always calls sign, so even an empty map yields a signed query string.
        // No device_type header is sent.
        OkGo.<T>get(apiUrl + url + sign(params))
                .tag(url).execute(cb);
    }

    public static <T> void postMultipart(String url, String accessToken, Map<String, String> params, String fileParamKey, List<File> files, Callback<T> cb) {
        OkGo.<T>post(requestUrl + url)
                .headers("access_token", accessToken)
                .headers("device_type", deviceType)
                .addFileParams(fileParamKey, files)
                .params(params)
                .isMultipart(true) // 强制使用 multipart/form-data 表单上传
                .tag(url).execute(cb);
    }

    public static <T> void postJsonWithToken(String url, String accessToken, String json, Callback<T> cb) {
        // String.valueOf turns a null json into the literal body text null.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(json));
        OkGo.<T>post(requestUrl + url)
                .tag(url)
                .upRequestBody(body)
                .headers("access_token", accessToken)
                .headers("device_type", deviceType)
                .execute(cb);
    }

    public static <T> void postJson(String url, String json, Callback<T> cb) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(json));
        OkGo.<T>post(requestUrl + url)
                .tag(url)
                .upRequestBody(body)
                .headers("device_type", deviceType)
                .execute(cb);
    }

    public static <T> void postForm(String url, Map<String, String> params, Callback<T> cb) {
        OkGo.<T>post(apiUrl + url)
                .params(params, true)
                .tag(url).execute(cb);
    }

    public static <T> void deleteWithBody(String url, String accessToken, String json, Callback<T> cb) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        OkGo.<T>delete(requestUrl + url)
                .tag(url)
                .upRequestBody(body)
                .headers("access_token", accessToken)
                .headers("device_type", deviceType)
                .execute(cb);
    }

    public static <T> void getWithToken(String url, String accessToken, Map<String, String[]> params, Callback<T> cb) {
        OkGo.<T>get(requestUrl + url + sign(params))
                .headers("device_type", deviceType)
                .headers("access_token", accessToken)
                .tag(url).execute(cb);
    }

    /**
     * Returns a query string starting with ? and adds three entries to mp itself. Example: mp
     * {a:[1]} gives sorted keys a, authclient, nonce, timestr and the result
     * ?a=1&authclient=android&nonce=<digest>&timestr=T.
     */
    public static String sign(Map<String, String[]> mp) {
        mp.put("authclient", new String[]{"android"});
        mp.put("nonce", new String[]{"_nonce"});
        // This is seconds since the epoch, so calls within the same second share a timestr.
        mp.put("timestr", new String[]{String.valueOf(System.currentTimeMillis() / 1000)});
        String[] keyArray = mp.keySet().toArray(new String[mp.size()]);
        // Keys are sorted so the digest input does not depend on the map's iteration order. Values
        // under one key keep their array order.
        Arrays.sort(keyArray);
        String url = "";
        for (String key : keyArray) {
            String[] vals = mp.get(key);
            try {
                // Each value gives its own pair, e.g. ids [1,2] becomes ids=1&ids=2&. URLEncoder
                // leaves * unescaped, so it is replaced with %2A by hand.
                if (vals.length == 1)
                    url += key + "=" + URLEncoder.encode(vals[0], "UTF-8").replaceAll("\\*", "%2A") + "&";
                else
                    for (String str : vals) {
                        url += key + "=" + URLEncoder.encode(str, "UTF-8").replaceAll("\\*", "%2A") + "&";
                    }
            } catch (Exception e) {
            }
        }
        url += "SIGN_SALT_PLACEHOLDER";
        // The nonce pair is removed before hashing, both in its &-prefixed form and in its
        // first-key form. The digest therefore covers every other pair plus the suffix.
        byte[] preSign = url.replaceAll("&nonce=_nonce", "")
                .replaceAll("nonce=_nonce&", "")
                .getBytes();
        String nonce;
        final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(preSign);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            // Each of the 16 digest bytes becomes two lowercase hex digits, high nibble first. The
            // & 0xf mask drops sign extension, so byte 0xA3 gives a then 3.
            for (int i = 0; i < 16; i++) {
                byte digestByte = md[i];
                str[k++] = hexDigits[digestByte >>> 4 & 0xf];
                str[k++] = hexDigits[digestByte & 0xf];
            }
            nonce = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            nonce = null;
        }

        ArrayList<KeyValue> kvs = new ArrayList<>();
        // Removing &suffix also drops the trailing & left by the loop. _nonce is then replaced by
        // the hex digest, so the signature travels as the nonce value.
        String[] items = url.replaceAll("&SIGN_SALT_PLACEHOLDER", "").replaceAll("_nonce", nonce).split("&");
        for (String s : items) {
            String[] item = s.split("=");
            // An empty value encodes to key=, which splits to one element, so the pair is kept
            // with an empty value.
            if (item.length == 1)
                kvs.add(new KeyValue(item[0], ""));
            else
                try {
                    kvs.add(new KeyValue(item[0], item[1]));
                } catch (Exception e) {
                }
        }

        // The first pair gets ? and later pairs get &, so the result can be appended straight to a
        // path.
        int index = 1;
        url = "";
        for (KeyValue item : kvs) {
            if (index == 1)
                url += "?" + item.key + "=" + item.value;
            else
                url += "&" + item.key + "=" + item.value;
            index++;
        }
        Log.e("HttpUtil", "parpmeter = " + url);
        return url;
    }
}
