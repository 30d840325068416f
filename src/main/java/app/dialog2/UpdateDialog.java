/*
 * App update dialog: it shows the new version's name, version, formatted size and notes from an
 * ApkModel, and runs the download and install. Tapping update or retry starts a FileNameFetchTask,
 * which starts an Aria download into savePath. This dialog is the Aria listener: progress for the
 * matching URL fills the bar, failure swaps in the retry views, and completion hands the task to
 * an ApkInstaller on a new thread. The dialog registers with Aria in its constructor and
 * unregisters when dismissed.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.StoragePaths;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.task.ITask;
import com.edu.classroom.edulibrary.R;
import com.edu.classroom.edulibrary.entity.ApkModel;

import java.io.File;

/**
 * 更新弹窗
 */
public class UpdateDialog extends OutsideTouchDialog implements View.OnClickListener, DownloadTaskListener {
    public Context context;
    public ApkModel apkModel;
    /**
     * Download directory for the APK; the constructor clears it and creates it again each time the
     * dialog is built.
     */
    public String savePath = StoragePaths.UPDATE_DIR;
    /**
     * When true, the close icon gets a listener that dismisses the dialog; when false, no listener
     * is set on it here.
     */
    public boolean forceUpdate = false;

    public ImageView appIconView;
    public ConstraintLayout progressLayout;
    public ConstraintLayout updateLayout;
    public TextView appNameView;
    public TextView versionView;
    public TextView sizeView;
    public TextView describeView;
    public TextView ignoreView;
    public TextView updateButton;
    public TextView progressText;
    public ContentLoadingProgressBar progressBar;
    public TextView updateFailedView;
    public TextView retryView;
    public ScrollView scrollView;


    public UpdateDialog(Context context, ApkModel model, int layoutId, boolean forceUpdate) {
        super(context);

        this.context = context;
        this.apkModel = model;
        this.forceUpdate = forceUpdate;
        setContentView(layoutId);
        //设置弹窗除此以外的区域不可点击
        setCanceledOnTouchOutside(false);
        // Neither back nor outside taps close the dialog; only the ignore and close handlers call
        // dismiss.
        setCancelable(false);
        // 弹出动画
        getWindow().setWindowAnimations(R.style.popup_anim);

        //注册aria
        Aria.download(this).register();

        //初始化控件
        appIconView = findViewById(R.id.app_icon);
        progressLayout = findViewById(R.id.layout_progress);
        updateLayout =  findViewById(R.id.layout_update);
        appNameView = findViewById(R.id.app_name);
        versionView =  findViewById(R.id.tv_version);
        sizeView =  findViewById(R.id.tv_size);
        describeView =  findViewById(R.id.tv_describe);
        ignoreView =  findViewById(R.id.tv_ignore);
        updateButton =  findViewById(R.id.tv_update);
        progressText =  findViewById(R.id.tv_progress);
        progressBar =  findViewById(R.id.progress);
        updateFailedView =  findViewById(R.id.tv_update_failed);
        retryView =  findViewById(R.id.retry);
        scrollView = findViewById(R.id.scroll);

        //删除上一个APK文件
        CommonUtils.deleteFile(new File(savePath));
        //确保文件夹已创建
        FileUtils.createDir(savePath);

        //设置监听事件
        ignoreView.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        retryView.setOnClickListener(this);

        if (forceUpdate) {
            findViewById(R.id.iv_close).setOnClickListener(this);
        }

        appNameView.setText(apkModel.getApp_name());
        versionView.setText("V" + apkModel.getApp_version_name());

        //格式化安装包大小
        long size = Long.parseLong("0" + apkModel.getApp_size());
        String sizeText;
        if (size >= 1073741824L) {
            sizeText = String.format("%.1f GB", (float) size / 1073741824L);
        } else if (size >= 1048576L) {
            float value = (float) size / 1048576L;
            sizeText = String.format(value > 100.0F ? "%.0f MB" : "%.1f MB", value);
        } else if (size >= 1024L) {
            float value = (float) size / 1024L;
            sizeText = String.format(value > 100.0F ? "%.0f KB" : "%.1f KB", value);
        } else {
            sizeText = String.format("%d B", size);
        }
        sizeView.setText(sizeText);
        describeView.setText(context.getString(R.string.version_desc) + apkModel.getApp_upgrage_desc());

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Pairs with the register call in the constructor, so Aria callbacks are detached
                // once the dialog is dismissed.
                Aria.download(UpdateDialog.this).unRegister();
            }
        });
    }

    @Override
    public void onOutsideTouch() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ignore) {
            dismiss();
        } else if (v.getId() == R.id.tv_update) {
            //点击开始下载
            if (CommonUtils.isNetworkConnected(context)) {
                String url = apkModel.getUrl();

                FileNameFetchTask fileNameFetchTask = new FileNameFetchTask(this, url);
                fileNameFetchTask.execute();

                //显示进度条
                updateLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                CommonUtils.showToast(context, R.string.toast_net_out);
            }
        } else if(v.getId() == R.id.retry) {
            //点击重新下载
            if (CommonUtils.isNetworkConnected(context)) {
                //隐藏显示错误的文字、按钮
                updateFailedView.setVisibility(View.GONE);
                retryView.setVisibility(View.GONE);

                //获取文件名后开始下载
                String url = apkModel.getUrl();

                FileNameFetchTask fileNameFetchTask = new FileNameFetchTask(this, url);
                fileNameFetchTask.execute();

                //显示进度条
                updateLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
            } else {
                CommonUtils.showToast(context, R.string.toast_net_out);
            }
        }else if (v.getId() == R.id.iv_close){
            dismiss();
        }
    }

    @Override
    public void onWait(DownloadTask task) {

    }

    @Override
    public void onPre(DownloadTask task) {

    }

    @Override
    public void onTaskPre(DownloadTask task) {

    }

    @Override
    public void onTaskStart(DownloadTask task) {

    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        DownloadTask downloadTask = task;
        // Only the task whose key equals the APK URL moves the bar; other downloads reported to
        // this listener are ignored.
        if (downloadTask.getKey().equals(apkModel.getUrl())) {
            //处理进度
            progressBar.setProgress(downloadTask.getPercent());
            progressText.setText(downloadTask.getPercent() + "%");
        }
    }

    @Override
    public void onTaskResume(DownloadTask task) {

    }

    @Override
    public void onTaskStop(DownloadTask task) {

    }

    @Override
    public void onTaskCancel(DownloadTask task) {

    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // FileNameFetchTask also calls this with a null task and exception when the name lookup
        // fails, so the body uses neither argument.
        Log.e("download", "onTaskFail = ");

        updateFailedView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.VISIBLE);

        progressLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        DownloadTask downloadTask = task;
        Log.e("download", "onTaskComplete = " + downloadTask.getPercent());


        // A new thread is used because the installer reads the whole file; it posts the install
        // intent back to the UI thread itself.
        Thread installer = new Thread(new ApkInstaller(this, downloadTask));
        installer.start();
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }
}
