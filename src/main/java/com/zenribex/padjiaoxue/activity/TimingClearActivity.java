/*
 * Lets the user turn scheduled clearing for one device on or off, pick a cycle (day, week or
 * month) and a time or day, and send the choice to the server as query parameters on a
 * controlClear URL. onCreate fills the screen from the CentralControlDetailBean passed in the
 * intent. It then subscribes to three RxBus keys, and values arriving under those keys update
 * clearCycle, the shown date and detailBean's cleanDate. clearCycle, timingState and the two label
 * texts decide, through refreshBtnEnable, whether confirm is enabled. Confirm builds its request
 * from that same state. The subscriptions are removed in onDestroy.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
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

import app.dialog.MonthClearPopup;
import app.dialog.SortOptionDialog;
import app.dialog.WeekSelectDialog;
import app.net.ApiClient;
import app.dialog2.ConfirmDialog;
import app.util.CommonUtils;
import app.http.callback.ApiCallback;
import app.bus.RxBus;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlDetailBean;
import com.zenribex.padjiaoxue.bean.SetTimeWeekBean;
import com.zenribex.padjiaoxue.bean.TimingClearMonthBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 设置定期清除
 */
public class TimingClearActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public TextView        titleName;
    public TextView        mConfirm;
    public Switch          timingSwitch;
    /**
     * Mirrors timingSwitch. Read by refreshBtnEnable and by confirm to choose between a timing
     * request and a cancel request.
     */
    public boolean         timingState;             //定时清除的开关
    public TextView        clearRecycle;          //清除周期
    public TextView        clearDate;              //清除时间
    /**
     * Device settings taken from the intent extra, which must be present because it is used
     * without a null check. Its cleanDate is overwritten by the week and month pickers and read
     * back when the request is built.
     */
    public CentralControlDetailBean detailBean;
    public ConstraintLayout layoutHome;
    public ConstraintLayout clearRecycleLayout;          //清除周期
    public ConstraintLayout clearDateLayout;
    /**
     * Starting hour and minute for the time picker, taken from saveTime or defaulting to 20:00.
     */
    public int hour;//时间设置的小时
    public int minute;//分钟
    /**
     * Selected cycle: 0 day, 1 week, 2 month. It stays 0 when cleanHz is empty or matches none of
     * the three.
     */
    public int  clearCycle;
    /**
     * Day-cycle time as text, split on the colon to seed the time picker. It is null until loaded
     * from a day setting or chosen in the picker.
     */
    public String saveTime;

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar.getInstance(Locale.CHINA);
        View infoView = findViewById(R.id.title);
        titleName = infoView.findViewById(R.id.title_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        titleName.setText(R.string.edu_timing_clear);
        layoutHome = findViewById(R.id.home);
        clearRecycle = findViewById(R.id.clear_recycle);
        clearDate = findViewById(R.id.clear_date);
        mConfirm = findViewById(R.id.confirm);
        timingSwitch = findViewById(R.id.timing_switch);
        mConfirm.setOnClickListener(this);
        findViewById(R.id.clear_now).setOnClickListener(this);
        clearRecycleLayout = findViewById(R.id.clear_recycle_layout);
        clearRecycleLayout.setOnClickListener(this);
        clearDateLayout = findViewById(R.id.clear_date_layout);
        clearDateLayout.setOnClickListener(this);
        detailBean = (CentralControlDetailBean) getIntent().getSerializableExtra("detailBean");
        // The switch is set here, before its listener is attached at the end of onCreate, so
        // loading the saved state does not pop up the on/off notice dialog.
        if (detailBean.getCleanType() == 1) {//1-开启，0-关闭
            timingState = true;
            timingSwitch.setChecked(true);
            clearDateLayout.setVisibility(View.VISIBLE);
            clearRecycleLayout.setVisibility(View.VISIBLE);
        } else {
            timingState = false;
            timingSwitch.setChecked(false);
            clearDateLayout.setVisibility(View.GONE);
            clearRecycleLayout.setVisibility(View.GONE);
        }
        //按天：day；按周：week；按月：month
        if (!TextUtils.isEmpty(detailBean.getCleanHz())) {
            // For the day cycle, cleanTime holds the time text. It is both shown and kept in
            // saveTime so the picker can start from it.
            if (detailBean.getCleanHz().equals("day")) {

                clearCycle = 0;
                clearRecycle.setText(R.string.edu_day);
                clearDate.setText(detailBean.getCleanTime());
                saveTime = detailBean.getCleanTime();
            } else if (detailBean.getCleanHz().equals("week")) {
                clearCycle = 1;
                clearRecycle.setText(R.string.edu_week);
                int weekDay = detailBean.getCleanDate();

                // For the week cycle, cleanDate holds a weekday code 1-7 (Monday = 1), shown as its
                // day name.
                int[] days = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};
                // Example: cleanDate 3 picks days[2], the Wednesday string.
                String result = getString(days[weekDay - 1]);
                clearDate.setText(result);

            } else if (detailBean.getCleanHz().equals("month")) {
                clearCycle = 2;
                clearRecycle.setText(R.string.edu_month);
                // For the month cycle, cleanDate is the day of the month, shown followed by the
                // R.string.day suffix; for example, 15 plus that suffix.
                clearDate.setText(detailBean.getCleanDate() + getString(R.string.day));
            }
        }
        // The confirm button must match the loaded values before the user touches anything.
        refreshBtnEnable();
        timingSwitch.setOnCheckedChangeListener(this);
//频率改变监听
        RxBus.getInstance().subscribe("clearCycle", Integer.class, new io.reactivex.rxjava3.functions.Consumer<Integer>() {
            @Override
            public void accept(Integer integer) {
                //弹框选择周期后的回调

                clearCycle = integer;
                // A value outside 0-2 leaves the cycle label unchanged but still clears the date
                // below.
                switch (clearCycle) {
                    case 0:
                        clearRecycle.setText(R.string.edu_day);
                        break;
                    case 1:
                        clearRecycle.setText(R.string.edu_week);
                        break;
                    case 2:
                        clearRecycle.setText(R.string.edu_month);
                        break;
                }
                // The date text from the previous cycle no longer applies, so it is emptied. While
                // timing is on, this disables confirm until a new time or day is picked.
                // detailBean's cleanDate and saveTime are left unchanged, so the pickers still
                // preselect from them.
                clearDate.setText("");

                refreshBtnEnable();

            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
//周监听
        RxBus.getInstance().subscribe("clearWeek", SetTimeWeekBean.class, new io.reactivex.rxjava3.functions.Consumer<SetTimeWeekBean>() {
            @Override
            public void accept(SetTimeWeekBean weekBean) {


                //选择周的回调
                detailBean.setCleanDate(Integer.parseInt(weekBean.getWeekNum()));

                clearDate.setText(weekBean.getWeek());

                refreshBtnEnable();

            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
        //月份监听
        RxBus.getInstance().subscribe("clearMonth", TimingClearMonthBean.class, new io.reactivex.rxjava3.functions.Consumer<TimingClearMonthBean>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void accept(TimingClearMonthBean clearMonthBean) {


                //选择月的回调

                detailBean.setCleanDate(clearMonthBean.getDate());

                clearDate.setText(clearMonthBean.getDate() + getString(R.string.day));
                refreshBtnEnable();

            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });


    }

    //确定按钮的刷新
    public final void refreshBtnEnable() {
        // With timing on, both the cycle and date labels must be non-empty. With timing off,
        // confirm is always enabled, because it then sends a cancel request that needs no date.
        if (timingState) {

            if (clearDate.getText().toString().length() > 0 && clearRecycle.getText().toString().length() > 0) {
                mConfirm.setEnabled(true);
            } else {
                mConfirm.setEnabled(false);
            }
        } else {
            mConfirm.setEnabled(true);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:

                finish();
                break;
            // Immediate clear after confirmation. Only the equipment serial and action=immediately
            // are sent, whatever the cycle settings are.
            case R.id.clear_now: {
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.showContentResId(R.string.edu_control_clear_confirm);
                dialog.listener = new ConfirmDialog.Listener() {
                    @Override
                    public void onKnow() {

                    }

                    @Override
                    public void onConfirm() {
                        String url = CommonUtils.newBuilder("/edu/operation/controlClear?equipmentSn=")
                                .append(detailBean.getEquipmentSn())
                                .append("&action=immediately")
                                .toString();
                        submitControl(url);
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                break;
            }
            case R.id.clear_date_layout:


                // Each cycle opens its own picker: a time picker for day, a weekday popup for
                // week, and a day-of-month popup for month.
                if (clearCycle == 0) {//day
                    if (TextUtils.isEmpty(saveTime)) {
                        hour = 20;
                        //时

                        minute = 0;//分

                    } else {
                        // Example: saveTime "07:30" gives hour 7 and minute 30. The text must
                        // contain a colon with an integer on each side.
                        String[] time = saveTime.split(":");
                        hour = Integer.valueOf(time[0]);//时
                        minute = Integer.valueOf(time[1]);//分

                    }


                    // The last argument, true, selects the 24-hour view, matching the hour:minute
                    // text built in onTimeSet.
                    TimePickerDialog dialog = new TimePickerDialog(context, R.style.time_picker_dialog,
                            new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay, int min) {

                                    String hourStr, minuteStr;
                                    // An hour or minute below 10 is passed through
                                    // CommonUtils.prefix with "0". The joined result becomes both
                                    // the shown date and saveTime, so the next opening of the
                                    // picker starts from this time.
                                    if (hourOfDay < 10) {

                                        hourStr = CommonUtils.prefix("0", hourOfDay);

                                    } else {
                                        hourStr = String.valueOf(hourOfDay);
                                    }
                                    if (min < 10) {

                                        minuteStr = CommonUtils.prefix("0", min);

                                    } else {
                                        minuteStr = String.valueOf(min);
                                    }

                                    clearDate.setText(hourStr + ":" + minuteStr);
                                    saveTime = hourStr + ":" + minuteStr;
                                    refreshBtnEnable();


                                }
                            }, hour, minute, true);

                    dialog.show();


                    // getButton is called only after show() because AlertDialog creates its
                    // buttons when shown and returns null before that.
                    dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.theme_blue));

                    dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.theme_blue));

                    dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextSize(18);
                    dialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextSize(18);


                } else if (clearCycle == 1) {//week
                    //周几


                    WeekSelectDialog weekSelectDialog = new WeekSelectDialog(context);
                    int clearDate = detailBean.getCleanDate();
                    // With no saved weekday (cleanDate 0), the sixth list entry is preselected.
                    // Otherwise each entry whose weekNum text equals the saved code is marked.
                    if (clearDate == 0) {
                        weekSelectDialog.weekList.get(5).setSel(true);


                    } else {
                        for (int i = 0; i < weekSelectDialog.weekList.size(); i++) {
                            SetTimeWeekBean timeWeekBean = weekSelectDialog.weekList.get(i);
                            if (String.valueOf(clearDate).equals(timeWeekBean.getWeekNum())) {
                                timeWeekBean.setSel(true);
                            }
                        }

                    }

                    // The adapter is refreshed after the sel flags change so the preselection is
                    // visible when the popup opens.
                    weekSelectDialog.weekAdapter.notifyDataSetChanged();
                    weekSelectDialog.showAtLocation(layoutHome, Gravity.BOTTOM, 0, 0);
                    // Dims the window behind the popup. The dismiss listener restores it, and each
                    // popup opened here uses the same pairing.
                    setWindowAlpha(0.5f);
                    weekSelectDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            resetWindowAlpha();
                        }
                    });


                } else {//month
                    //每月的日期
                    MonthClearPopup clearPopup = new MonthClearPopup(context);
                    int selectPos = detailBean.getCleanDate();

                    // A saved day of 0 means none has been chosen, so the last entry of monthBeans
                    // is preselected. Otherwise each entry whose date equals the saved day is
                    // marked.
                    if (selectPos != 0) {
                        for (int i = 0; i < clearPopup.monthBeans.size(); i++) {
                            TimingClearMonthBean monthBean = clearPopup.monthBeans.get(i);
                            if (selectPos == monthBean.getDate()) {
                                monthBean.setSel(true);
                            }
                        }


                    } else {

                        clearPopup.monthBeans.get(clearPopup.monthBeans.size() - 1).setSel(true);

                    }

                    clearPopup.adapter.notifyDataSetChanged();
                    clearPopup.showAtLocation(layoutHome, Gravity.BOTTOM, 0, 0);
                    setWindowAlpha(0.5f);
                    clearPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            resetWindowAlpha();
                        }
                    });


                }


                break;


            case R.id.clear_recycle_layout:
                SortOptionDialog optionDialog = new SortOptionDialog(context);
                // The options map to cycles in order: the default view for 0 (day), the name view
                // for 1 (week), and the time view for 2 (month). Any other value highlights the
                // time view.
                optionDialog.sortType = clearCycle;
                if (clearCycle == 0) {
                    optionDialog.highlightOption(optionDialog.sortByDefaultView);
                } else if (clearCycle == 1) {
                    optionDialog.highlightOption(optionDialog.sortByNameView);
                } else {

                    optionDialog.highlightOption(optionDialog.sortByTimeView);
                }
                optionDialog.showAtLocation(layoutHome, Gravity.BOTTOM, 0, 0);
                setWindowAlpha(0.5f);

                optionDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                        resetWindowAlpha();
                    }
                });
                break;
            case R.id.confirm:

                // With timing on, the URL carries the cycle and its time or day. With timing off,
                // it carries only action=cancel.
                if (timingState) {

                    //定时清除

                    String url = "";
                    // Day sends the shown label as time. Week and month send cleanDate plus a
                    // fixed time of 20:00. Example: week with cleanDate 5 appends
                    // &week=5&time=20:00.
                    if (clearCycle == 0) {//天
                        url = CommonUtils.newBuilder("/edu/operation/controlClear?equipmentSn=")
                                .append(detailBean.getEquipmentSn())
                                .append("&action=timing")
                                .append("&cycle=day")
                                .append("&time=")
                                .append(clearDate.getText().toString())
                                .toString();
                    } else if (clearCycle == 1) {//周

                        url = CommonUtils.newBuilder("/edu/operation/controlClear?equipmentSn=")
                                .append(detailBean.getEquipmentSn())
                                .append("&action=timing")
                                .append("&cycle=week")
                                .append("&week=")
                                .append(detailBean.getCleanDate())
                                .append("&time=20:00")
                                .toString();


                    } else if (clearCycle == 2) {//月
                        url = CommonUtils.newBuilder("/edu/operation/controlClear?equipmentSn=")
                                .append(detailBean.getEquipmentSn())
                                .append("&action=timing")
                                .append("&cycle=month")
                                .append("&date=")
                                .append(detailBean.getCleanDate())
                                .append("&time=20:00")
                                .toString();
                    }


                    submitControl(url);


                } else {

                    String url = CommonUtils.newBuilder("/edu/operation/controlClear?equipmentSn=")
                            .append(detailBean.getEquipmentSn())
                            .append("&action=cancel")
                            .toString();
                    submitControl(url);


                }


                break;


        }
    }





    /**
     * Posts an empty JSON object as the body, with the user's token. All parameters travel in the
     * URL. On success it shows a toast and closes the activity.
     */
    public final void submitControl(String url) {

        Map<String, Object> map = new HashMap<>();
        ApiClient.post(context, url, UserBean.getInstance().getToken(),
                CommonUtils.toJson(map), new ApiCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        CommonUtils.showToast(context, R.string.edu_success);

                        finish();

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timingclear;

    }

    //时间开关的监听
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shows or hides the cycle and date rows and opens a notice dialog with a single button
        // labelled confirm. Nothing is sent here; the change reaches the server only when confirm
        // is pressed.
        timingState = isChecked;
        if (timingState) {
            clearRecycleLayout.setVisibility(View.VISIBLE);
            clearDateLayout.setVisibility(View.VISIBLE);
            ConfirmDialog dialog = new ConfirmDialog(context);
            // Both the open and the close messages fill the current-screen string into a format
            // placeholder.
            String confTip = String.format(getString(R.string.edu_open_timing_clear), getString(R.string.edu_cur_screen));
            dialog.contentView.setText(confTip);
            dialog.showKnowOnly(2);
            dialog.showKnowText(R.string.confirm);


        } else {
            clearRecycleLayout.setVisibility(View.GONE);
            clearDateLayout.setVisibility(View.GONE);
            ConfirmDialog dialog = new ConfirmDialog(context);
            String confTip = String.format(getString(R.string.edu_close_timing_clear), getString(R.string.edu_cur_screen));
            dialog.contentView.setText(confTip);
            dialog.showKnowOnly(2);
            dialog.showKnowText(R.string.confirm);
        }
        refreshBtnEnable();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing by key stops the handlers, which touch this activity's views, from running
        // after it is destroyed.
        RxBus.getInstance().unsubscribe("clearCycle");
        RxBus.getInstance().unsubscribe("clearWeek");
        RxBus.getInstance().unsubscribe("clearMonth");

    }
}
