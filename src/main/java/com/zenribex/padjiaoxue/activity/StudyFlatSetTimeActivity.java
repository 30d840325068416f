/*
 * Shows a weekly on-time grid for one class's pads, made of 24 hourly rows by 7 day columns of
 * boolean cells, with a separate strip of weekday headers above it. onCreate starts with every
 * cell and every day's hour list switched on, then asks the server for the class's stored
 * schedule. fillTimeSlots turns per-day lists of 1-based hours into cell flags, and saving turns
 * the cells back into per-day hour lists in onTimeListBean before posting them. Both directions
 * use cell index = (hour - 1) * 7 + day, with day 0 as Monday.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.verification.input.GridDividerDecoration;
import app.dialog2.ConfirmDialog;
import app.adapter.CheckStateAdapter;
import app.adapter.TextItemAdapter;
import app.listeners.StudyFlatTimeSlotItemClickListener;
import app.listeners.StudyFlatTimeCallback;
import app.listeners.StudyFlatToastCallback;
import app.net.ApiClient;

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.StudyFlatPadOnTimeBean;
import com.zenribex.padjiaoxue.bean.StudyFlatPadOnTimeListBean;
import com.zenribex.padjiaoxue.bean.StudyFlatPadSettingBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudyFlatSetTimeActivity extends BaseActivity implements View.OnClickListener {
    public UserBean userBean;
    public TextView titleView;
    public TextView selectAllView;
    public RecyclerView weekDayRecyclerView;
    public TextItemAdapter weekDayAdapter;
    /**
     * Header labels for the horizontal strip, in the same Monday-first order as the grid columns.
     */
    public List<String> weekDayNames = new ArrayList();

    public RecyclerView timeRecyclerView;
    public CheckStateAdapter timeAdapter;
    /**
     * One flag per cell, 168 in all, indexed (hour - 1) * 7 + day; timeAdapter is built on this
     * same list, so changing it and notifying the adapter redraws the grid.
     */
    public List<Boolean> timeSlots = new ArrayList<>();
    public StudyFlatPadSettingBean settingBean;
    /**
     * Holds seven day entries, Monday at position 0, whose hour lists are rebuilt from timeSlots
     * on every save.
     */
    public StudyFlatPadOnTimeListBean onTimeListBean = new StudyFlatPadOnTimeListBean();

    @Override
    public int getLayoutId() {
        return R.layout.study_flat_set_time;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        userBean = UserBean.getInstance();
        View headerView = findViewById(R.id.header_layout);
        titleView = headerView.findViewById(R.id.title_tv);
        selectAllView = headerView.findViewById(R.id.select_all_tv);
        titleView.setText(R.string.week_time_title);
        selectAllView.setText(R.string.select_all);
        selectAllView.setVisibility(View.VISIBLE);
        findViewById(R.id.back_button).setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        findViewById(R.id.save_set).setOnClickListener(this);
        weekDayRecyclerView = findViewById(R.id.week_day_recycler);
        timeRecyclerView = findViewById(R.id.time_recycler);
        // The "settingBean" extra must be present, because its class ID is read below without a
        // null check; StudyFlatSettingActivity always passes a non-null one.
        settingBean = (StudyFlatPadSettingBean) getIntent().getSerializableExtra("settingBean");
        // All 168 cells start on, and stay on until the stored schedule replaces them.
        for (int i = 0; i < 24 * 7; i++) {
            timeSlots.add(true);
        }

        timeAdapter = new CheckStateAdapter(R.layout.time_item, timeSlots);
        // Seven columns make each grid row one hour and each column one day, which is the layout
        // the index formula assumes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        timeRecyclerView.setLayoutManager(gridLayoutManager);
        // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so both divider sizes
        // are 2 px on every screen density.
        int dividerH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 2, context.getResources().getDisplayMetrics());
        int dividerW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 2, context.getResources().getDisplayMetrics());
        int dividerColor = getColor(R.color.gray_color);
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(dividerH, dividerW, dividerColor, false);
        timeRecyclerView.addItemDecoration(gridDividerDecoration);
        timeRecyclerView.setAdapter(timeAdapter);
        timeAdapter.mOnItemClickListener = new StudyFlatTimeSlotItemClickListener(StudyFlatSetTimeActivity.this);

        // The blank first entry gives the strip eight cells, one more than the grid's seven
        // columns, so the header sits one cell to the right.
        weekDayNames.add("");
        weekDayNames.add(getString(R.string.monday));
        weekDayNames.add(getString(R.string.tuesday));
        weekDayNames.add(getString(R.string.Wednesday));
        weekDayNames.add(getString(R.string.thursday));
        weekDayNames.add(getString(R.string.friday));
        weekDayNames.add(getString(R.string.saturday));
        weekDayNames.add(getString(R.string.sunday));
        weekDayAdapter = new TextItemAdapter(R.layout.week_day_item, weekDayNames);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        DefaultItemDecoration dividerDecoration = new DefaultItemDecoration(getColor(R.color.gray_color), 2, -1);
        weekDayRecyclerView.addItemDecoration(dividerDecoration);
        weekDayRecyclerView.setLayoutManager(linearLayoutManager);
        weekDayRecyclerView.setAdapter(weekDayAdapter);

        List<StudyFlatPadOnTimeBean> dataList = new ArrayList<>();
        List<Integer> listOn = new ArrayList<>();

        // Hours run from 1 to 24; each day below gets its own copy of this list, so clearing one
        // day's hours on save leaves the others intact.
        for (int j = 1; j < 25; j++) {
            listOn.add(j);
        }
        // A single list instance is shared by all seven day entries.
        List<String> classIds = new ArrayList<>();
        classIds.add(settingBean.getClassId());
        for (int i = 0; i < 7; i++) {
            StudyFlatPadOnTimeBean onTimeBean = new StudyFlatPadOnTimeBean();
            onTimeBean.setListOn(new ArrayList<>(listOn));
            onTimeBean.setClassId(settingBean.getClassId());
            onTimeBean.setClassIds(classIds);
            String week = "";
            // Position 0 is Monday through position 6 Sunday, which matches the grid columns and
            // the order fillTimeSlots and save rely on.
            switch (i) {
                case 0:
                    week = getString(R.string.monday);
                    break;
                case 1:
                    week = getString(R.string.tuesday);
                    break;
                case 2:
                    week = getString(R.string.Wednesday);
                    break;
                case 3:
                    week = getString(R.string.thursday);
                    break;
                case 4:
                    week = getString(R.string.friday);
                    break;
                case 5:
                    week = getString(R.string.saturday);
                    break;
                case 6:
                    week = getString(R.string.sunday);
                    break;
            }
            onTimeBean.setWeekDay(week);
            dataList.add(onTimeBean);
        }
        onTimeListBean.setData(dataList);
        HashMap<String, String> params = new HashMap<>();
        params.put("classId", settingBean.getClassId());
        // Fetches the class's stored schedule; the callback is handed this activity.
        ApiClient.postWithToken(context, "/edu/operationpad/sel/pad/ontime", userBean.getToken(), CommonUtils.toJson(params), new StudyFlatTimeCallback(StudyFlatSetTimeActivity.this));
    }


    // 24 小时 × 7 天的格子：按小时逐行、按天逐列排列
    public static void fillTimeSlots(StudyFlatSetTimeActivity activity, List<StudyFlatPadOnTimeBean> dataList) {
        // Each hour h listed for the day at position i becomes cell (h - 1) * 7 + i; for example,
        // hour 3 of the third day gives 2 * 7 + 2 = 16. Because the list position is taken as the
        // column, dataList must be Monday-first with at most seven entries.
        activity.timeSlots.clear();
        List<Integer> pos = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            StudyFlatPadOnTimeBean dataBean = dataList.get(i);
            for (int j = 0; j < dataBean.getListOn().size(); j++) {
                pos.add((dataBean.getListOn().get(j) - 1) * 7 + i);
            }
        }
        // Re-adds all 168 cells in order, so any cell without a listed hour turns off; hours
        // outside 1 to 24 give indices outside 0 to 167 and are simply never matched.
        for (int i = 0; i < 168; i++) {
            activity.timeSlots.add(i, pos.contains(i));
        }
        // A full redraw is used because any cell may have changed.
        activity.timeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.save_set:
                List<String> classIds = new ArrayList<>();
                classIds.add(settingBean.getClassId());
                // Every day's hours are emptied first, so the saved lists reflect only the cells
                // that are on now.
                for (int i = 0; i < onTimeListBean.getData().size(); i++) {
                    StudyFlatPadOnTimeBean dataBean = onTimeListBean.getData().get(i);
                    dataBean.setClassIds(classIds);
                    dataBean.getListOn().clear();
                }
                // This is the inverse of fillTimeSlots: day = i % 7 and hour = i / 7 + 1, so cell
                // 16 becomes Wednesday, hour 3. Because i only increases, each day's hours are
                // added in ascending order.
                for (int i = 0; i < timeSlots.size(); i++) {
                    if (timeSlots.get(i)) {
                        onTimeListBean.getData().get(i % 7).getListOn().add((i / 7) + 1);
                    }
                }
                // Serialises all seven day entries, including the shared class-ID list, as the
                // request body.
                String json = onTimeListBean.toJson();
                ApiClient.postWithToken(context, "/edu/operationpad/add/pad/ontime", userBean.getToken(), json, new StudyFlatToastCallback(StudyFlatSetTimeActivity.this));
                break;
            case R.id.select_all_tv:
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                String message = getString(R.string.select_all_confirm);
                confirmDialog.contentView.setText(message);
                confirmDialog.showTitleResId(R.string.hint);
                // Only a confirm switches every cell on; cancelling or dismissing the dialog
                // leaves the grid as it is.
                confirmDialog.listener = new ConfirmDialog.Listener() {
                    @Override
                    public void onKnow() {
                    }

                    @Override
                    public void onConfirm() {
                        for (int i = 0; i < timeSlots.size(); i++) {
                            timeSlots.set(i, true);
                        }
                        timeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                break;
        }
    }
}
