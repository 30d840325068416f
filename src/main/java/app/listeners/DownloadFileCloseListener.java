/*
 * Closes the download file info screen when the attached view is clicked, by finishing its
 * activity.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.DownloadFileInfoActivity;

/**
 * 下载文件信息关闭按钮监听器
 */
public class DownloadFileCloseListener implements View.OnClickListener {

    private final DownloadFileInfoActivity activity;

    public DownloadFileCloseListener(DownloadFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
