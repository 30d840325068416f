/*
 * Pops up a single-choice list of days 1 to 28 for a monthly clearing schedule. Tapping a row
 * makes it the only selected day. Confirm posts the selected TimingClearMonthBean on the shared
 * RxBus subject and closes the popup. Cancel closes it without posting.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MonthAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.bus.RxBus;
import ui.popup.BasePopupWindow;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.TimingClearMonthBean;

import java.util.ArrayList;
import java.util.List;

public class MonthClearPopup extends BasePopupWindow implements View.OnClickListener {

    public RecyclerView recyclerView;
    public List<TimingClearMonthBean> monthBeans;
    public MonthAdapter adapter;

    public MonthClearPopup(Context context) {
        super(context);
        // update() is called after setHeight so the wrap-content height takes effect on the popup.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        update();
        setupTouch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.month_clear_list;
    }

    @Override
    public void initView() {
        contentView.findViewById(R.id.cancelButton).setOnClickListener(this);
        contentView.findViewById(R.id.confirmButton).setOnClickListener(this);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        monthBeans = new ArrayList<>();
        // Days run from 1 to 28, a range every month contains, and start unselected.
        for (int i = 1; i <= 28; i++) {
            TimingClearMonthBean monthBean = new TimingClearMonthBean();
            monthBean.setDate(i);
            monthBean.setSel(false);
            monthBeans.add(monthBean);
        }
        adapter = new MonthAdapter(R.layout.common_string_check_list_item, monthBeans, context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TimingClearMonthBean bean = monthBeans.get(position);
                // Tapping an already-selected day does nothing, so once a day is chosen there is
                // always exactly one selected. For example, with day 12 selected, tapping day 5
                // clears all 28 flags, then sets day 5.
                if (!bean.isSel()) {
                    for (int i = 0; i < monthBeans.size(); i++) {
                        TimingClearMonthBean monthBean = monthBeans.get(i);
                        monthBean.setSel(false);
                    }
                    bean.setSel(true);
                    MonthClearPopup.this.adapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Any click other than cancel counts as confirm.
        if (vid != R.id.cancelButton) {
            RxBus bus = RxBus.getInstance();
            // nothing is posted when no day is selected (RxJava rejects null)
            TimingClearMonthBean select = null;
            // Takes the first selected bean. The item listener keeps at most one selected.
            for (int i = 0; i < monthBeans.size(); i++) {
                TimingClearMonthBean monthBean = monthBeans.get(i);
                if (monthBean.isSel()) {
                    select = monthBean;
                    break;
                }
            }
            if (select != null) bus.subject.onNext(select);
        }
        // Both buttons close the popup, whether or not anything was posted.
        dismiss();
    }

}
