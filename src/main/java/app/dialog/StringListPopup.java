/*
 * Shows a full-width popup listing strings with one marked as selected, and reports the tapped
 * index to an optional listener before closing. initView builds the RecyclerView and its adapter;
 * the constructor then pushes the caller's selected index and list into that adapter.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectStringAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zenribex.padjiaoxue.R;

import ui.popup.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class StringListPopup extends BasePopupWindow {
    public RecyclerView recyclerView;
    public SelectStringAdapter adapter;
    public OnItemSelectedListener listener;
    public List<String> items = new ArrayList<>();
    public int selectedIndex = 0;

    public StringListPopup(Context context, List<String> items, int selectedIndex) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.items = items;
        this.selectedIndex = selectedIndex;

        // Uses adapter, which only initView assigns, so initView must already have run by the time
        // super(context) returns, or this line throws.
        adapter.selectedPosition = selectedIndex;
        adapter.notifyDataSetChanged();

        // Replaces the adapter's data with the caller's list, and the rows are drawn from that
        // list.
        adapter.setNewData(this.items);
    }

    @Override
    public void initView() {
        recyclerView = contentView.findViewById(R.id.recycler_view);
        adapter = new SelectStringAdapter(context, R.layout.item_layout_select_subject, items, selectedIndex);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The index passed is the adapter position. The popup closes whether or not a
                // listener is set, and selectedIndex is not updated.
                if (listener != null) {
                    listener.onItemSelected(position);
                }
                dismiss();
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_subject_select_popup;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
