/*
 * Lists upload tasks and queues them for sending. A file pick from FileSelectActivity reaches
 * addFiles, which creates a DirSendThread in pendingTasks and one row per file in uploadingList,
 * then sendPhoneToWin publishes a phone2win request through ApiClient.publish while fewer than 3
 * transfers are active. Progress callbacks update rows on the UI thread and move finished files to
 * completedItems. onSendComplete lowers activeCount, drops the task from runningTasks and requests
 * the head of pendingTasks.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.TransferProgressAdapter;
import app.bus.RxBus;
import app.net.ApiClient;
import app.transfer.DirSendThread;
import app.transfer.listener.TransferListener;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.CancelTaskEntity;
import com.zenribex.padjiaoxue.entity.FileTransferEntity;
import com.zenribex.padjiaoxue.entity.StartUploadEntity;
import com.zenribex.padjiaoxue.entity.TransferProgress;
import com.zenribex.padjiaoxue.mqtt.entity.SenderInfo;
import com.zenribex.padjiaoxue.service.FileTransferService;
import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;
import com.edu.classroom.medialibrary.file.utils.FileUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadTransferFragment extends Fragment implements View.OnClickListener, TransferListener {
    public Context context;
    public String winMac;
    public String username;
    public ConstraintLayout uploadContainer;
    public TextView uploadButton;
    public TextView uploadCountText;
    public TextView finishedCountText;
    public SwipeRecyclerView uploadList;
    public SwipeRecyclerView finishedList;
    public TransferProgressAdapter uploadAdapter;
    public TransferProgressAdapter finishedAdapter;
    public View emptyView;
    public ViewStub emptyStub;
    public ConstraintLayout finishedContainer;
    public List<TransferProgress> uploadingList = new ArrayList<>();
    public List<TransferProgress> completedItems = new ArrayList<>();
    public long taskTime;
    public int maxTasks = 1000;
    /**
     * sendPhoneToWin publishes nothing once this reaches 3; onSendComplete lowers it.
     */
    public int activeCount = 0;//当前正在传输任务数
    /**
     * Sender threads whose transfer has begun; onSendComplete removes finished ones by task id.
     */
    public List<DirSendThread> runningTasks = new ArrayList<>();
    /**
     * Sender threads created by addFiles and not yet running; the head is requested whenever a
     * task completes.
     */
    public List<DirSendThread> pendingTasks = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // winMac becomes the suffix of the publish topic for both upload and cancel requests.
            winMac = getArguments().getString("winMac");
        }
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_upload_transfer, container, false);
        uploadContainer = rootView.findViewById(R.id.container_transferring);
        finishedContainer = rootView.findViewById(R.id.container_transferred);
        emptyStub = rootView.findViewById(R.id.stub_empty);
        // The stub is inflated at once so emptyView exists for the refresh methods.
        emptyView = emptyStub.inflate();
        uploadList = rootView.findViewById(R.id.list_transferring);
        finishedList = rootView.findViewById(R.id.list_transferred);
        finishedCountText = rootView.findViewById(R.id.tv_transferred_count);
        uploadCountText = rootView.findViewById(R.id.tv_transferring_count);
        uploadButton = rootView.findViewById(R.id.btn_upload);
        uploadButton.setOnClickListener(this);
        // Both sections start hidden; the refresh methods reveal each when its list has rows.
        uploadContainer.setVisibility(View.GONE);
        finishedContainer.setVisibility(View.GONE);
        uploadAdapter = new TransferProgressAdapter(context, uploadingList);
        LinearLayoutManager uploadLayoutManager = new LinearLayoutManager(context);
        com.yanzhenjie.recyclerview.widget.DefaultItemDecoration lineDecoration = new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(context.getColor(R.color.transfer_divide_line),
                -1, 10);
        uploadList.addItemDecoration(lineDecoration);
        uploadList.setLayoutManager(uploadLayoutManager);
        // The uploading list gets retry taps and a swipe menu with its own delete handler, while
        // the finished list gets a delete swipe menu and a progress listener.
        uploadAdapter.listener = new UploadRetryListener(this);
        uploadList.setSwipeMenuCreator(new SwipeMenuFactory(this));
        uploadList.setOnItemMenuClickListener(new TransferDeleteListener(this));
        uploadList.setAdapter(uploadAdapter);
        finishedAdapter = new TransferProgressAdapter(context, completedItems);
        LinearLayoutManager finishedLayoutManager = new LinearLayoutManager(context);
        com.yanzhenjie.recyclerview.widget.DefaultItemDecoration transferredLine = new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(context.getColor(R.color.transfer_divide_line),
                -1, 10);
        finishedList.addItemDecoration(transferredLine);
        finishedList.setLayoutManager(finishedLayoutManager);
        finishedList.setSwipeMenuCreator(new SwipeDeleteMenuCreator(this));
        finishedList.setOnItemMenuClickListener(new ItemDeleteListener(this));
        finishedAdapter.listener = new TransferProgressListener(this);
        finishedList.setAdapter(finishedAdapter);
        // StartUploadEntity events on the "upload" key go to UploadStartConsumer with errors to
        // SilentErrorConsumer; onDestroy removes the subscription by the same key.
        RxBus.getInstance().subscribe("upload", StartUploadEntity.class, new UploadStartConsumer(this),
                new SilentErrorConsumer(this));
        return rootView;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), FileSelectActivity.class);
        intent.putExtra("show_camera_key", false);
        intent.putExtra("is_transfer", true);
        // The picker answers with result code 2001 for onActivityResult to take its paths.
        startActivityForResult(intent, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("UploadTransferFragment", "onDestroy");
        RxBus.getInstance().unsubscribe("upload");
    }

    @Override
    public void onResume() {
        super.onResume();
        username = UserBean.getInstance().getUsername();
        // The button follows the service's connected flag on every resume; username read here is
        // later sent as the phone identifier.
        uploadButton.setEnabled(FileTransferService.connected);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 2000 && resultCode == 2001) {
                // Files picked together become one task and are requested at once.
                addFiles(data.getStringArrayListExtra("select_path_list_key"), true);
            }
        }
    }

    @Override
    public void onProgress(TransferProgress value) {
        // Skips the update once the fragment has no activity; otherwise posts to the UI thread
        // because these lists back the adapters.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < uploadingList.size(); i++) {
                    TransferProgress progress = uploadingList.get(i);
                    // Rows are matched by both task id and path because every file of one task
                    // shares the task id.
                    if (value.getTaskId().equals(progress.getTaskId()) && value.getPath().equals(progress.getPath())) {
                        progress.setProgress(value.getProgress());
                        progress.setStatus(value.getStatus());
                        // Below 100 only that row is redrawn with the "update" payload; at 100 the
                        // row moves to the top of the finished list and both sections and the
                        // empty view are refreshed. Only the first matching row is handled.
                        if (value.getProgress() != 100) {
                            uploadAdapter.notifyItemChanged(i, "update");
                        } else {
                            completedItems.add(0, progress);
                            uploadAdapter.notifyItemRemoved(i);
                            uploadingList.remove(i);
                            refreshUploadList();
                            refreshFinishedList();
                            refreshEmptyState();
                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onSendComplete(String taskId) {
        Log.e("UploadTransferFragment", "onFinish == " + taskId);
        // Frees a slot before asking for the oldest pending task; with 3 still active,
        // sendPhoneToWin returns without publishing. findRunningTask may return null, and removing
        // null then changes nothing.
        activeCount--;
        DirSendThread runningTask = findRunningTask(taskId);
        runningTasks.remove(runningTask);
        if (pendingTasks.size() > 0) {
            // Task ids are millisecond strings from addFiles, so they parse back to long.
            sendPhoneToWin(Long.parseLong(pendingTasks.get(0).taskId));
        }
    }

    public final void addFiles(List<String> fileList, boolean needSend) {
        // The creation time in milliseconds is the task id for the thread and every row; e.g. 3
        // picked files give 3 rows with positions 0, 1 and 2 under one id.
        long createTime = System.currentTimeMillis();
        pendingTasks.add(new DirSendThread(String.valueOf(createTime), FileTransferService.serverIp, fileList, UploadTransferFragment.this));
        for (int i = 0; i < fileList.size(); i++) {
            String filePath = fileList.get(i);
            File file = new File(filePath);
            TransferProgress transferProgress = new TransferProgress();
            transferProgress.setFilename(file.getName());
            transferProgress.setPath(filePath);
            transferProgress.setFilePosition(i);
            transferProgress.setTransferType(0);
            transferProgress.setTaskId(String.valueOf(createTime));
            transferProgress.setSize(FileUtils.formatSizePrecise(file.length()));
            // The time shown is the file's last-modified time, not when it was queued.
            transferProgress.setTime(CommonUtils.formatMillisDateMinute(file.lastModified()));
            uploadingList.add(transferProgress);
        }
        refreshUploadList();
        // With needSend false the task is only queued and listed.
        if (needSend) {
            sendPhoneToWin(createTime);
        }
    }

    public final void sendPhoneToWin(long taskId) {
        // Returns without publishing while 3 transfers are active or nothing is pending; otherwise
        // publishes a phone2win request for taskId to the topic built from winMac.
        int taskLength = activeCount;
        if (taskLength >= 3
                || pendingTasks.size() <= 0) {
            return;
        }
        FileTransferEntity fileTransferEntity = new FileTransferEntity();
        // The phone identifier carries username as read in onResume, while phone number and name
        // come fresh from UserBean.
        fileTransferEntity.setPhoneMac(username);
        fileTransferEntity.setTaskid(taskId);
        //放入开始传输文件的手机号和姓名
        fileTransferEntity.setPhoneNum(UserBean.getInstance().getUsername());
        fileTransferEntity.setUserName(UserBean.getInstance().getName());
        ApiClient.publish("/edu/dsf/filepass/" + winMac, "fastpass", "phone2win",
                new SenderInfo(""), fileTransferEntity, 2, false);
    }

    /**
     * Linear search by task id; null when no running task matches.
     */
    public final DirSendThread findRunningTask(String taskId) {
        for (int i = 0; i < runningTasks.size(); i++) {
            DirSendThread task = runningTasks.get(i);
            if (taskId.equals(task.taskId)) {
                return task;
            }
        }
        return null;
    }

    /**
     * Same search over a given fragment's pending list; null when none matches.
     */
    public static DirSendThread findPendingTask(UploadTransferFragment fragment, String taskId) {
        for (int i = 0; i < fragment.pendingTasks.size(); i++) {
            DirSendThread task = fragment.pendingTasks.get(i);
            if (taskId.equals(task.taskId)) {
                return task;
            }
        }
        return null;
    }

    public final void refreshEmptyState() {
        // The empty view shows only when both lists are empty; otherwise it is hidden and the
        // sections are left as they are.
        if (uploadingList.size() == 0 && completedItems.size() == 0) {
            uploadContainer.setVisibility(View.GONE);
            finishedContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void refreshUploadList() {
        // Shows the uploading section with its count and redraws it, or hides it when empty.
        if (uploadingList.size() > 0) {
            uploadContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            uploadCountText.setText(String.format(getString(R.string.transmission_in_progress), uploadingList.size()));
            if (uploadAdapter != null) {
                uploadAdapter.notifyDataSetChanged();
            }
        } else {
            uploadContainer.setVisibility(View.GONE);
        }
    }

    public final void refreshFinishedList() {
        // Shows the finished section with its count and redraws it, or hides it when empty.
        if (completedItems.size() > 0) {
            finishedContainer.setVisibility(View.VISIBLE);
            finishedCountText.setText(String.format(getString(R.string.transmission_completed), completedItems.size()));
            if (finishedAdapter != null) {
                finishedAdapter.notifyDataSetChanged();
            }
        } else {
            finishedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Publishes a cancelPass request naming the task and file position to the same topic as
     * uploads; taskId must be a numeric string or Long.parseLong throws.
     */
    public static void cancelTask(UploadTransferFragment fragment, String taskId, int filePosition) {
        CancelTaskEntity entity = new CancelTaskEntity();
        entity.setFilePosition(filePosition);
        entity.setTaskid(Long.parseLong(taskId));
        ApiClient.publish("/edu/dsf/filepass/" + fragment.winMac, "fastpass", "cancelPass",
                new SenderInfo(""), entity, 2, false);
    }
}
