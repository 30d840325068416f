/*
 * Lists resource files with a checkbox each and tracks which are selected. selectedFiles is kept
 * index-aligned with resourceList; an entry with an empty id means "not selected". Checkbox
 * changes, row taps and selectAll all rewrite these entries, and checkbox changes report the whole
 * list to the listener. setResources must be used to swap data so that the two lists stay the same
 * length.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bus.MediaUtils;
import app.config.HttpApi;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.ResourceFileListBean;
import com.zenribex.padjiaoxue.entity.SelectFileEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

import java.util.ArrayList;

public class SelectableFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Source rows; its size drives getItemCount and the length of selectedFiles.
     */
    public ArrayList<ResourceFileListBean> resourceList;
    /**
     * One entry per resource index. Selected entries carry the resource id, a gateway "/resDir"
     * URL and the name; unselected entries have empty strings.
     */
    public ArrayList<SelectFileEntity> selectedFiles = new ArrayList();
    /**
     * Every holder ever bound, kept so selectAll can flip checkboxes directly. Holders are added
     * once and never removed.
     */
    public ArrayList<FileViewHolder> boundHolders = new ArrayList();
    /**
     * Optional; when set, it receives the live selectedFiles list after each checkbox change.
     */
    public OnSelectionChangedListener listener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged(ArrayList<SelectFileEntity> selectedFiles);
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public CheckBox checkBox;
        public ImageView thumbnail;
        public TextView nameText;

        public FileViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.itemLayout);
            checkBox = view.findViewById(R.id.select);
            thumbnail = view.findViewById(R.id.imv_file_icon);
            nameText = view.findViewById(R.id.fileName);
        }
    }

    public SelectableFileAdapter(Context context, ArrayList<ResourceFileListBean> resourceList) {
        this.context = context;
        this.resourceList = resourceList;
        rebuildSelection();
    }

    /**
     * Rebuilds selectedFiles with exactly one entry per resource. Selection is kept by index only:
     * an index that was selected before is re-filled from the new resource at that index. For
     * example, if index 1 of 3 was selected and 5 new resources arrive, only index 1 is selected,
     * now pointing to the new resource 1. In the constructor, selectedFiles is empty, so
     * everything starts unselected.
     */
    public final void rebuildSelection() {
        ArrayList<SelectFileEntity> newSelectedFiles = new ArrayList();
        for (int i = 0; i < this.resourceList.size(); i++) {
            int position = -1;
            String id = "";
            String url = "";
            String name = "";
            if (i < selectedFiles.size() && !TextUtils.isEmpty(selectedFiles.get(i).getId())) {
                position = i;
                url = HttpApi.gatewayUrl + "/resDir" + resourceList.get(i).getRelativePath();
                id = resourceList.get(i).getResourceId();
                name = resourceList.get(i).getRescoureName();
            }
            newSelectedFiles.add(new SelectFileEntity(id, url, name, position, ""));
        }
        selectedFiles.clear();
        selectedFiles.addAll(newSelectedFiles);
    }

    public void setResources(ArrayList<ResourceFileListBean> resources) {
        this.resourceList = resources;
        rebuildSelection();
        notifyDataSetChanged();
    }

    /**
     * Uses set(i), which needs selectedFiles to be at least as long as resourceList;
     * rebuildSelection guarantees this. Entries written here have position -1.
     */
    public void selectAll(boolean selectAll) {
        for (int i = 0; i < resourceList.size(); i++) {
            String id = "";
            String url = "";
            String name = "";
            int position = -1;
            if (selectAll) {
                id = resourceList.get(i).getResourceId();
                name = resourceList.get(i).getRescoureName();
                url = HttpApi.gatewayUrl + "/resDir" + resourceList.get(i).getRelativePath();
            }
            selectedFiles.set(i, new SelectFileEntity(id, url, name, position, ""));
        }
        // Each setChecked that changes a checkbox also fires that holder's listener. That listener
        // rewrites the entry for the holder's last bound position and notifies the listener.
        for (FileViewHolder boundHolder : boundHolders) {
            boundHolder.checkBox.setChecked(selectAll);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_select_file, parent, false));
    }

    @Override
    public int getItemCount() {
        return resourceList.size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int index) {
        int position = index;
        final FileViewHolder fileHolder = (FileViewHolder) holder;
        // selectAll reaches checkboxes through this list.
        if (!boundHolders.contains(fileHolder)) {
            boundHolders.add(fileHolder);
        }
        String fileName = resourceList.get(position).getRescoureName();
        // Falls back to the file extension when no file type is set. The value decides between a
        // remote thumbnail and a type icon.
        String str = resourceList.get(position).getFileType();
        if (TextUtils.isEmpty(str)) {
            str = resourceList.get(position).getFile_ext();
        }
        String pic = resourceList.get(position).getConvertPath();
        // The thumbnail URL uses convertPath, while selection entries use relativePath.
        String url = CommonUtils.appendThree(new StringBuilder(), HttpApi.gatewayUrl, "/resDir", pic);
        fileHolder.nameText.setText(fileName);
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.svg_picture_bg_default);
        requestOptions = CommonUtils.roundCorners(5.0F, requestOptions);
        if (MediaUtils.isImageExtension(str) || MediaUtils.isVideoExtension(str)) {
            fileHolder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context).load(url).apply(requestOptions).into(fileHolder.thumbnail);
        } else {
            // Clears any Glide request still pending from a previous binding of this recycled
            // view, so a late image cannot overwrite the type icon.
            Glide.with(context).clear(fileHolder.thumbnail);
            fileHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int iconResId = MediaFileUtils.getFileIconResId(fileName, true);
            CommonUtils.loadIcon(context, iconResId, fileHolder.thumbnail);
        }
        // Detaches the old listener before restoring the checked state. Otherwise setChecked would
        // fire the previous binding's listener with a stale position.
        fileHolder.checkBox.setOnCheckedChangeListener(null);
        fileHolder.checkBox.setChecked(!TextUtils.isEmpty(selectedFiles.get(position).getId()));
        fileHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A row tap only toggles the checkbox; the selection update happens in the
                // checkbox listener.
                fileHolder.checkBox.setChecked(!fileHolder.checkBox.isChecked());
            }
        });
        fileHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                // Guards against a position beyond selectedFiles, which setResources avoids by
                // keeping both lists the same length.
                if (position >= selectedFiles.size()) {
                    return;
                }
                if (z) {
                    String id = resourceList.get(position).getResourceId();
                    String url = HttpApi.gatewayUrl + "/resDir" + resourceList.get(position).getRelativePath();
                    selectedFiles.set(position, new SelectFileEntity(id, url, fileName, position, ""));
                } else {
                    selectedFiles.set(position, new SelectFileEntity("", "", "", -1, ""));
                }
                SelectableFileAdapter selectableFileAdapter = SelectableFileAdapter.this;
                OnSelectionChangedListener onSelectionChangedListener = selectableFileAdapter.listener;
                if (onSelectionChangedListener != null) {
                    onSelectionChangedListener.onSelectionChanged(selectableFileAdapter.selectedFiles);
                }
            }
        });
    }
}
