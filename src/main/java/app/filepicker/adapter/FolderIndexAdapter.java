/*
 * Draws the folder breadcrumb: each item shows its PathCountInfo.value plus a trailing space, and
 * the last item is styled as the current one. A tap looks for the first activity.folderStack entry
 * whose key equals the tapped path. It removes every entry after that one, reloads that folder
 * into fileAdapter, scrolls the breadcrumb to its end and updates its margin. Then, match or not,
 * it scrolls the file grid to the position saved in the top stack entry. Trimming the stack
 * shrinks this list only if items is that same folderStack.
 */
package app.filepicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filepicker.listener.FolderIndexListener;
import app.filepicker.model.PathCountInfo;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.file.activity.FileSelectActivity;

import java.io.File;
import java.util.ArrayList;

public class FolderIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<PathCountInfo> items;
    public LayoutInflater inflater;
    public FolderClickListener listener;

    public FolderIndexAdapter(Context context, ArrayList<PathCountInfo> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        // Keeps this holder out of the recycled pool, so the padding and background set below are
        // not carried over to a view shown at another position.
        viewHolder.setIsRecyclable(false);
        PathCountInfo pathCountInfo = this.items.get(position);
        // Taps compare file.getPath() with the stack keys. java.io.File normalizes the path, for
        // example "/a/b/" becomes "/a/b", so a key only matches if it is already in that form.
        File file = new File(pathCountInfo.key);
        StringBuilder sb = new StringBuilder();
        sb.append(pathCountInfo.value);
        sb.append(" ");
        String text = sb.toString();
        if (position == 0) {
            // Converts 4 dp to pixels, rounding by adding 0.5 before the int cast: at density 2.0,
            // 8.0 + 0.5 = 8.5, which becomes 8 px. Later items use 9 dp, which at the same density
            // is 18.5, or 18 px.
            viewHolder.nameView.setPadding((int) ((context.getResources().getDisplayMetrics().density * 4.0f) + 0.5f), viewHolder.nameView.getPaddingTop(), viewHolder.nameView.getPaddingRight(), viewHolder.nameView.getPaddingBottom());
        } else {
            viewHolder.nameView.setPadding((int) ((9.0f * context.getResources().getDisplayMetrics().density) + 0.5f), viewHolder.nameView.getPaddingTop(), viewHolder.nameView.getPaddingRight(), viewHolder.nameView.getPaddingBottom());
        }

        // The last item is the folder now shown: white text on f2_s. Other items get dark text,
        // with f1_s for the first item and f2 for the rest.
        if (this.items.size() - 1 == position) {
            viewHolder.nameView.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.nameView.setBackgroundResource(R.drawable.f2_s);
        } else {
            viewHolder.nameView.setTextColor(Color.parseColor("#333333"));
            if (position == 0) {
                viewHolder.nameView.setBackgroundResource(R.drawable.f1_s);
            } else {
                viewHolder.nameView.setBackgroundResource(R.drawable.f2);
            }
        }

        // These two checks override the background chosen above for the first item. With two
        // items, the first gets dark text on f1 and the second gets white text on f2_s. With a
        // single item, the text stays white and the background becomes f1_s.
        if (this.items.size() > 1 && position == 0) {
            viewHolder.nameView.setBackgroundResource(R.drawable.f1);
        }

        if (this.items.size() == 1 && position == 0) {
            viewHolder.nameView.setBackgroundResource(R.drawable.f1_s);
        }

        viewHolder.nameView.setText(text);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String path = file.getPath();
                    FileSelectActivity activity = ((FolderIndexListener) listener).activity;
                    // The loop stops at the first match. Without any match, nothing is trimmed or
                    // reloaded, and only the scroll restore below runs.
                    for (int i = 0; i < activity.folderStack.size(); i++) {
                        if (!activity.folderStack.get(i).key.equals(path)) {
                            continue;
                        }
                        // Drop every folder after the clicked one
                        for (int last = activity.folderStack.size() - 1; last > i; last--) {
                            activity.folderStack.remove(last);
                        }
                        activity.folderIndexAdapter.notifyDataSetChanged();
                        // Uses the count after the trim, so the breadcrumb scrolls to the folder
                        // just tapped.
                        activity.folderIndexRv.scrollToPosition(activity.folderIndexAdapter.getItemCount() - 1);
                        activity.fileAdapter.loadFiles(path);
                        activity.fileAdapter.notifyDataSetChanged();
                        activity.updateFolderIndexMargin();
                        break;
                    }
                    // Restore the scroll state saved for the folder now shown
                    ArrayList<PathCountInfo> folders = activity.folderStack;
                    // folderStack must not be empty here, or get(-1) throws.
                    PathCountInfo current = folders.get(folders.size() - 1);
                    ((GridLayoutManager) activity.fileRv.getLayoutManager()).scrollToPositionWithOffset(current.programCount, current.count);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(this.inflater.inflate(R.layout.item_folder_index, parent, false));
    }

    public interface FolderClickListener {
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.folder_name_tv);
        }
    }
}
