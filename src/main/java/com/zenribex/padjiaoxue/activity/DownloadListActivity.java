/*
 * Shows the current user's unfinished downloads in a swipeable list and lets the user start, pause
 * or delete them. onCreate wires the views, fills the shared tasks list from
 * HttpApi.getDownloadingTasks for the user's uuid, and passes that same list to
 * DownloadTaskAdapter, so every change to tasks must be followed by a notify call on the adapter.
 * The start button restores stored downloads and starts them, pause calls pauseAll on
 * HttpApi.downloadManager, and delete removes the user's downloads, shows the empty view and
 * closes after a second. The activity registers as an all-task-end listener in onCreate and
 * unregisters in onDestroy.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config.HttpApi;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.StoragePaths;
import app.adapter.DownloadTaskAdapter;
import app.listeners.DownloadDeleteListener;
import app.listeners.DownloadListItemClick;
import app.listeners.DownloadMenuCreator;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DownloadListActivity extends BaseActivity implements View.OnClickListener, XExecutor.OnAllTaskEndListener, DownloadTaskAdapter.DownloadListHost {
    public static final int DEFAULT_STATUS = Progress.NONE;
    /**
     * The same list instance is given to the adapter in onCreate, so clearing or filling it
     * changes what the list shows once notifyDataSetChanged runs.
     */
    public List<DownloadTask> tasks = new ArrayList<>();
    public DownloadTaskAdapter adapter;
    public ConstraintLayout listLayout;
    public SwipeRecyclerView recyclerView;
    public ViewStub emptyStub;
    public View emptyView;
    public String filterTag = "";
    public ActivityHandler handler;
    public long lastClickTime;
    // url of the last finished task handled by the adapter
    public String finishedUrl = "";
    public int timeout = 1000;
    public TextView titleText;
    public TextView startButton;
    public TextView pauseButton;
    public TextView deleteButton;

    /**
     * With an empty list this does more than show the empty view: it also closes the activity
     * after a delay.
     */
    public final void refreshEmptyState() {
        if (tasks.size() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            showEmptyAndFinish();
        }
    }

    public final void showEmptyAndFinish() {
        listLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        // The delayed finish runs on the view's message queue, so the empty view stays on screen
        // for 1000 ms before the activity closes.
        listLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Returns true at the first task whose status is LOADING; waiting, paused or finished tasks do
     * not count.
     */
    public final boolean hasRunningTask() {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).progress.status == Progress.LOADING) {
                return true;
            }
        }
        return false;
    }

    /**
     * The hidden start button uses INVISIBLE and keeps its layout space, while the hidden pause
     * button uses GONE and frees its space.
     */
    public final void updateButtons() {
        if (hasRunningTask()) {
            pauseButton.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.INVISIBLE);
        } else {
            startButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAllTaskEnd() {
        // Only logs; the list and buttons are not refreshed when all tasks end.
        Log.e(tag, "onAllTaskEnd");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        adjustStatusBarHeight();
        // The handler keeps the activity only through a WeakReference.
        handler = new ActivityHandler(this);
        titleText = findViewById(R.id.title_layout).findViewById(R.id.title);
        findViewById(R.id.title_layout).findViewById(R.id.back_btn).setOnClickListener(this);
        startButton = findViewById(R.id.btn_start);
        pauseButton = findViewById(R.id.btn_pause);
        deleteButton = findViewById(R.id.btn_delete);
        listLayout = findViewById(R.id.list_layout);
        startButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        emptyStub = findViewById(R.id.empty_stub);
        // A ViewStub can be inflated only once, so this must run once per activity; emptyView is
        // what the visibility switches later show and hide.
        emptyView = emptyStub.inflate();
        adapter = new DownloadTaskAdapter(context, R.layout.item_download, tasks, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DefaultItemDecoration divider = new DefaultItemDecoration(getColor(R.color.color_divider_line), -1, 32);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setSwipeMenuCreator(new DownloadMenuCreator(this));
        recyclerView.setOnItemMenuClickListener(new DownloadDeleteListener(this));
        adapter.mOnItemClickListener = new DownloadListItemClick(this);
        recyclerView.setAdapter(adapter);
        // Paired with removeOnAllTaskEndListener in onDestroy so the download library stops
        // calling back into a destroyed activity.
        OkDownload.getInstance().addOnAllTaskEndListener(this);
        titleText.setText(R.string.download_list);
        List<DownloadTask> downloadingTasks = HttpApi.getDownloadingTasks(UserBean.getInstance().getUuid());
        tasks.addAll(downloadingTasks);
        adapter.notifyDataSetChanged();
        // Unlike refreshEmptyState, an empty list here only shows the empty view and the activity
        // stays open.
        if (tasks.size() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // When a task is already loading, neither button is touched here, so both keep the
        // visibility set in the layout file.
        if (!hasRunningTask()) {
            pauseButton.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkDownload.getInstance().removeOnAllTaskEndListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                HttpApi.initialized = false;
                List<DownloadTask> temp;
                try {
                    // Rebuilds tasks from the download records the library has stored; if that
                    // throws, an empty list is used, no task starts, and the buttons below still
                    // switch to the paused-capable state.
                    temp = OkDownload.restore(DownloadManager.getInstance().getDownloading());
                } catch (Exception e) {
                    temp = new ArrayList<>();
                }
                for (int i = 0; i < temp.size(); i++) {
                    temp.get(i).start();
                }
                startButton.setVisibility(View.INVISIBLE);
                pauseButton.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pause:
                HttpApi.initialized = true;
                // When the shared manager is null nothing is paused, but the buttons still flip
                // back to the start state.
                OkDownload downloadManager = HttpApi.downloadManager;
                if (downloadManager != null) {
                    downloadManager.pauseAll();
                }
                pauseButton.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_delete:
                // Drops the listener each row registered under its progress tag before the rows
                // are cleared, so removed rows get no more progress updates.
                for (int i = 0; i < adapter.mData.size(); i++) {
                    DownloadTask task = (DownloadTask) adapter.mData.get(i);
                    task.unRegister(task.progress.tag);
                }
                tasks.clear();
                adapter.notifyDataSetChanged();
                String uuid = UserBean.getInstance().getUuid();
                HttpApi.initialized = false;
                // Fetched again because tasks was cleared above; the check on extra1 then limits
                // removal to tasks whose extra1 equals the current uuid, and a null extra1 is
                // skipped without error.
                List<DownloadTask> all = HttpApi.getDownloadingTasks(uuid);
                // Only the current user's downloads are removed
                for (int i = 0; i < all.size(); i++) {
                    DownloadTask download = all.get(i);
                    if (uuid.equals(download.progress.extra1)) {
                        // With true the library also deletes the downloaded file.
                        download.remove(true);
                    }
                }
                showEmptyAndFinish();
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * handleMessage reads the weak reference but takes no action on any message.
     */
    public class ActivityHandler extends Handler {
        public WeakReference<DownloadListActivity> activityRef;

        public ActivityHandler(DownloadListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            activityRef.get();
        }
    }

    /**
     * Copies a finished download into a folder under StoragePaths.VIDEO_DIR and deletes the
     * original only when the copy succeeded; nothing in this file starts it.
     */
    public class MoveFileTask extends AsyncTask<Void, Void, Object> {

        public DownloadTask task;
        public String targetDir;
        public String folderName;

        public MoveFileTask(DownloadTask task) {
            this.task = task;
        }

        @Override
        public Object doInBackground(Void... voids) {
            // extra3 holds "<prefix>:<folder name>"
            String extra3 = (String) task.progress.extra3;
            // For extra3 "course:Math" the folder is "Math"; a value with no colon makes index 1
            // throw ArrayIndexOutOfBoundsException, and a null extra3 throws NullPointerException.
            folderName = extra3.split(":")[1];
            // The folder name is appended with no separator, so VIDEO_DIR must end with one for
            // the folder to land inside it.
            targetDir = StoragePaths.VIDEO_DIR + folderName;
            FileUtils.createDir(targetDir);
            return FileUtils.copyFile(task.progress.filePath, targetDir + File.separator + task.progress.fileName);
        }

        @Override
        public void onPostExecute(Object o) {
            // Unboxes the copy result; on a failed copy the original file stays where the download
            // put it.
            if ((boolean) o) {
                CommonUtils.deleteFileByPath(task.progress.filePath);
            }
        }
    }
}
