/*
 * Lists downloaded video folders and shows a bottom bar summarising downloads in progress.
 * onResume rebuilds the folders from finished tasks, whose extra3 holds "name:id" with an optional
 * ":icon", keeping only ids that match a subdirectory of VIDEO_DIR. It then loads the user's
 * downloading tasks into waitingTasks and registers a progress listener on each, which onPause
 * removes again. Progress flows from the listener through updateTaskProgress and
 * refreshTotalProgress into totalFraction, and updateProgressView averages it. When a download
 * finishes, FileCopyTask copies the file into VIDEO_DIR plus folderId, adds the folder if it is
 * new, and deletes the source file.
 */
package com.zenribex.padjiaoxue.activity;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.DownloadFolderAdapter;
import app.listeners.DownloadFolderDeleteCallback;
import app.listeners.DownloadItemClickListener;
import app.listeners.DownloadSwipeMenuCreator;
import app.config.HttpApi;
import net.melsatia.DownloadLogListener;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.StoragePaths;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.DownloadFileBean;
import com.zenribex.padjiaoxue.bean.DownloadFolderBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载
 */
public class MyDownloadActivity extends BaseActivity implements View.OnClickListener, XExecutor.OnAllTaskEndListener {

	/** 列表布局 */
	public SwipeRecyclerView recyclerView;
	/** 适配器 */
	public DownloadFolderAdapter downloadAdapter;
	/** 我的下载文件夹信息 */
	public List<DownloadFolderBean> folders;
	/** 正在下载/等待中的任务列表 */
	public List<DownloadTask> waitingTasks;
	/** 下载进度百分比 */
	public TextView tvProgressPercent;
	/** 下载任务的个数 */
	public TextView tvTaskCount;
	/** 下载进度条 */
	public ProgressBar progressBar;
	/** 下载进度布局 */
	public ConstraintLayout layoutBottom;
	/** 标题 */
	public TextView tvTitle;
	/** 已完成的下载任务 */
	public List<DownloadTask> allTasks;
	/** 空视图占位 */
	public ViewStub emptyViewStub;
	/** 空界面的视图 */
	public View emptyView;
	/** 全局的用户信息 */
	public UserBean user;

	public static final int NO_ID = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_download_layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		folders = new ArrayList<>();
		user = UserBean.getInstance();
		waitingTasks = new ArrayList<>();
		new ActivityHandler(this);
		View viewTitle = findViewById(R.id.title_layout);
		tvTitle = viewTitle.findViewById(R.id.tv_title);
		recyclerView = (SwipeRecyclerView)findViewById(R.id.rv_download);
		layoutBottom = (ConstraintLayout)findViewById(R.id.cstr_top);

		tvTaskCount = (TextView)findViewById(R.id.tv_task_count);
		tvProgressPercent = (TextView)findViewById(R.id.tv_progress_percent);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		emptyViewStub = (ViewStub)findViewById(R.id.view_stub_empty);
		// A ViewStub can be inflated only once, so the empty view is inflated here and later only
		// has its visibility toggled.
		emptyView = emptyViewStub.inflate();
		View ivClose = findViewById(R.id.title_layout).findViewById(R.id.iv_close);
		ivClose.setOnClickListener(this);

		layoutBottom.setOnClickListener(MyDownloadActivity.this);

		// Registered here and removed in onDestroy, so the activity stays a listener for its whole
		// lifetime.
		OkDownload.getInstance().addOnAllTaskEndListener(MyDownloadActivity.this);

		tvTitle.setText(R.string.download);

		downloadAdapter = new DownloadFolderAdapter(R.layout.item_download_folder_layout, folders);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		DefaultItemDecoration decoration =
				new DefaultItemDecoration(getColor(R.color.light_line), -1, 32);
		recyclerView.addItemDecoration(decoration);
		recyclerView.setLayoutManager(layoutManager);
		// Rows get a swipe menu, and menu clicks go to DownloadFolderDeleteCallback.
		recyclerView.setSwipeMenuCreator(new DownloadSwipeMenuCreator(MyDownloadActivity.this));
		recyclerView.setOnItemMenuClickListener(new DownloadFolderDeleteCallback(MyDownloadActivity.this));
		downloadAdapter.mOnItemClickListener = new DownloadItemClickListener(MyDownloadActivity.this);
		recyclerView.setAdapter(downloadAdapter);
	}

	/** 下载进度累计值 */
	public float totalFraction = 0;

	public class ActivityHandler extends Handler {
		public WeakReference<MyDownloadActivity> activityRef;

		public ActivityHandler(MyDownloadActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			activityRef.get();
		}
	}

	/**
	 * 更新任务进度
	 */
	public static DownloadTask updateTaskProgress(MyDownloadActivity activity,
												   String url, float fraction) {
		// Tasks are matched by URL; the first match gets the new fraction and is returned, and
		// null is returned when no waiting task has that URL.
		for (int i = 0; i < activity.waitingTasks.size(); i++) {
			DownloadTask task = activity.waitingTasks.get(i);
			if (url.equals(task.progress.url)) {
				task.progress.fraction = fraction;
				return task;
			}
		}
		return null;
	}

	/**
	 * 刷新进度视图信息
	 */
	public static void refreshTotalProgress(MyDownloadActivity activity) {
		// This adds every waiting task's fraction onto totalFraction and depends on
		// updateProgressView setting it back to 0 after display.
		for (int i = 0; i < activity.waitingTasks.size(); i++) {
			DownloadTask task = activity.waitingTasks.get(i);
			activity.totalFraction += task.progress.fraction;
		}
		activity.updateProgressView();
	}

	/**
	 * 更新进度视图
	 */
	public final void updateProgressView() {
		if (waitingTasks.size() > 0) {
			// The cast applies to totalFraction times 100 before the integer division: fractions
			// 0.5 and 0.25 give 0.75, then 75, then 75 / 2 = 37 percent.
			int percent = (int)(totalFraction * 100) / waitingTasks.size();
			tvProgressPercent.setText(percent + "%");
			tvTaskCount.setText(waitingTasks.size() + "");
			progressBar.setProgress(percent);

			totalFraction = 0;
		} else {
			layoutBottom.setVisibility(View.GONE);
		}
	}

	/**
	 * 拷贝文件到指定文件夹
	 */
	public class FileCopyTask extends AsyncTask<Void, Void, Boolean> {
		public DownloadTask task;
		public String folderDir;
		public String folderIcon = null;
		public String folderName;
		public String folderId;

		public FileCopyTask(DownloadTask task) {
			this.task = task;
		}

		@Override
		public Boolean doInBackground(Void... voids) {
			// extra3 is split on ":" into name, id and an optional icon, so "A:7" gives name A and
			// id 7 with no icon.
			String[] sets = ((String)task.progress.extra3).split(":");
			folderId = sets[1];
			folderName = sets[0];
			if (sets.length > 2) {
				folderIcon = sets[2];
			}

			// This is the same VIDEO_DIR plus folderId path that onResume uses to build each
			// video's path.
			this.folderDir = StoragePaths.VIDEO_DIR + folderId;
			FileUtils.createDir(folderDir);
			//复制文件到folderDir
			return FileUtils.copyFile(task.progress.filePath, folderDir + File.separator
							+ task.progress.fileName);
		}

		/**
		 * Runs on the main thread after the copy, so changing folders and notifying the adapter
		 * here happens on the UI thread.
		 */
		@Override
		public void onPostExecute(Boolean re) {
			//复制文件成功后删除来源地址的视频
			if (re) {
				// A folder that is already listed is not added again; a new one uses the copied
				// file as its icon path.
				if (!hasFolder(folderId)) {
					DownloadFolderBean folder = new DownloadFolderBean();
					folder.setFolderId(folderId);
					folder.setFolderName(folderName);
					folder.setIconPath(folderDir + File.separator + task.progress.fileName);
					folder.setFolderPath(folderDir);
					folder.setFolderIcon(folderIcon);

					folders.add(folder);
					//刷新数据
					downloadAdapter.notifyDataSetChanged();
				}
				//删除来源文件
				CommonUtils.deleteFileByPath(task.progress.filePath);
			}
		}
	}

	/**
	 * 查看是否存在该文件夹
	 * @return true-存在
	 */
	public final boolean hasFolder(String folderId) {
		// Linear scan by folderId; returns false for an empty list.
		boolean isHas = false;
		for (int i = 0; i < folders.size(); i++) {
			DownloadFolderBean exist = folders.get(i);
			if (folderId.equals(exist.getFolderId())) {
				isHas = true;
				break;
			}
		}
		return isHas;
	}

	@Override
	public void initView() {
		// The write-storage permission is requested only when it is not yet granted.
		boolean hasPermission = PermissionsUtil.hasPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (!hasPermission) {
			PermissionsUtil.requestPermission(this, new PermissionListener() {
				@Override
				public void permissionGranted(String[] permission) {

				}

				@Override
				public void permissionDenied(String[] permission) {

				}
			}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.cstr_top:
				//进入下载列表界面
				Intent intent = new Intent(context, DownloadListActivity.class);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		//获取已经下载的视频，如果有相同的folderId的省略，将不同的folderId作为一个文件夹
		folders.clear();
		waitingTasks.clear();
		allTasks = HttpApi.getFinishedTasks();
		//将任务转变为下载视频的实体
		ArrayList<DownloadFileBean> videoBeans = new ArrayList<>();
		for (int i = 0; i < allTasks.size(); i++) {
			DownloadTask task = allTasks.get(i);
			String extra3 = (String)task.progress.extra3;
			String[] split = extra3.split(":");
			String folderId = split[1];
			String folderName = split[0];
			String folderIcon = null;
			if (split.length > 2) {
				folderIcon = split[2];
			}

			DownloadFileBean bean = new DownloadFileBean();
			bean.setFileName((String)task.progress.extra2);
			bean.setFileId(task.progress.fileName);
			bean.setFolderId(folderId);
			bean.setFolderIcon(folderIcon);
			bean.setFolderName(folderName);
			// Each video's expected path is VIDEO_DIR, then folderId, then the task's file name,
			// which is where FileCopyTask puts it.
			bean.setPath(StoragePaths.VIDEO_DIR + folderId + File.separator + task.progress.fileName);
			videoBeans.add(bean);
		}

		//整理获取到的视频
		File folder = new File(StoragePaths.VIDEO_DIR);
		if (folder.exists()) {
			File[] files = folder.listFiles();
			// listFiles returns null when the directory cannot be listed, so an empty array keeps
			// the loop below from running.
			if (files == null) files = new File[0];
			for (int i = 0; i < videoBeans.size(); i++) {
				DownloadFileBean video = videoBeans.get(i);
				for (int j = 0; j < files.length; j++) {
					DownloadFolderBean folderx = new DownloadFolderBean();
					File subFile = files[j];
					File mp4File = subFile;
					//如果mp4file的文件夹名称和视频的文件夹id相同，且folders中无该folderid，则加入到其中
					if (mp4File.getName()
							.equals(video.getFolderId()) && !hasFolder(video.getFolderId())) {
						//将mp4File作为一个folder
						folderx.setFolderId(mp4File.getName());
						folderx.setFolderName(video.getFolderName());
						folderx.setFolderPath(mp4File.getPath());
						folderx.setFolderIcon(video.getFolderIcon());
						folderx.setIconPath(video.getPath());

						folders.add(folderx);
					}
				}
			}
		}

		//刷新数据
		downloadAdapter.notifyDataSetChanged();

		//获取下载中的任务
		List<DownloadTask> downloadingTasks = HttpApi.getDownloadingTasks(user.getUuid());
		waitingTasks.addAll(downloadingTasks);

		//配置任务进度
		if (waitingTasks.size() > 0) {
			layoutBottom.setVisibility(View.VISIBLE);
			//注册监听器
			for (int i = 0; i < waitingTasks.size(); i++) {
				DownloadTask task = waitingTasks.get(i);
				// Seeds totalFraction for the first display. Each task gets a progress listener
				// keyed by its tag plus a DownloadLogListener.
				totalFraction += task.progress.fraction;
				task.register(new DownloadProgressListener(task.progress.tag))
						.register(new DownloadLogListener());
			}
			// Shows the seeded average and resets totalFraction to 0 for later listener refreshes.
			updateProgressView();
		} else {
			layoutBottom.setVisibility(View.GONE);
		}

		//显示与隐藏空布局
		if (folders.size() > 0 || waitingTasks.size() > 0) {
			emptyView.setVisibility(View.GONE);
			if (waitingTasks.size() > 0) {
				layoutBottom.setVisibility(View.VISIBLE);
			}
		} else {
			layoutBottom.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		//注销监听器，onResume 时重新注册
		for (DownloadTask task : waitingTasks) {
			// Listeners are removed by the same progress tag they were registered with.
			task.unRegister(task.progress.tag);
		}
		for (DownloadTask task : allTasks) {
			// updateTaskProgress returns null when no URL matches, and onFinish adds that result
			// to allTasks, so entries may be null.
			if (task != null) {
				task.unRegister(task.progress.tag);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//释放监听器
		OkDownload.getInstance().removeOnAllTaskEndListener(this);

	}

	@Override
	public void onAllTaskEnd() {
	}

	/**
	 * 文件下载监听器
	 */
	public class DownloadProgressListener extends DownloadListener {

		public DownloadProgressListener(Object tag) {
			super(tag);
		}

		@Override
		public void onStart(Progress progress) {
		}

		@Override
		public void onProgress(Progress progress) {
			// The task's fraction is updated first, so the recomputed total includes the new
			// value.
			updateTaskProgress(MyDownloadActivity.this,
					progress.url, progress.fraction);
			refreshTotalProgress(MyDownloadActivity.this);
		}

		@Override
		public void onError(Progress progress) {
		}

		@Override
		public void onFinish(File file, Progress progress) {
			DownloadTask task =
					updateTaskProgress(MyDownloadActivity.this, progress.url, progress.fraction);
			allTasks.add(task);
			//将这个文件加入到本地子目录
			FileCopyTask copyTask = new FileCopyTask(task);
			// Runs on the shared thread pool instead of the default serial executor, so copies
			// from several finished downloads do not wait on one another.
			copyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			// The finished task is removed before the refresh, so the average covers only
			// remaining downloads: if one of two finishes and the other is at 0.4, the bar shows
			// 40%.
			waitingTasks.remove(task);

			//刷新信息
			refreshTotalProgress(MyDownloadActivity.this);
		}

		@Override
		public void onRemove(Progress progress) {
		}
	}
}
