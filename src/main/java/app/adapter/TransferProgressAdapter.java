/*
 * Shows file-transfer rows in a RecyclerView: the name, a type icon or image/video thumbnail, time
 * and size texts, and a state-dependent layout for waiting, in-progress, finished or failed
 * transfers. A full bind draws everything, while a bind with any payload redraws only the state
 * views through updateStatusViews. Progress ticks can therefore be pushed with
 * notifyItemChanged(position, payload) without reloading the icon. Row taps and re-upload taps go
 * through TransferViewHolder to the optional TransferActionListener, using the holder's current
 * adapter position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.MediaUtils;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.TransferProgress;
import com.zenribex.padjiaoxue.entity.TransferStatus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.classroom.medialibrary.file.utils.FileUtils;

import java.util.List;

public class TransferProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional; while it is null, taps on rows and on re-upload are ignored.
     */
    public TransferActionListener listener;
    public Context context;
    /**
     * Owned by the caller and read by position on every bind, so changes need a matching notify
     * call.
     */
    public List<TransferProgress> progressList;
    /**
     * Built once, so every row shares the same 5-corner rounding over the default options.
     */
    public RequestOptions glideOptions;

    /**
     * onRetryClick fires from the re-upload text, and onItemClick fires from any other click on
     * the row.
     */
    public interface TransferActionListener {
        void onRetryClick(int position);
        void onItemClick(int position);
    }

    public TransferProgressAdapter(Context context, List<TransferProgress> progressList) {
        this.context = context;
        this.progressList = progressList;
        glideOptions = CommonUtils.withCornerRadius(5.0F, CommonUtils.defaultOptions());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransferViewHolder(LayoutInflater.from(context).inflate(R.layout.item_transfer_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransferProgress progress = progressList.get(position);
        TransferViewHolder transferViewHolder = (TransferViewHolder) holder;

        transferViewHolder.filenameView.setText(progress.getFilename());

        // A name without a dot gets no icon update, so a recycled row keeps whatever icon it
        // showed before.
        if (progress.getFilename() != null && progress.getFilename().contains(".")) {
            // The extension is the text after the last dot, for example "clip.final.mp4" gives
            // "mp4".
            String ext = progress.getFilename().substring(progress.getFilename().lastIndexOf(".") + 1);
            if (MediaUtils.isImageExtension(ext)) {
                // An empty path shows the default picture; getPath() must be non-null, because
                // isEmpty() is called on it.
                if (progress.getPath().isEmpty()) {
                    Glide.with(context).load(R.drawable.svg_picture_bg_default).apply(glideOptions).into(transferViewHolder.iconView);
                } else {
                    String imagePath = progress.getPath();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the image dimensions into options, without
                    // allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    options.inJustDecodeBounds = false;

                    // Each dimension is divided by 60, the thumbnail size; for example, a
                    // 1920x1080 image gives bw 32 and be 18.
                    int be = (int) (options.outHeight / (float) 60);
                    int bw = (int) (options.outWidth / (float) 60);
                    // Picks the smaller ratio as the sample size, or 1 when that ratio is 0
                    // because a side is under 60 px. For 1920x1080 this gives 18, which
                    // BitmapFactory rounds down to the power of two 16, decoding at 120x67.
                    int compressionScale = (bw > be ? be : bw) > 0 ? (bw < be ? bw : be) : 1;
                    options.inSampleSize = compressionScale;

                    Bitmap compressedBitmap = BitmapFactory.decodeFile(imagePath, options);

                    // Centre-crops the result to 60x60; OPTIONS_RECYCLE_INPUT recycles
                    // compressedBitmap, which is not touched after this.
                    Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(compressedBitmap, 60, 60, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

                    // Glide receives the ready bitmap only to apply the shared rounded-corner
                    // options.
                    Glide.with(context).load(thumbBitmap).apply(glideOptions).into(transferViewHolder.iconView);
                }
            } else if (MediaUtils.isVideoExtension(progress.getFilename().substring(progress.getFilename().lastIndexOf(".") + 1))) {
                if (progress.getPath().isEmpty()) {
                    Glide.with(context).load(R.drawable.svg_video_list_default).apply(glideOptions).into(transferViewHolder.iconView);
                } else {
                    Glide.with(context).load(progress.getPath()).apply(glideOptions).into(transferViewHolder.iconView);
                }
            } else {
                // Any other extension gets the icon resource that FileUtils picks for the file
                // name.
                int fileTypeIcon = FileUtils.getFileIconResId(progress.getFilename(), true);
                Glide.with(context).load(fileTypeIcon).apply(glideOptions).into(transferViewHolder.iconView);
            }
        }
        // progressView shows getTime() and finishView shows getSize(); which of them is visible
        // depends on the state that updateStatusViews applies next.
        transferViewHolder.progressView.setText(progress.getTime());
        transferViewHolder.finishView.setText(progress.getSize());
        updateStatusViews(transferViewHolder, progress);
    }

    @Override
    public int getItemCount() {
        return progressList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Any payload, whatever it contains, takes the light path that rewrites only the state
        // views; an empty payload list falls back to the full bind.
        if (payloads.size() > 0) {
            TransferViewHolder transferViewHolder = (TransferViewHolder) holder;
            TransferProgress progress = progressList.get(position);
            updateStatusViews(transferViewHolder, progress);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Maps the transfer status to view visibility. WAIT hides the item layout and shows the wait
     * text. PROGRESS shows the bar with its percent. FINISH shows the size text. FAILED shows the
     * failure text and the re-upload action when the transfer type allows it. A status outside
     * these four leaves all views as they were.
     */
    public void updateStatusViews(TransferViewHolder holder, TransferProgress progress) {
        if (progress.getStatus() == TransferStatus.WAIT) {
            holder.itemLayout.setVisibility(View.GONE);
            holder.waitLayout.setVisibility(View.VISIBLE);
            holder.waitView.setVisibility(View.VISIBLE);
            holder.reuploadView.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
        } else if (progress.getStatus() == TransferStatus.PROGRESS) {
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.progressView.setVisibility(View.VISIBLE);
            holder.failedView.setVisibility(View.GONE);
            holder.finishView.setVisibility(View.GONE);
            holder.waitLayout.setVisibility(View.VISIBLE);
            holder.waitView.setVisibility(View.GONE);
            holder.reuploadView.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            // The progress value is used as-is for both the bar and the label, so 42 gives "42%";
            // the bar's maximum comes from the layout.
            holder.progressBar.setProgress(progress.getProgress());
            holder.progressText.setText(progress.getProgress() + "%");
        } else if (progress.getStatus() == TransferStatus.FINISH) {
            // FINISH hides waitLayout and shows both the time and the size texts, while the
            // failure text is hidden.
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.waitLayout.setVisibility(View.GONE);
            holder.progressView.setVisibility(View.VISIBLE);
            holder.failedView.setVisibility(View.GONE);
            holder.finishView.setVisibility(View.VISIBLE);
        } else if (progress.getStatus() == TransferStatus.FAILED) {
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.waitLayout.setVisibility(View.VISIBLE);
            holder.progressView.setVisibility(View.GONE);
            holder.failedView.setVisibility(View.VISIBLE);
            holder.finishView.setVisibility(View.GONE);
            // only transfer type 0 offers the re-upload action
            if (progress.getTransferType() == 0) {
                holder.reuploadView.setVisibility(View.VISIBLE);
            } else {
                holder.reuploadView.setVisibility(View.GONE);
            }
            holder.waitView.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An inner, non-static class, so its click handler can read the adapter's listener field.
     */
    public class TransferViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView filenameView, progressView, finishView, failedView, progressText, reuploadView, waitView;
        public ImageView iconView;
        public ProgressBar progressBar;
        public ConstraintLayout progressLayout, waitLayout, itemLayout;

        public TransferViewHolder(View itemView) {
            super(itemView);
            filenameView = itemView.findViewById(R.id.tv_item_name);
            progressView = itemView.findViewById(R.id.tv_progress_size);
            finishView = itemView.findViewById(R.id.tv_finish);
            failedView = itemView.findViewById(R.id.tv_failed);
            progressText = itemView.findViewById(R.id.tv_progress);
            reuploadView = itemView.findViewById(R.id.tv_reupload);
            waitView = itemView.findViewById(R.id.tv_wait);
            iconView = itemView.findViewById(R.id.icon);
            progressBar = itemView.findViewById(R.id.progress_bar);
            progressLayout = itemView.findViewById(R.id.progress_layout);
            waitLayout = itemView.findViewById(R.id.wait_layout);
            itemLayout = itemView.findViewById(R.id.item_transfer_layout);
            // One handler serves both the re-upload text and the whole row, and tells them apart
            // by view id.
            reuploadView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_reupload) {
                if (listener != null) {
                    // getAdapterPosition gives the holder's current position, which can be
                    // RecyclerView.NO_POSITION (-1) if the item was removed before the click
                    // arrived.
                    listener.onRetryClick(getAdapterPosition());
                }
            } else {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition());
                }
            }
        }
    }
}
