/*
 * Finds the download's file name off the main thread, then either starts the Aria download into
 * UpdateDialog.savePath under that name or reports failure to the dialog. doInBackground makes the
 * request and returns the name or null, and onPostExecute acts on that result on the main thread.
 */
package app.dialog2;

import android.os.AsyncTask;
import android.util.Log;

import com.arialyy.aria.core.Aria;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 异步获取文件名
 * 下载功能实际是通过aria实现的，通过得到的url，向后台请求文件名称，当拿到文件名并检查成功后，就可以开始下载了
 */
public class FileNameFetchTask extends AsyncTask<Void, Integer, String> {
    public final UpdateDialog dialog;
    public final String url;

    public FileNameFetchTask(UpdateDialog dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public String doInBackground(Void... voids) {
        URLConnection conn = null;
        String fileName = null;
        try {
            conn = new URL(url).openConnection();
            conn.connect();

            // Any status other than 200, or any exception, leaves fileName null, which
            // onPostExecute turns into onTaskFail.
            if (((HttpURLConnection)conn).getResponseCode() == 200) {
                String mURL = conn.getURL().getPath();
                // Keeps the text after the last slash of the URL path, e.g. "/pkg/app-2.apk" gives
                // "app-2.apk"; a path ending in a slash gives an empty name.
                fileName = mURL.substring(mURL.lastIndexOf('/') + 1);//切割获取文件名称

                Log.e("getFileName", fileName);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }

        return fileName;
    }

    @Override
    public void onPostExecute(String fileName) {
        //在这里启动下载任务
        if (fileName != null) {
            Aria.download(dialog).load(url).setFilePath(dialog.savePath + File.separator + fileName).create();
        } else {
            dialog.onTaskFail(null, null);
        }

        super.onPostExecute(fileName);
    }
}
