/*
 * Base holder that TreeAdapter.TreeViewHolder extends; it passes the item view to
 * RecyclerView.ViewHolder.
 */
package app.treelist.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

public class TreeBaseViewHolder extends RecyclerView.ViewHolder {

    public TreeBaseViewHolder(@NonNull View v) {
        super(v);
        new SparseArray<>();
        new HashSet<>();
        new HashSet<>();
    }
}
