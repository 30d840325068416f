/*
 * Lists file paths in a RecyclerView, one row per path, showing each file's name, size and either
 * a thumbnail or a type icon. onBindViewHolder reads the path at the given position and fills a
 * FileViewHolder inflated from the item layout. It also wires a delete tap that removes the path
 * from the list and an icon tap that opens the file. The list passed in is kept as the same
 * object, so removals here change the caller's list too.
 */
package app.media.file.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bus.MediaUtils;
import app.util.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.file.utils.FileUtils;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

import java.io.File;
import java.util.ArrayList;

public class MediaFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Holds the paths to show; its size is the row count and its order is the row order.
     */
    public ArrayList<String> files;

    public MediaFileAdapter(Context context, ArrayList<String> files) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        // The icon listener below captures this File, so a tap opens the path that was bound to
        // the row.
        final File file = new File(files.get(position));
        long length = 0;
        // A missing file shows no name or icon, and its size shows as 0.
        if (file.exists()) {
            String fileName = file.getName();
            viewHolder.nameView.setText(fileName);
            // A failed size lookup is only logged, and the shown size stays 0 instead of the bind
            // stopping.
            try {
                length = FileUtils.getFileSize(new File(file.getPath()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            viewHolder.nameView.setText("");
        }

        // Images and videos go through Glide with a rounding of 5.0 and a default picture
        // placeholder; every other file gets an icon chosen from its name.
        RequestOptions options = CommonUtils.roundedOptions(5.0F, CommonUtils.baseOptions().placeholder(R.drawable.svg_picture_bg_default));
        if (file.exists()) {
            if (MediaUtils.isImageFile(file) || MediaUtils.isVideoFile(file)) {
                viewHolder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(context).load(files.get(position)).apply(options).into(viewHolder.iconView);
            } else {
                int fileIcon = MediaFileUtils.getFileIconResId(file.getName(), false);
                CommonUtils.setFileIcon(context, fileIcon, viewHolder.iconView);
            }
        } else {
            // Clearing the Glide request first keeps a pending load for the row's earlier file
            // from filling this recycled icon later.
            Glide.with(context).clear(viewHolder.iconView);
            viewHolder.iconView.setImageDrawable(null);
        }
        // A missing file and a failed lookup both show the formatted size of 0.
        viewHolder.sizeView.setText(FileUtils.formatSizePrecise(length));

        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time, so a second quick tap does
                // not remove the next file.
                int current = viewHolder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                files.remove(current);
                // The removal is announced before the range update, so the row animates out and
                // the rows below are rebound to the paths that moved up.
                notifyItemRemoved(current);
                notifyItemRangeChanged(current, files.size() + 1);
            }
        });
        viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaFileUtils.openFile(context, file.getPath());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without being attached to the parent, because RecyclerView attaches
        // it itself.
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vacation_file, parent, false));
    }

    /**
     * Keeps the row's delete button, icon, name and size views, so binding does not look them up
     * again.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public ImageView iconView;
        public TextView nameView;
        public TextView sizeView;

        public FileViewHolder(View view) {
            super(view);
            deleteButton = view.findViewById(R.id.imv_delete);
            iconView = view.findViewById(R.id.imv_file_icon);
            nameView = view.findViewById(R.id.tv_file_name);
            sizeView = view.findViewById(R.id.tv_file_size);
        }
    }
}
