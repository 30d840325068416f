/*
 * Opens a tapped downloaded file in the full-screen ExoPlayer activity. It passes a one-entry
 * playlist holding the file's local path and a matching one-entry title list.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zenribex.padjiaoxue.activity.DownloadFileInfoActivity;
import com.zenribex.padjiaoxue.bean.DownloadFileBean;
import com.edu.classroom.medialibrary.video.activity.ExoPlayerFullScreenActivity;

import java.util.ArrayList;

/**
 * 下载列表的点击项目的处理，打开预览对应文件
 */
public class DownloadFileItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final DownloadFileInfoActivity activity;

    public DownloadFileItemClickListener(DownloadFileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The position indexes fileBeans directly, so fileBeans must be in the same order as the
        // rows the adapter shows.
        DownloadFileBean downloadFileBean = activity.fileBeans.get(position);
        // 为全屏播放做准备
        Intent intent = new Intent(activity.context, ExoPlayerFullScreenActivity.class);
        ArrayList<String> pathList = new ArrayList<>();
        pathList.add(downloadFileBean.getPath());
        ArrayList<String> fileNameList = new ArrayList<>();
        fileNameList.add(downloadFileBean.getFileName());
        // The two lists are matched by index, so title 0 names path 0; both are sent as ArrayList
        // extras.
        intent.putExtra("playlist", pathList);
        intent.putExtra("titlelist", fileNameList);
        activity.context.startActivity(intent);
    }
}
