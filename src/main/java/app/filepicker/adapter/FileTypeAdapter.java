/*
 * Shows the file-type choices and applies the tapped type to the current catalog. selectedIndex
 * holds a FileTypeInfo.fileType code, not a row position, so the highlight follows the type code.
 * A tap through a FileTypeClickHandler sets currentCatalog.fileType, reloads that catalog's files
 * into the activity's fileAdapter and updates the empty view. It then hides fileTypeRv, clears the
 * isBusy flag that DropdownToggleListener uses as its open state, and rewrites the dropdown label
 * with a down arrow. Last, the highlight moves and all rows rebind.
 */
package app.filepicker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filepicker.listener.FileTypeClickHandler;
import app.filepicker.model.CatalogInfo;
import app.filepicker.model.FileTypeInfo;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;
import com.edu.classroom.medialibrary.util.FileInfo;

import java.util.ArrayList;

public class FileTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Compared with each item's fileType, not with its position. A caller passing a row position
     * gets the wrong row highlighted whenever codes and positions differ.
     */
    public int selectedIndex;
    public ArrayList<FileTypeInfo> items;
    public LayoutInflater inflater;
    public FileTypeClickListener listener;

    public FileTypeAdapter(Context context, ArrayList<FileTypeInfo> items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileTypeViewHolder viewHolder = (FileTypeViewHolder) holder;
        FileTypeInfo fileTypeInfo = this.items.get(position);
        viewHolder.nameView.setText(fileTypeInfo.name);
        Drawable drawable = this.context.getResources().getDrawable(R.drawable.shape_file_type);
        if (this.selectedIndex == fileTypeInfo.fileType) {
            // -1 is the ARGB int for opaque white.
            viewHolder.nameView.setTextColor(-1);
            // Each of the three branches loads the same check shape, so the first, last and middle
            // rows look the same when selected.
            if (position == 0) {
                drawable = this.context.getResources().getDrawable(R.drawable.shape_file_type_check);
            } else if (position == this.items.size() - 1) {
                drawable = this.context.getResources().getDrawable(R.drawable.shape_file_type_check);
            } else {
                drawable = this.context.getResources().getDrawable(R.drawable.shape_file_type_check);
            }
        } else {
            viewHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.theme_color));
            // The unselected branches also load one shape, the one already set as the default
            // above.
            if (position == 0) {
                drawable = this.context.getResources().getDrawable(R.drawable.shape_file_type);
            } else if (position == this.items.size() - 1) {
                drawable = this.context.getResources().getDrawable(R.drawable.shape_file_type);
            } else {
                drawable = this.context.getResources().getDrawable(R.drawable.shape_file_type);
            }
        }

        viewHolder.nameView.setBackground(drawable);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Any other FileTypeClickListener implementation makes this cast throw.
                    FileTypeClickHandler handler = (FileTypeClickHandler) listener;
                    FileSelectActivity activity = handler.activity;
                    // Before fileAdapter exists the reload is skipped, but the dropdown still
                    // closes and the label still changes.
                    if (activity.fileAdapter != null) {
                        // The type is read from activity.fileTypes by position, while the
                        // highlight below uses this adapter's items. Both lists must therefore
                        // share the same order.
                        FileTypeInfo clickedType = activity.fileTypes.get(position);
                        // currentCatalog and its fileType must be non-null here, or the comparison
                        // below throws.
                        CatalogInfo catalog = activity.currentCatalog;
                        // Reload the file list only when the type really changes
                        if (catalog.fileType.fileType != clickedType.fileType) {
                            // fileType is assigned before the reload. The refreshData call below
                            // then passes current.fileType.fileType, which by then is the clicked
                            // type.
                            catalog.fileType = clickedType;
                            // Called after the assignment above, so any read of
                            // currentCatalog.fileType it makes gets the clicked type.
                            ArrayList<FileInfo> files = activity.getCurrentFiles();
                            Log.e(activity.tag, "doClickType == " + activity.currentCatalog.fileType + "==" + files);
                            FileAdapter fileAdapter = activity.fileAdapter;
                            CatalogInfo current = activity.currentCatalog;
                            // current is the same object as catalog. Its position tells
                            // fileAdapter which catalog the files belong to.
                            fileAdapter.refreshData(current.position, files, null, current.fileType.fileType);
                            activity.updateEmptyView();
                        }
                    }
                    // Clearing isBusy keeps the flag in step with the list being hidden, so the
                    // next DropdownToggleListener click opens it again.
                    activity.isBusy = false;
                    activity.fileTypeRv.setVisibility(View.GONE);
                    // The label text is chosen by row position 0 to 3. A tap on a later position
                    // leaves the old text, but the arrow below is still reset.
                    if (position == 0) {
                        handler.label.setText("\u56fe\u7247");
                    } else if (1 == position) {
                        handler.label.setText("\u89c6\u9891");
                    } else if (2 == position) {
                        handler.label.setText("\u97f3\u9891");
                    } else if (3 == position) {
                        handler.label.setText("\u6587\u6863");
                    }
                    Drawable arrow = activity.getResources().getDrawable(R.mipmap.icon_samll_down);
                    // setCompoundDrawables draws a drawable at its bounds. Without setting them
                    // first to the minimum size, the arrow would have zero size and not show.
                    arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
                    handler.label.setCompoundDrawables(null, null, arrow, null);
                }
                // Runs even when listener is null, so the highlight moves without any reload.
                selectedIndex = fileTypeInfo.fileType;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileTypeViewHolder(this.inflater.inflate(R.layout.item_file_type, parent, false));
    }

    /**
     * Declares no methods. FileTypeAdapter casts it to FileTypeClickHandler to reach the activity
     * and the label.
     */
    public interface FileTypeClickListener {
    }

    public class FileTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public FileTypeViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.file_type_tv);
        }
    }
}
