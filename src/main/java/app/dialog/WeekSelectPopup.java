/*
 * Pops up a multi-select list of the seven weekdays. Rows toggle on tap, and updateSelection can
 * pre-check days from an earlier choice. Confirm requires at least one checked day, then posts the
 * whole list wrapped in a SetPowerWeekBean on the shared RxBus subject and closes. Cancel just
 * closes.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WeekAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.bus.RxBus;
import ui.popup.BasePopupWindow;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.SetPowerWeekBean;
import com.zenribex.padjiaoxue.bean.SetTimeWeekBean;

import java.util.ArrayList;
import java.util.List;

public class WeekSelectPopup extends BasePopupWindow implements View.OnClickListener {

    public RecyclerView recyclerView;
    public WeekAdapter adapter;
    public List<SetTimeWeekBean> weekBeans;

    public WeekSelectPopup(Context context) {
        super(context);
        setupTouch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_power_week_list_item;
    }

    @Override
    public void initView() {
        contentView.findViewById(R.id.cancelButton).setOnClickListener(this);
        contentView.findViewById(R.id.confirmButton).setOnClickListener(this);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        weekBeans = new ArrayList<>();
        // Days are bound in order Sunday through Saturday. Sunday carries week number "7" and
        // Monday to Saturday carry "1" to "6".
        SetTimeWeekBean lastWeek = new SetTimeWeekBean();
        CommonUtils.bindWeekItem(context, R.string.sunday, lastWeek, "7");
        lastWeek = CommonUtils.createWeekBean(weekBeans, lastWeek);
        CommonUtils.bindWeekItem(context, R.string.monday, lastWeek, "1");
        lastWeek = CommonUtils.createWeekBean(weekBeans, lastWeek);
        CommonUtils.bindWeekItem(context, R.string.tuesday, lastWeek, "2");
        lastWeek = CommonUtils.createWeekBean(weekBeans, lastWeek);
        CommonUtils.bindWeekItem(context, R.string.wednesday, lastWeek, "3");
        lastWeek = CommonUtils.createWeekBean(weekBeans, lastWeek);
        CommonUtils.bindWeekItem(context, R.string.thursday, lastWeek, "4");
        lastWeek = CommonUtils.createWeekBean(weekBeans, lastWeek);
        CommonUtils.bindWeekItem(context, R.string.friday, lastWeek, "5");
        lastWeek = CommonUtils.createWeekBean(weekBeans, lastWeek);
        CommonUtils.bindWeekItem(context, R.string.saturday, lastWeek, "6");
        // The final Saturday bean is added directly instead of through createWeekBean.
        weekBeans.add(lastWeek);
        adapter = new WeekAdapter(R.layout.common_string_check_list_item, weekBeans, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SetTimeWeekBean bean = weekBeans.get(position);
                // Each tap flips that day, and only that row is redrawn.
                bean.setSel(!bean.isSel());
                WeekSelectPopup.this.adapter.notifyItemChanged(position);
            }
        };
    }

    /**
     * Only turns days on: a day is checked when some entry in items has the same week number and
     * is itself selected, and days already checked stay checked. For example, items holding Monday
     * ("1") selected and Wednesday ("3") unselected check Monday and leave Wednesday as it was.
     * Each entry in items must have a non-null week number, since equals is called on it.
     */
    public void updateSelection(List<SetTimeWeekBean> items) {
        for (int i = 0; i < items.size(); i++) {
            SetTimeWeekBean itemBean = items.get(i);
            for (int j = 0; j < weekBeans.size(); j++) {
                SetTimeWeekBean weekBean = weekBeans.get(j);
                if (itemBean.getWeekNum().equals(weekBean.getWeekNum()) && itemBean.isSel()) {
                    weekBean.setSel(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Any click other than cancel counts as confirm.
        if (vid == R.id.cancelButton) {
            dismiss();
        } else {
            boolean hasOneSelect = false;
            for (int i = 0; i < weekBeans.size(); i++) {
                SetTimeWeekBean bean = weekBeans.get(i);
                if (bean.isSel()) {
                    hasOneSelect = true;
                    break;
                }
            }
            // With nothing checked, a toast is shown and the popup stays open so the user can pick
            // a day.
            if (!hasOneSelect) {
                CommonUtils.showToast(context, R.string.at_least_select_one);
                return;
            } else {
                SetPowerWeekBean bean = new SetPowerWeekBean();
                // The posted bean carries weekBeans with every day's flag, not just the checked
                // ones, so receivers must filter by isSel.
                bean.setWeekBeans(weekBeans);
                RxBus.getInstance().subject.onNext(bean);
                dismiss();
            }
        }
    }

}
