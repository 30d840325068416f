/*
 * Popup listing the seven weekdays as a single-choice list, posting the chosen day's
 * SetTimeWeekBean on RxBus when confirmed. The list is built in initView, and each row tap clears
 * every flag before setting its own. The confirm handler posts the first flagged bean it finds,
 * and any button click closes the popup.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WeekAdapter;
import app.bus.RxBus;
import app.util.CommonUtils;
import ui.popup.BasePopupWindow;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.SetTimeWeekBean;

import java.util.ArrayList;
import java.util.List;

public class WeekSelectDialog extends BasePopupWindow implements View.OnClickListener {

    public RecyclerView weekRecycler;           // 星期recyclerView
    public List<SetTimeWeekBean> weekList;     // 星期数据
    public WeekAdapter weekAdapter;            // 星期adapter

    public WeekSelectDialog(Context context) {
        super(context);
        setupTouch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_window_week_select;
    }

    @Override
    public void initView() {

        // 点击取消/确定
        contentView.findViewById(R.id.cancelButton).setOnClickListener(this);
        contentView.findViewById(R.id.confirmView).setOnClickListener(this);

        weekRecycler = contentView.findViewById(R.id.recyclerView);

        // 初始化星期数据
        weekList = new ArrayList<>();
        // Day codes are Sunday "7", then Monday "1" through Saturday "6", with Sunday built first.
        SetTimeWeekBean sunday = new SetTimeWeekBean();
        CommonUtils.setWeekBean(context,R.string.week_0,sunday,"7");
        // Each addAndCreate call receives the bean just configured and returns the one configured
        // next; saturday, the last, is added with weekList.add directly.
        SetTimeWeekBean monday = CommonUtils.addAndCreate(weekList,sunday);
        CommonUtils.setWeekBean(context,R.string.meeting_week_1,monday,"1");
        SetTimeWeekBean tuesday = CommonUtils.addAndCreate(weekList,monday);
        CommonUtils.setWeekBean(context,R.string.week_2,tuesday,"2");
        SetTimeWeekBean wednesday = CommonUtils.addAndCreate(weekList,tuesday);
        CommonUtils.setWeekBean(context,R.string.week_3,wednesday,"3");
        SetTimeWeekBean thursday = CommonUtils.addAndCreate(weekList,wednesday);
        CommonUtils.setWeekBean(context,R.string.week_4,thursday,"4");
        SetTimeWeekBean friday = CommonUtils.addAndCreate(weekList,thursday);
        CommonUtils.setWeekBean(context,R.string.week_5,friday,"5");
        SetTimeWeekBean saturday = CommonUtils.addAndCreate(weekList,friday);
        CommonUtils.setWeekBean(context,R.string.week_6,saturday,"6");
        weekList.add(saturday);

        // The list built above is handed to the adapter, and the click handler indexes it by the
        // adapter position.
        weekAdapter = new WeekAdapter(R.layout.item_push_week, weekList, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        weekRecycler.setLayoutManager(layoutManager);
        weekRecycler.setAdapter(weekAdapter);
        weekAdapter.mOnItemClickListener = new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                SetTimeWeekBean bean = weekList.get(position);
                // Tapping the day that is already selected does nothing, so once a day has been
                // chosen, one stays selected.
                if (!bean.isSel()){
                    //更新状态
                    for (int i = 0;i<weekList.size();i++){
                        SetTimeWeekBean data = weekList.get(i);
                        data.setSel(false);
                    }
                    bean.setSel(true);
                    weekAdapter.notifyDataSetChanged();
                }
            }
        };
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmView:
                // Stays null when no day is selected; then nothing is posted (RxJava rejects null).
                SetTimeWeekBean selectedWeek = null;
                // Because the item click keeps at most one flag set, the loop finds either that
                // day or none.
                for (int i=0;i<weekList.size();i++){
                    if (weekList.get(i).isSel()){
                        selectedWeek = weekList.get(i);
                        break;
                    }
                }
                if (selectedWeek != null) RxBus.getInstance().subject.onNext(selectedWeek);
                break;
        }

        // Runs after the switch for cancel and confirm alike.
        dismiss();
    }
}
