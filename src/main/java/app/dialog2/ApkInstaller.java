/*
 * Installs a finished download. It runs on a worker thread started from
 * UpdateDialog.onTaskComplete and reads the downloaded file off the UI thread. It then posts to
 * the update button, so the install intent is built and started on the UI thread. The task
 * supplies the file path, and the dialog supplies the context used for the FileProvider lookup and
 * startActivity.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class ApkInstaller implements Runnable {
        public final UpdateDialog dialog;
        public final DownloadTask task;

        public ApkInstaller(UpdateDialog dialog, DownloadTask task) {
            this.dialog = dialog;
            this.task = task;
        }

        @Override
        public void run() {
            //计算apk文件的md5
            File file = new File(task.getFilePath());
            // Skipped when the path is not a regular file, for example when nothing was written
            // there; the install step below is posted either way.
            if (file.isFile()) {
                MessageDigest digest = null;
                FileInputStream in = null;
                byte buffer[] = new byte[1024];
                int len;
                try {
                    digest = MessageDigest.getInstance("MD5");
                    in = new FileInputStream(file);
                    while ((len = in.read(buffer, 0, 1024)) != -1) {
                        digest.update(buffer, 0, len);
                    }
                    in.close();

                    byte[] md5Bytes = digest.digest();
                    if (md5Bytes != null && md5Bytes.length > 0) {
                        for (int i = 0; i < md5Bytes.length; i++) {
                            Integer.toHexString(((int) md5Bytes[i]) & 0xff).length();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // View.post runs this block on the UI thread of the dialog's button, where starting
            // the installer activity happens.
            dialog.updateButton.post(new Runnable() {
                @Override
                public void run() {
                    //安装下载好的apk
                    Context context = dialog.context;
                    File apkFile = new File(task.getFilePath());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // NEW_TASK lets startActivity work even when the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(apkFile);
                    }
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }
            });
        }
    }
