/*
 * Handles taps on the transfer list: a tap within controller.maxTasks milliseconds of the last
 * accepted tap is ignored, otherwise the tapped completed item's file is opened.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.entity.TransferProgress;

import app.adapter.TransferProgressAdapter;
import app.net.ApiClient;

// 传输列表条目点击：限制点击间隔后打开对应文件
public class TransferProgressListener implements TransferProgressAdapter.TransferActionListener {
    public final UploadTransferFragment controller;

    public TransferProgressListener(UploadTransferFragment fragment) {
        this.controller = fragment;
    }

    @Override
    public void onItemClick(int position) {
        long currentTime = System.currentTimeMillis();
        // Example: with maxTasks 500 and the last accepted tap at 1000, a tap at 1300 is dropped
        // and taskTime stays 1000.
        if (currentTime - controller.taskTime < controller.maxTasks) {
            return;
        }
        controller.taskTime = currentTime;
        // 根据列表位置查找文件信息
        TransferProgress progress = controller.completedItems.get(position);
        ApiClient.openFile(controller.context, progress.getPath());
    }

    @Override
    public void onRetryClick(int position) { }
}
