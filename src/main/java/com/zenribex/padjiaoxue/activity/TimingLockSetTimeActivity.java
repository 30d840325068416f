/*
 * Lets the user pick a daily start time, end time and set of weekdays for a timed screen lock,
 * then publishes the choice on the RxBus subject as a ControlOperationScreenLockBean and closes.
 * onCreate wires the views, builds the seven-day list shown in a four-column grid, and sets the
 * save button's initial state. Each time picker writes zero-padded HH:mm text into its view and
 * re-checks the save button. On save, both texts are compared on the same calendar date, so a span
 * must start and end within one day. The selected list positions become the repeat days.
 */
package com.zenribex.padjiaoxue.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bus.RxBus;
import app.adapter.WeekSelectAdapter;
import app.listeners.SetTimeWeekItemClickListener;
import app.util.CommonUtils;
import app.verification.input.GridDividerDecoration;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.ControlOperationScreenLockBean;
import com.zenribex.padjiaoxue.bean.SetTimeWeekBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 定时锁屏设置时间段
 *
 */
public class TimingLockSetTimeActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleView;
    public TextView saveButton;
    public TextView startTimeView;
    public TextView endTimeView;
    public RecyclerView recyclerView;
    /**
     * Captured once in onCreate. The pickers open at this moment's hour and minute, and the save
     * step takes its date from it, so both lag further behind the clock the longer the screen
     * stays open.
     */
    public Calendar calendar;

    /**
     * Holds seven entries, filled in onCreate. The adapter is given this same list, and the save
     * step reads each entry's selection flag from it, so a selection counts only if it is stored
     * on these beans.
     */
    public List<SetTimeWeekBean> weekList = new ArrayList<>();

    /**
     * year, month and day are set only in the save step. hour and minute are scratch values shared
     * by whichever time picker opens.
     */
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;

    public WeekSelectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_timing_lock_set_time;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.topbar_layout).findViewById(R.id.title_txt);
        endTimeView = findViewById(R.id.end_time_tv);
        startTimeView = findViewById(R.id.start_time_tv);
        saveButton = findViewById(R.id.save_tv);
        recyclerView = findViewById(R.id.recycler_view);
        saveButton.setOnClickListener(this);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        findViewById(R.id.back_iv).setOnClickListener(this);
        titleView.setText(R.string.title_timing_lock_screen);
        calendar = Calendar.getInstance(Locale.CHINA);
        // The save step sends list positions + 1, not day names, so the order built by these calls
        // is the day numbering the receiver gets.
        SetTimeWeekBean bean_0 = new SetTimeWeekBean();
        bean_0.setWeek(getString(R.string.title_set_time_monday));

        SetTimeWeekBean bean_1 = CommonUtils.addAndCreate(weekList, bean_0);
        bean_1.setWeek(getString(R.string.title_set_time_tuesday));

        SetTimeWeekBean bean_2 = CommonUtils.addAndCreate(weekList, bean_1);
        bean_2.setWeek(getString(R.string.title_set_time_wednesday));

        SetTimeWeekBean bean_3 = CommonUtils.addAndCreate(weekList, bean_2);
        bean_3.setWeek(getString(R.string.title_set_time_thursday));

        SetTimeWeekBean bean_4 = CommonUtils.addAndCreate(weekList, bean_3);
        bean_4.setWeek(getString(R.string.title_set_time_friday));

        SetTimeWeekBean bean_5 = CommonUtils.addAndCreate(weekList, bean_4);
        bean_5.setWeek(getString(R.string.title_set_time_saturday));

        SetTimeWeekBean bean_6 = CommonUtils.addAndCreate(weekList, bean_5);
        bean_6.setWeek(getString(R.string.title_set_time_sunday));
        weekList.add(bean_6);
        adapter =  new WeekSelectAdapter(R.layout.item_week, weekList);
        // Four columns lay the seven days out as a row of four and a row of three.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        // Converting from COMPLEX_UNIT_PX returns the value unchanged, so the two divider sizes
        // are 24 and 25 px at every screen density.
        GridDividerDecoration itemDecoration = new GridDividerDecoration(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 24, context.getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 25, context.getResources().getDisplayMetrics()),
                context.getColor(R.color.white), true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.mOnItemClickListener = new SetTimeWeekItemClickListener(this);
        // Runs once against whatever text the layout gives the two time views; if both are empty,
        // the save button starts disabled.
        refreshSaveButton(this);
    }

    // Saving is only possible once both the start and end time are chosen
    public static void refreshSaveButton(TimingLockSetTimeActivity activity) {
        // trim() means text made only of spaces counts as not chosen.
        if (activity.startTimeView.getText().toString().trim().length() > 0 && activity.endTimeView.getText().toString().trim().length() > 0) {
            activity.saveButton.setEnabled(true);
        } else {
            activity.saveButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.save_tv:
                // The date only gives both times a common day. Because both strings share the same
                // year, month and day, the comparison below depends only on the HH:mm values.
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                Date start = CommonUtils.parseDateTime(year + "-" + month + "-" + day + " " + startTimeView.getText().toString() + ":00");
                Date end = CommonUtils.parseDateTime(year + "-" + month + "-" + day + " " + endTimeView.getText().toString() + ":00");
                // Equal or reversed times are rejected and the screen stays open. For example,
                // 18:00 to 08:00 fails, because an overnight span cannot be expressed here, while
                // 08:00 to 18:00 passes.
                if (start.getTime() >= end.getTime()) {
                    CommonUtils.showToast(context, R.string.tip_screen_lock_time_error);
                    break;
                }
                ControlOperationScreenLockBean bean = new ControlOperationScreenLockBean();
                bean.setStatus(1);
                // The start and end go out as the same HH:mm text the pickers wrote, start first.
                ArrayList<String> beTimeList = new ArrayList<>();
                beTimeList.add(startTimeView.getText().toString());
                beTimeList.add(endTimeView.getText().toString());
                bean.setBeTimeList(beTimeList);

                ArrayList<Integer> repeatWorkList = new ArrayList<>();
                // Each selected day is sent as 1-7 (Monday = 1), as the lock list shows it. With no day
                // selected the list goes out empty; nothing here blocks that.
                for (int i = 0; i < weekList.size(); i++) {
                    if (weekList.get(i).isSel()) {
                        repeatWorkList.add(i + 1);
                    }
                }
                bean.setRepeatWorkList(repeatWorkList);
                // The result leaves through the shared bus subject rather than as an activity
                // result, and the screen closes right after publishing.
                RxBus.getInstance().subject.onNext(bean);
                finish();
                break;
            case R.id.end_time_tv:
                // The picker opens at the time captured in calendar during onCreate, not at the
                // value already shown in the text view.
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, R.style.AlertDialogCustom,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Zero-padding keeps the text at five characters: hour 7 and
                                // minute 5 become 07:05, the form the save step appends ':00' to.
                                String hourStr = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                                String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                                endTimeView.setText(hourStr + ":" + minuteStr);
                                // Re-checked after every pick, so save becomes enabled as soon as
                                // the second time is set.
                                refreshSaveButton(TimingLockSetTimeActivity.this);
                            }
                        }, hour, minute, true);
                timePickerDialog.show();
                // The dialog's buttons exist only after show(), so styling follows it. -1 and -2
                // are the positive and negative button constants of DialogInterface.
                timePickerDialog.getButton(-1).setTextColor(getResources().getColor(R.color.PrimaryColor));
                timePickerDialog.getButton(-2).setTextColor(getResources().getColor(R.color.PrimaryColor));
                timePickerDialog.getButton(-2).setTextSize(18);
                timePickerDialog.getButton(-1).setTextSize(18);
                break;
            case R.id.start_time_tv:
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                // Works the same as the end-time picker but writes the start view.
                TimePickerDialog btd = new TimePickerDialog(context, R.style.AlertDialogCustom,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                String hourStr = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                                String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                                startTimeView.setText(hourStr + ":" + minuteStr);
                                refreshSaveButton(TimingLockSetTimeActivity.this);
                            }
                        }, hour, minute, true);
                btd.show();
                btd.getButton(-1).setTextColor(getResources().getColor(R.color.PrimaryColor));
                btd.getButton(-2).setTextColor(getResources().getColor(R.color.PrimaryColor));
                btd.getButton(-2).setTextSize(18);
                btd.getButton(-1).setTextSize(18);
                break;
        }

    }
}
