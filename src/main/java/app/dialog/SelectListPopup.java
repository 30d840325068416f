/*
 * Pops up a narrow list of strings with one highlighted row. A tap moves the highlight, updates a
 * filter on a vacation screen and closes the popup. Display data and the starting index come from
 * the constructor.
 */
package app.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectStringAdapter;
import app.ui.fragment.VacationCorrectFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import ui.popup.BasePopupWindow;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AskVacationActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectListPopup extends BasePopupWindow {

    public SelectListener listener;
    public RecyclerView recyclerView;
    public SelectStringAdapter adapter;
    public List<String> items = new ArrayList<>();
    public int selectedIndex = 0;

    public SelectListPopup(Context context, List<String> data, int index) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // items is replaced after the adapter was built over the earlier empty list, so setNewData
        // below is what makes the adapter show the caller's data.
        items = data;
        selectedIndex = index;
        // Requires adapter to be non-null here, which holds only if initView has already run by
        // the time super(context) returns.
        adapter.selectedPosition = index;
        adapter.notifyDataSetChanged();
        adapter.setNewData(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_string_list_item;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.listRecyclerView);
        adapter = new SelectStringAdapter(context, R.layout.common_popup_string_item, items, selectedIndex);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectListPopup.this.adapter.selectedPosition = position;
                SelectListPopup.this.adapter.notifyDataSetChanged();
                if (listener != null) {
                    // listener must be an AskVacationActivity.FilterSelectListener; the cast fails
                    // for any other implementation. Its this$0 field gives the activity whose tab
                    // index follows the tapped position.
                    AskVacationActivity.FilterSelectListener selectListener = (AskVacationActivity.FilterSelectListener) listener;
                    AskVacationActivity activity = selectListener.this$0;
                    activity.tabIndex = position;
                    VacationCorrectFragment fragment = activity.auditFragment;
                    if (fragment != null) {
                        // The tapped position is used as the audit fragment's status, and
                        // reload(true) refreshes it. The fragment step is skipped while
                        // auditFragment is null.
                        fragment.status = position;
                        fragment.reload(true);
                    }
                    // Logs the new tab index under an error-level tag.
                    String message = CommonUtils.appendToString(new StringBuilder(), selectListener.this$0.tabIndex, "");
                    Log.e("\u7b5b\u9009\u9009\u62e9\u4f4d\u7f6e", message);
                }
                // Closes on every tap, even when no listener is set.
                dismiss();
            }
        };
    }

    public interface SelectListener {
    }

}
