/*
 * Lists the finished downloads that belong to one folder. The folder arrives as a serializable
 * Intent extra, and each finished task whose extra3 names that folder's id becomes a file bean
 * with a display name, an id and an on-disk path. The beans fill fileBeans, which the adapter
 * shows in a swipe list. Listener objects given this activity handle the back button, the swipe
 * menu and its delete action, and item clicks.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.DownloadFileAdapter;
import app.config.HttpApi;
import app.listeners.DownloadFileCloseListener;
import app.listeners.DownloadFileItemClickListener;
import app.listeners.DownloadFileMenuCreator;
import app.listeners.DownloadFileRemoveListener;

import com.zenribex.padjiaoxue.bean.DownloadFileBean;
import com.zenribex.padjiaoxue.bean.DownloadFolderBean;
import com.edu.classroom.edulibrary.R;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.lzy.okserver.download.DownloadTask;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFileInfoActivity extends BaseActivity{

    public TextView titleView;
    public DownloadFolderBean folderBean;
    public List<DownloadFileBean> fileBeans = new ArrayList<>();
    public DownloadFileAdapter adapter;
    /**
     * Holds all finished tasks from HttpApi, not only this folder's; the filtering happens in
     * onCreate.
     */
    public List<DownloadTask> downloadTasks;
    public SwipeRecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_file;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View header = findViewById(R.id.download_file_header);
        titleView = header.findViewById(R.id.nameText);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.backButton).setOnClickListener(new DownloadFileCloseListener(this));
        adapter = new DownloadFileAdapter(R.layout.download_file_item, fileBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        com.yanzhenjie.recyclerview.widget.DefaultItemDecoration dividerDecoration = new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(getColor(R.color.whiteFive), -1, 32);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setSwipeMenuCreator(new DownloadFileMenuCreator(this));
        recyclerView.setOnItemMenuClickListener(new DownloadFileRemoveListener(this));
        adapter.mOnItemClickListener = new DownloadFileItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // The folder extra must be present: its name becomes the title, and its id and path drive
        // the loop below.
        folderBean = (DownloadFolderBean) getIntent().getSerializableExtra("folder");
        titleView.setText(folderBean.getFolderName());
        downloadTasks = HttpApi.getFinishedTasks();
        for (int i = 0; i < downloadTasks.size(); i++) {
            DownloadTask task = downloadTasks.get(i);
            // extra3 holds a colon-separated string whose second part is the folder id. For a
            // value such as a:42 the id 42 is compared with the folder's id.
            String extraData = (String)task.progress.extra3;
            String folderId = extraData.split(":")[1];
            if (folderBean.getFolderId().equals(folderId)) {
                DownloadFileBean fileBean = new DownloadFileBean();
                // extra2 is the display name. The progress fileName serves both as the file id and
                // as the last segment of the path under the folder's directory.
                fileBean.setFileName((String)task.progress.extra2);
                fileBean.setFileId(task.progress.fileName);
                String path = folderBean.getFolderPath()
                        + File.separator
                        + task.progress.fileName;
                fileBean.setPath(path);
                fileBeans.add(fileBean);
            }
        }
        // The adapter was built over fileBeans before the loop, so one notify shows every match
        // after all of them are added.
        adapter.notifyDataSetChanged();
    }
}
