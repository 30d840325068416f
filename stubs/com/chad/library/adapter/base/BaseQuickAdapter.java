// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter (not served by a registry).
// Inflates layoutResId for each item, binds it through convert and reports item clicks to
// mOnItemClickListener and child-view clicks to mOnItemChildClickListener.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public int layoutResId;
    /** The items. */
    public List<T> mData;
    /** The context of the list, set when the first row is made. */
    public Context mContext;
    /** Item click listener. */
    public OnItemClickListener mOnItemClickListener;
    /** Child click listener, for views registered with BaseViewHolder.addOnClickListener(id). */
    public OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    /** Binds item to the row. */
    public abstract void convert(VH helper, T item);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        final VH holder = holder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && holder.getAdapterPosition() >= 0) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    /** Makes the holder for one row. */
    @SuppressWarnings("unchecked")
    public VH holder(View view) {
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, mData.get(position));
    }

    /** Replaces the items. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /** Removes the item at position. */
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
