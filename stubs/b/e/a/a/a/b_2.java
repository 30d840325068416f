// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter (not served by a registry),
// under the obfuscated name most callers use. Inflates layoutResId for each item, binds it
// through c (convert) and reports item clicks to b_4 and child-view clicks to c.
package b.e.a.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2<T, VH extends d_2> extends RecyclerView.Adapter<VH> {
    public int layoutResId;
    /** The items. */
    public List<T> m;
    /** The context of the list, set when the first row is made. */
    public Context j;
    /** Item click listener. */
    public c_2 b_4;
    /** Child click listener, for views registered with d_2.a(id). */
    public b_3 c;

    public b_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        m = data == null ? new ArrayList<>() : data;
    }

    /** Binds item to the row (convert). */
    public abstract void c(VH helper, T item);

    @Override
    public int getItemCount() {
        return m.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        j = parent.getContext();
        final VH holder = holder(LayoutInflater.from(j).inflate(layoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b_4 != null && holder.getAdapterPosition() >= 0) {
                    b_4.g(b_2.this, v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    /** Makes the holder for one row. */
    @SuppressWarnings("unchecked")
    public VH holder(View view) {
        return (VH) new d_2(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        c(holder, m.get(position));
    }

    /** Replaces the items (setNewData). */
    public void h(List<T> data) {
        m = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /** Removes the item at position (remove). */
    public void g(int position) {
        m.remove(position);
        notifyItemRemoved(position);
    }

    /** OnItemClickListener. */
    public interface c_2 {
        void g(b_2 adapter, View view, int position);
    }

    /** OnItemChildClickListener. */
    public interface b_3 {
        void k(b_2 adapter, View view, int position);
    }
}
