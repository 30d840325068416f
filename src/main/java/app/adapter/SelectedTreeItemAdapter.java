/*
 * Shows the chosen tree items as a removable list of names. Tapping an item's icon removes that
 * item from the adapter held by the listener's presenter. The listener's activity then re-syncs
 * its tree selection and selected view. The listener must be a PushPresenterCallback for this to
 * work.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.PushPresenterCallback;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PushActivity;
import com.zenribex.padjiaoxue.treelist.bean.BaseTreeBean;

import java.util.ArrayList;

public class SelectedTreeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<BaseTreeBean> items;
    public ItemActionListener actionListener;


    public SelectedTreeItemAdapter(Context context, ArrayList<BaseTreeBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Declares no methods; the click handler casts it to PushPresenterCallback.
     */
    public interface ItemActionListener {

    }

    public static class TreeViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public TreeViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            label = itemView.findViewById(R.id.label);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TreeViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_selected_recycler, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        TreeViewHolder viewHolder = (TreeViewHolder) holder;
        String label = items.get(i).getDataName();
        viewHolder.label.setText(label);
        // The index i is captured at bind time. It stays valid only because each removal notifies
        // the following rows, which rebinds them with their new indices.
        viewHolder.icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (actionListener != null) {
                    String id = items.get(i).getDataID();
                    PushPresenterCallback callback = (PushPresenterCallback) actionListener;
                    // Remove the item from the callback's adapter and refresh the activity
                    SelectedTreeItemAdapter adapter = callback.presenter;
                    adapter.items.remove(i);
                    adapter.notifyItemRemoved(i);
                    // Counts the rows after the removed one. Removing index 2 from 5 items leaves
                    // 4, so 2 rows starting at index 2 are rebound.
                    adapter.notifyItemRangeChanged(i, adapter.items.size() - i);
                    adapter.notifyDataSetChanged();
                    PushActivity activity = callback.activity;
                    // Resetting the resources rebuilds the recipient tree's selection and redraws it
                    // before the selected count is updated.
                    activity.treeAdapter.setSelectedBeans(activity.selectedItems);
                    callback.activity.updateSelectedView();
                }
            }
        });
    }
}
