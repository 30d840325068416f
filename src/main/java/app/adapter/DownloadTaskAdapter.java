/*
 * Shows the running download tasks in a list. Each row gets a name, a percent, a progress bar, a
 * phase label and a video-frame thumbnail taken on a background thread. convert tags the thumbnail
 * view with the task tag. Both ThumbnailLoadTask and ProgressListener check that tag through
 * isBoundTo before touching a row, so results for recycled rows are dropped. updateProgress
 * renders a Progress snapshot and, on FINISH, hands the task to the host DownloadListActivity to
 * move the file and drop the row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.melsatia.DownloadLogListener;
import app.listeners.DownloadFileMoveRunnable;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DownloadListActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

public class DownloadTaskAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    /**
     * Holds the application context rather than the passed context, because it outlives the
     * adapter's async work. It is used for colors in updateProgress and for Glide in
     * onPostExecute.
     */
    public Context appContext;
    /**
     * Host used only on FINISH. When non-null it must be a DownloadListActivity, because
     * updateProgress casts it; null skips the finish handling.
     */
    public DownloadListHost host;
    /**
     * Built once in the constructor and shared by every thumbnail load.
     */
    public RequestOptions thumbnailOptions;

    /**
     * Declares no methods; updateProgress reaches the activity by casting the host.
     */
    public interface DownloadListHost {

    }

    public DownloadTaskAdapter(Context context, int layoutResId, List<DownloadTask> data, DownloadListHost host) {
        super(layoutResId, data);
        this.appContext = context.getApplicationContext();
        this.host = host;
        this.thumbnailOptions = CommonUtils.roundCorners(5.0F, CommonUtils.defaultOptions());

    }

    /**
     * Reads the first sync frame of the task's URL off the main thread, scales it down to at most
     * 512 pixels on its longer side, and posts it to the row only if the row still shows the same
     * task.
     */
    public class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap> {

        public com.chad.library.adapter.base.BaseViewHolder holder;
        public DownloadTask task;

        public ThumbnailLoadTask(com.chad.library.adapter.base.BaseViewHolder holder, DownloadTask task) {
            this.holder = holder;
            this.task = task;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            String url = task.progress.url;

            Bitmap bitmap = null;

            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            try {
                // Network URLs go through the overload that takes a header map (empty here).
                // Anything else is passed on as a local path.
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("widevine://")) {
                    metadataRetriever.setDataSource(url, new Hashtable<String, String>());
                } else {
                    metadataRetriever.setDataSource(url);
                }
                // Asks for the sync frame nearest time 0, which is normally the first keyframe.
                // The bitmap stays null if the source has no frame or setDataSource failed.
                bitmap = metadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            } catch (IllegalArgumentException ex) {

                // Failures are only logged; the task then returns null, and Glide is handed a null
                // bitmap.
                ex.printStackTrace();
            } catch (RuntimeException ex) {

                ex.printStackTrace();
            } finally {
                try {
                    // release runs in finally, so the retriever is freed on both success and
                    // failure. Its own failure is logged without discarding an already extracted
                    // frame.
                    metadataRetriever.release();
                } catch (RuntimeException | java.io.IOException ex) {

                    ex.printStackTrace();
                }
            }

            if (bitmap != null) {

                int rawWidth = bitmap.getWidth();
                int rawHeight = bitmap.getHeight();

                int largerDimension = Math.max(rawWidth, rawHeight);

                final int MAX_SIZE = 512;
                if (largerDimension > MAX_SIZE) {

                    // Scales both sides by the same ratio to keep the aspect. For 1920x1080, the
                    // ratio is 512/1920 ≈ 0.2667, giving 512x288; a 400x300 frame is left as is.
                    float scaleRatio = (float) MAX_SIZE / largerDimension;
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(scaleRatio * rawWidth), Math.round(scaleRatio * rawHeight), true);
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The holder may have been recycled for another task while the frame was loading. The
            // tag check drops the result unless the thumbnail still carries this task's tag.
            if (appContext != null && isBoundTo(holder, task.progress.tag)) {
                Glide.with(appContext)
                        .load(bitmap)
                        .apply(thumbnailOptions)
                        .into((ImageView) holder.getView(R.id.thumbnail));
            }
        }
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder holder, Object obj) {
        DownloadTask task = (DownloadTask) obj;
        // Tags the thumbnail view with the task tag under key R.id.thumbnail. isBoundTo compares
        // against this value, so it must be set before the async load and the listeners start.
        holder.getView(R.id.thumbnail).setTag(R.id.thumbnail, task.progress.tag);
        // 自定义缩略图加载
        new ThumbnailLoadTask(holder, task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // The task's extra2 is expected to hold the display name as a String; the cast fails for
        // other types.
        holder.setText(R.id.file_name, (String) task.progress.extra2);
        // Renders the current snapshot at once, so the row is correct before the next listener
        // callback.
        updateProgress(holder, task.progress, host);
        // Attaches a ProgressListener keyed by the task tag and a DownloadLogListener. Later
        // progress, error and finish events update this holder while it stays bound to the task.
        task.register(new ProgressListener(task.progress.tag, holder, host))
                .register(new DownloadLogListener());
    }

    /**
     * True only when the thumbnail view's stored tag equals the given tag. An untagged view or a
     * row rebound to another task returns false.
     */
    private boolean isBoundTo(com.chad.library.adapter.base.BaseViewHolder holder, Object tag) {
        Object bound = holder.getView(R.id.thumbnail).getTag(R.id.thumbnail);
        return bound != null && bound.equals(tag);
    }

    /**
     * Turns a Progress into row state. The percent is truncated, so a fraction of 0.999 shows
     * "99%". Statuses not listed in the switch leave the phase label as it was.
     */
    public void updateProgress(com.chad.library.adapter.base.BaseViewHolder holder, Progress progress, DownloadListHost host) {
        int status = progress.status;
        float fraction = progress.fraction;
        holder.setText(R.id.download_percent, (int) (fraction * 100) + "%");
        ProgressBar pb = (ProgressBar) holder.getView(R.id.progress_bar);
        pb.setProgress((int) (fraction * 100));
        TextView phase = (TextView) holder.getView(R.id.download_phase);
        // LOADING hides the label. NONE and WAITING show the waiting text in gray, PAUSE shows
        // paused in gray, and ERROR shows failed in red.
        switch (status) {
            case Progress.LOADING:
                phase.setVisibility(View.GONE);
                break;
            case Progress.NONE:
            case Progress.WAITING:
                phase.setVisibility(View.VISIBLE);
                phase.setText(R.string.wait_download);
                phase.setTextColor(this.appContext.getColor(R.color.gray));
                break;
            case Progress.PAUSE:
                phase.setVisibility(View.VISIBLE);
                phase.setText(R.string.download_page_phase_paused);
                phase.setTextColor(this.appContext.getColor(R.color.gray));
                break;
            case Progress.ERROR:
                phase.setVisibility(View.VISIBLE);
                phase.setText(R.string.download_page_phase_failed);
                phase.setTextColor(this.appContext.getColor(R.color.red));
                break;
            case Progress.FINISH:
                // FINISH can arrive from both convert and onFinish for the same task. Recording
                // the URL in finishedUrl makes only the first call move the file.
                if (host != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    String url = progress.url;
                    DownloadListActivity activity = (DownloadListActivity) host;
                    // Handle each finished download only once
                    if (!url.equals(activity.finishedUrl)) {
                        activity.finishedUrl = url;
                        // The task is looked up by the holder's current adapter position, so that
                        // position must still index this task in activity.tasks.
                        DownloadTask task = activity.tasks.get(adapterPosition);
                        // Changing the list and notifying the adapter while RecyclerView is
                        // computing a layout raises IllegalStateException. In that case the move
                        // is posted 500 ms later through DownloadFileMoveRunnable.
                        if (activity.recyclerView.isComputingLayout()) {
                            activity.handler.postDelayed(new DownloadFileMoveRunnable(activity, task), 500L);
                        } else {
                            // Starts the file move on the thread pool, then removes the row,
                            // refreshes the whole list and updates the empty-state view.
                            activity.new MoveFileTask(task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            activity.tasks.remove(task);
                            activity.adapter.notifyDataSetChanged();
                            activity.refreshEmptyState();
                        }
                        // Runs on both the immediate and the deferred branch, so button state
                        // follows each finished download.
                        activity.updateButtons();
                    }
                }
                break;
        }
    }

    /**
     * Receives okserver download callbacks for one task. Progress, error and finish are forwarded
     * to updateProgress only while the holder still shows the listener's tag, inherited from
     * DownloadListener. Start and remove events are ignored.
     */
    public class ProgressListener extends DownloadListener {
        public com.chad.library.adapter.base.BaseViewHolder holder;
        public DownloadListHost host;

        public ProgressListener(Object tag, com.chad.library.adapter.base.BaseViewHolder holder, DownloadListHost host) {
            super(tag);
            this.holder = holder;
            this.host = host;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            if (isBoundTo(holder, tag)) {
                updateProgress(holder, progress, host);
            }
        }

        @Override
        public void onError(Progress progress) {
            if (isBoundTo(holder, tag)) {
                updateProgress(holder, progress, host);
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            if (isBoundTo(holder, tag)) {
                updateProgress(holder, progress, host);
            }
        }

        @Override
        public void onRemove(Progress progress) {

        }

    }
}
