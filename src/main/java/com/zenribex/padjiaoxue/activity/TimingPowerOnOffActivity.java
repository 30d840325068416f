/*
 * Edits a device's timed power-on and power-off schedule and sends it to the server. onCreate
 * fills the times and weekday text from the CentralControlDetailBean passed in the intent, parses
 * the times into hour and minute fields, and sets the switch and row visibility from its power
 * type. It also subscribes to the "SelCycle" bus key; each SetPowerWeekBean posted there replaces
 * the week list and the cycle text. With the switch on, save sends a timing request carrying the
 * on time, off time and comma-separated week numbers, after checking for a minimum ten-minute gap.
 * With the switch off, save sends a cancel request. The reply is handled by
 * TimingPowerOnOffCallback.
 */
package com.zenribex.padjiaoxue.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bus.RxBus;
import app.dialog.WeekSelectPopup;
import app.listeners.TimingPowerOnOffCallback;
import app.net.ApiClient;
import app.util.CommonUtils;

import io.reactivex.rxjava3.functions.Consumer;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlDetailBean;
import com.zenribex.padjiaoxue.bean.SetPowerWeekBean;
import com.zenribex.padjiaoxue.bean.SetTimeWeekBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 设置设备定时开关机
 *
 */
public class TimingPowerOnOffActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public TextView titleView;

    public TextView saveButton;

    public TextView startTimeView;
    public TextView endTimeView;
    public TextView cycleTextView;
    public ConstraintLayout startTimeLayout;
    public ConstraintLayout endTimeLayout;
    public ConstraintLayout cycleLayout;

    public Switch powerSwitch;

    /**
     * Starts as one selected bean per stored week number and is replaced wholesale on each
     * SelCycle event. Save reads the weekNum of the selected entries, while the SelCycle handler
     * reads their week names.
     */
    public List<SetTimeWeekBean> weekList;

    /**
     * Parsed from, or picked for, the two times. They feed only the ten-minute check, while the
     * URL uses the view text. They stay 0 when the stored times are empty.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    public Calendar calendar;

    /**
     * Scratch values shared by whichever time picker opens.
     */
    public int hour;
    public int minute;

    /**
     * Mirrors the switch: true makes save send a timing request, false a cancel request.
     */
    public boolean powerOn = true;

    public ConstraintLayout rootLayout;

    /**
     * onCreate dereferences this without a null check, so the intent must carry a "detailBean"
     * extra.
     */
    public CentralControlDetailBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_timing_power_on_off;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.topbar_layout).findViewById(R.id.title_txt);
        rootLayout = findViewById(com.google.android.material.R.id.home);
        findViewById(R.id.back_iv).setOnClickListener(this);
        startTimeView = findViewById(R.id.power_on_time_tv);
        endTimeView = findViewById(R.id.power_off_time_tv);
        cycleTextView = findViewById(R.id.cycle_tv);
        saveButton = findViewById(R.id.save_tv);
        saveButton.setOnClickListener(this);
        powerSwitch = findViewById(R.id.power_switch);
        cycleLayout = findViewById(R.id.cycle_layout);
        endTimeLayout = findViewById(R.id.end_time_layout);
        startTimeLayout = findViewById(R.id.start_time_layout);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        cycleLayout.setOnClickListener(this);
        titleView.setText(R.string.title_servo_timing_power_on_off);
        detailBean = (CentralControlDetailBean) getIntent().getSerializableExtra("detailBean");
        calendar = Calendar.getInstance(Locale.CHINA);
        // The stored HH:mm on and off times also fill the hours and minutes the ten-minute check reads.
        String powerOn = detailBean.getPowerOn();
        startTimeView.setText(powerOn);
        String powerOff = detailBean.getPowerOff();
        endTimeView.setText(powerOff);
        // Both times must be present; if either is empty, all four fields keep their default of 0.
        if (!TextUtils.isEmpty(powerOn) && !TextUtils.isEmpty(powerOff)) {
            // Assumes the HH:mm form: "08:30" gives startHour 8 from characters 0-1 and
            // startMinute 30 from characters 3-4.
            startHour = Integer.parseInt(powerOn.substring(0, 2));
            startMinute = Integer.parseInt(powerOn.substring(3, 5));
            endHour = Integer.parseInt(powerOff.substring(0, 2));
            endMinute = Integer.parseInt(powerOff.substring(3, 5));
        }
        if (!TextUtils.isEmpty(detailBean.getPowerWeek())) {
            // A stored value such as "1,3,5" shows the Monday, Wednesday and Friday names joined
            // with no separator. Numbers outside 1-7 add nothing.
            String[] powerWeek = detailBean.getPowerWeek().split(",");
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < powerWeek.length; i++) {
                switch (powerWeek[i]) {
                    case "1":
                        stringBuilder.append(getString(R.string.title_set_time_monday));
                        break;
                    case "2":
                        stringBuilder.append(getString(R.string.title_set_time_tuesday));
                        break;
                    case "3":
                        stringBuilder.append(getString(R.string.title_set_time_wednesday));
                        break;
                    case "4":
                        stringBuilder.append(getString(R.string.title_set_time_thursday));
                        break;
                    case "5":
                        stringBuilder.append(getString(R.string.title_set_time_friday));
                        break;
                    case "6":
                        stringBuilder.append(getString(R.string.title_set_time_saturday));
                        break;
                    case "7":
                        stringBuilder.append(getString(R.string.title_set_time_sunday));
                        break;
                }
            }
            cycleTextView.setText(stringBuilder);
        }
        // Type 1 turns the switch on and shows the three rows; any other value shows the switch
        // off with the rows hidden.
        if (detailBean.getPowerType() == 1) {
            this.powerOn = true;
            powerSwitch.setChecked(true);
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
            cycleLayout.setVisibility(View.VISIBLE);
            // With the switch on, save needs all three texts filled. With it off, save is always
            // allowed, because a cancel needs no times or days.
            refreshSaveButton();
        } else {
            this.powerOn = false;
            powerSwitch.setChecked(false);
            startTimeLayout.setVisibility(View.GONE);
            endTimeLayout.setVisibility(View.GONE);
            cycleLayout.setVisibility(View.GONE);
            saveButton.setEnabled(true);
        }
        // Rebuilt from the same stored string so the popup can start from those days already
        // selected. These beans carry only a week number and the selected flag, with no day name.
        weekList = new ArrayList<>();
        if (!TextUtils.isEmpty(detailBean.getPowerWeek())) {
            String[] powerWeek = detailBean.getPowerWeek().split(",");
            for (int i = 0; i < powerWeek.length; i++) {
                SetTimeWeekBean weekBean = new SetTimeWeekBean();
                weekBean.setWeekNum(powerWeek[i]);
                weekBean.setSel(true);
                weekList.add(weekBean);
            }
        }
        // Attached after the setChecked calls above, so restoring the saved state does not run
        // onCheckedChanged a second time.
        powerSwitch.setOnCheckedChangeListener(this);
        // The "SelCycle" key must match the one unsubscribed in onDestroy.
        RxBus.getInstance().subscribe("SelCycle", SetPowerWeekBean.class, new Consumer() {
            @Override
            public void accept(Object o) {
                SetPowerWeekBean bean = (SetPowerWeekBean) o;
                // The posted list replaces the current one, so the next save reads weekNum from
                // these beans.
                weekList = bean.getWeekBeans();
                StringBuilder stringCycle = new StringBuilder();
                for (int i = 0; i < weekList.size(); i++) {
                    SetTimeWeekBean weekBean = weekList.get(i);
                    if (weekBean.isSel()) {
                        stringCycle.append(weekBean.getWeek());
                    }
                }
                cycleTextView.setText(stringCycle);
                refreshSaveButton();
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                // errors from the bus are ignored
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SelCycle subscription so its consumer no longer touches this activity's
        // views after the screen is gone.
        RxBus.getInstance().unsubscribe("SelCycle");
    }

    public final void refreshSaveButton() {
        // All three texts are trimmed, so text made only of spaces counts as empty.
        if (startTimeView.getText().toString().trim().length() > 0 && endTimeView.getText().toString().trim().length() > 0 && cycleTextView.getText().toString().trim().length() > 0) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.powerOn = true;
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
            cycleLayout.setVisibility(View.VISIBLE);
            refreshSaveButton();
        } else {
            this.powerOn = false;
            startTimeLayout.setVisibility(View.GONE);
            endTimeLayout.setVisibility(View.GONE);
            cycleLayout.setVisibility(View.GONE);
            // A cancel request needs no times or days, so save is enabled whatever the rows hold.
            saveButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.save_tv:
                String url;
                if (powerOn) {
                    Calendar startCalendar = Calendar.getInstance(Locale.CHINA);
                    // Both times are placed on the date captured in onCreate, so only hour and
                    // minute differ between the two calendars.
                    startCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), startHour, startMinute);
                    long start = startCalendar.getTimeInMillis();
                    Calendar endCalendar = Calendar.getInstance(Locale.CHINA);
                    endCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), endHour, endMinute);
                    long end = endCalendar.getTimeInMillis();
                    // The gap is checked in both directions. 08:00 and 08:05 are 5 minutes apart
                    // and are rejected, while 08:00 and 08:10 pass. 23:55 and 00:02 also pass,
                    // because on the same date they are 23 h 53 min apart.
                    if (Math.abs(start - end) < 10 * 60 * 1000) {
                        CommonUtils.showToast(context, R.string.tip_power_time_error);
                        break;
                    }
                    // For Monday, Wednesday and Friday this builds ",1,3,5"; the substring below
                    // drops the leading comma to give "1,3,5".
                    StringBuilder week = new StringBuilder();
                    for (int i = 0; i < weekList.size(); i++) {
                        SetTimeWeekBean bean = weekList.get(i);
                        if (bean.isSel()) {
                            week.append(",").append(bean.getWeekNum());
                        }
                    }
                    // The schedule travels in the query string, with the times taken as the HH:mm
                    // text of the views.
                    url = "/edu/operation/controlONOFF"
                            + "?equipmentSns=" + detailBean.getEquipmentSn() + "&typeId=1&action=timing&ontime=" + startTimeView.getText().toString()
                            + "&offtime=" + endTimeView.getText().toString() + "&week=" + week.substring(1, week.length());
                } else {
                    url = "/edu/operation/controlONOFF"
                            + "?equipmentSns=" + detailBean.getEquipmentSn() + "&typeId=1&action=cancel";
                }
                // The JSON body repeats the device serial and type id for both the timing and the
                // cancel request.
                HashMap<String, Object> map = new HashMap<>();
                map.put("equipmentSns", detailBean.getEquipmentSn());
                map.put("typeId", 1);
                // The outcome is left to TimingPowerOnOffCallback, which is given this activity;
                // this branch does not close the screen itself.
                ApiClient.request(context, url, UserBean.getInstance().getToken(), CommonUtils.toJson(map), new TimingPowerOnOffCallback(TimingPowerOnOffActivity.this));
                break;
            case R.id.start_time_layout:
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, R.style.AlertDialogCustom,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // Padding gives HH:mm, so 7:05 becomes "07:05", matching the
                                // substring positions onCreate parses. Integer.valueOf("07") then
                                // yields 7.
                                String hourStr = hourOfDay < 10 ? CommonUtils.concat("0", hourOfDay) : String.valueOf(hourOfDay);
                                String minuteStr = minute < 10 ? CommonUtils.concat("0", minute) : String.valueOf(minute);
                                startTimeView.setText(hourStr + ":" + minuteStr);
                                // Kept in step with the text so the ten-minute check sees the new
                                // pick.
                                startHour = Integer.valueOf(hourStr);
                                startMinute = Integer.valueOf(minuteStr);
                                refreshSaveButton();
                            }
                        }, hour, minute, true);
                // The dialog's buttons exist only after show(), so styling follows it. -1 is the
                // positive button and -2 the negative.
                timePickerDialog.show();
                timePickerDialog.getButton(-1).setTextColor(getResources().getColor(R.color.PrimaryColor));
                timePickerDialog.getButton(-2).setTextColor(getResources().getColor(R.color.PrimaryColor));
                timePickerDialog.getButton(-2).setTextSize(18);
                timePickerDialog.getButton(-1).setTextSize(18);
                break;
            case R.id.end_time_layout:
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                TimePickerDialog btd = new TimePickerDialog(context, R.style.AlertDialogCustom,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                String hourStr = hourOfDay < 10 ? CommonUtils.concat("0", hourOfDay) : String.valueOf(hourOfDay);
                                String minuteStr = minute < 10 ? CommonUtils.concat("0", minute) : String.valueOf(minute);
                                // Same handling as the start picker, but it updates the off time
                                // and its hour and minute fields.
                                endTimeView.setText(hourStr + ":" + minuteStr);
                                endHour = Integer.valueOf(hourStr);
                                endMinute = Integer.valueOf(minuteStr);
                                refreshSaveButton();
                            }
                        }, hour, minute, true);
                btd.show();
                btd.getButton(-1).setTextColor(getResources().getColor(R.color.PrimaryColor));
                btd.getButton(-2).setTextColor(getResources().getColor(R.color.PrimaryColor));
                btd.getButton(-2).setTextSize(18);
                btd.getButton(-1).setTextSize(18);
                break;
            case R.id.cycle_layout:
                WeekSelectPopup popup = new WeekSelectPopup(context);
                // The popup is given the current week list to start from.
                popup.updateSelection(weekList);
                popup.showAtLocation(rootLayout, Gravity.BOTTOM, 12, 15);
                // The window is dimmed to half while the popup shows. The dismiss listener
                // restores it, so any way of closing the popup also undoes the dim.
                setWindowAlpha(0.5f);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        resetWindowAlpha();
                    }
                });
                break;
        }

    }
}
