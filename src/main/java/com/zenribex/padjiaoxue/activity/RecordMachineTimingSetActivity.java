/*
 * Screen for setting a timed power-off schedule for one control card's equipment. onCreate reads
 * the card from the intent and requests its existing timing task. The static helpers
 * fillFromDetail and initWeekBeans copy the `detail` field into the views and into weekBeans, so
 * `detail` must be set before either runs. The user changes the week selection through a popup
 * whose result comes back on the RxBus "SelCycle" channel, and changes the off time through a
 * TimePickerDialog. Every such change, and every switch toggle, goes through updateSaveButton.
 * Saving posts either a timing request with the off time and week codes, or a cancel request when
 * the switch is off.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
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

import app.util.CommonUtils;
import app.dialog2.ConfirmDialog;
import app.bus.RxBus;
import app.listeners.RecordMachineTimingLoadCallback;
import app.listeners.RecordMachineTimingSaveCallback;
import app.dialog.WeekSelectPopup;
import app.net.ApiClient;

import io.reactivex.rxjava3.functions.Consumer;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;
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
import java.util.Map;

public class RecordMachineTimingSetActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Created once in onCreate and never refreshed, so the time picker always opens at the time
     * the screen was created, not the current time.
     */
    public Calendar calendar;
    public TextView titleText;
    //开关
    public Switch powerSwitch;
    /**
     * Mirrors the switch state; both the save logic and updateSaveButton branch on it.
     */
    public boolean powerOn = false;
    //周期布局
    public ConstraintLayout weekLayout;
    //关时间布局
    public ConstraintLayout timeLayout;
    /**
     * Starting time handed to the TimePickerDialog, copied from `calendar` each time the off-time
     * row is tapped.
     */
    public int hour, minute;
    //底部按钮
    public TextView submitButton;
    //根布局
    public ConstraintLayout rootLayout;

    //周期列表
    public List<SetTimeWeekBean> weekBeans;

    //获取控制卡列表item 里面传递过来的中控卡bean
    public CentralControlCardBean card;
    //用户信息
    public UserBean user;
    /**
     * Timing task detail for the equipment; save reads its equipment SN, so saving depends on it
     * having been loaded.
     */
    public CentralControlDetailBean detail;

    //获取数据
    public TextView weekText;
    public TextView offTimeText;

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_machine_time_set;
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        String setParams ;
        switch (vId) {
            case R.id.back:
                finish();
                break;
            case R.id.cycle_click:
                // The popup is seeded with the current weekBeans so it can show existing
                // selections; its result comes back through the "SelCycle" subscription set up in
                // onCreate.
                final WeekSelectPopup popup = new WeekSelectPopup(context);
                popup.updateSelection(weekBeans);
                popup.showAtLocation(rootLayout, Gravity.BOTTOM, 12, 15);
                // The window is dimmed while the popup is open, and the dismiss listener restores
                // it.
                setWindowAlpha(0.5f);
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        resetWindowAlpha();
                    }
                });
                break;
            case R.id.off_time_click:
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                // The final argument true selects 24-hour mode. Single digits are zero-padded, so
                // 9:05 is shown as "09:05", which is the exact string later sent as offtime.
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, R.style.CustomTimePickerTheme, new TimePickerDialog.OnTimeSetListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String shour, sminute;
                        shour = hourOfDay < 10 ? CommonUtils.prependString("0", hourOfDay) : hourOfDay + "";
                        sminute = minute < 10 ? CommonUtils.prependString("0", minute) : minute + "";
                        offTimeText.setText(shour + ":" + sminute);
                        updateSaveButton();
                    }
                }, hour, minute, true);
                timePickerDialog.show();
                // The dialog buttons exist only after show(), so restyling them has to come after
                // that call.
                timePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorTextTheme));
                timePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorTextTheme));
                timePickerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(18);
                timePickerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(18);
                break;
            case R.id.save_button:
                // 保存按钮
                if (powerOn) {
                    //打开的时候
                    //1，设置周期，没有保存按钮不可用
                    //2，设置关机时间,没有保存按钮不可用
                    //3，设置开关是开
                    StringBuilder sb = new StringBuilder();
                    // Builds ",code" for each selected day; the substring(1) below drops the
                    // leading comma. For example, selected codes 1 and 3 give ",1,3", which
                    // becomes "1,3".
                    for (int i = 0; i < weekBeans.size(); i++) {
                        SetTimeWeekBean bean = weekBeans.get(i);
                        if (bean.isSel()) {
                            sb.append(",").append(bean.getWeekNum());
                        }
                    }
                    // In both branches the equipment SN goes in the query string and again in the
                    // JSON body, with typeId fixed at 3. The response is handled by
                    // RecordMachineTimingSaveCallback.
                    setParams = CommonUtils.newUrlBuilder("/edu/operation/controlONOFF?equipmentSns=")
                            .append(detail.getEquipmentSn())
                            .append("&typeId=3&action=timing")
                            .append("&offtime=").append(offTimeText.getText().toString())
                            .append("&week=").append(sb.substring(1, sb.length()))
                            .toString();
                } else {
                    //关闭的时候保存按钮可用
                    setParams = CommonUtils.newUrlBuilder("/edu/operation/controlONOFF?equipmentSns=")
                            .append(detail.getEquipmentSn())
                            .append("&typeId=3&action=cancel")
                            .toString();
                }
                Map<String, Object> params = new HashMap<>();
                params.put("equipmentSns", detail.getEquipmentSn());
                params.put("typeId", 3);
                ApiClient.postWithToken(
                        context,
                        setParams,
                        UserBean.getInstance().getToken(),
                        CommonUtils.toJson(params),
                        new RecordMachineTimingSaveCallback(this)
                );
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The calendar also supplies the picker's initial hour and minute.
        calendar = Calendar.getInstance(Locale.CHINA);
        View titleBar = findViewById(R.id.title_bar);
        titleText = titleBar.findViewById(R.id.title_view);
        View backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        // rootLayout is the anchor view for the week popup.
        rootLayout = findViewById(com.google.android.material.R.id.home);

        weekText = findViewById(R.id.cycle_text);
        offTimeText = findViewById(R.id.off_time_text);
        powerSwitch = findViewById(R.id.power_switch);
        submitButton = findViewById(R.id.save_button);
        submitButton.setOnClickListener(this);
        weekLayout = findViewById(R.id.cycle_click);
        timeLayout = findViewById(R.id.off_time_click);
        weekLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);

        user = UserBean.getInstance();

        //获取到上一个界面的控制卡数据，设置数据详情
        Intent intent = getIntent();
        // The card passed from the previous screen must be present, because its equipment SN keys
        // the detail request just below.
        card = (CentralControlCardBean) intent.getSerializableExtra("bean");
        //定时任务
        titleText.setText(R.string.record_machine_timing_set_title);

        Map<String, Object> getDetailParams = new HashMap<>();
        getDetailParams.put("equipmentSn", card.getEquipmentSn());

        String getDetailUrl = CommonUtils.newUrlBuilder("/edu/operation/getTimingTask?equipmentSn=").append(card.getEquipmentSn()).toString();
        ApiClient.postWithToken(context,
                getDetailUrl,
                user.getToken(),
                CommonUtils.toJson(getDetailParams),
                new RecordMachineTimingLoadCallback(this)
        );
        //设置周期，关机时间
        RxBus.getInstance().subscribe("SelCycle", SetPowerWeekBean.class, new Consumer() {
            @Override
            public void accept(Object o) {
                SetPowerWeekBean value = (SetPowerWeekBean) o;
                weekBeans = value.getWeekBeans();
                //周期的字符转
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < weekBeans.size(); i++) {
                    SetTimeWeekBean bean = weekBeans.get(i);
                    if (bean.isSel()) {
                        sb.append(bean.getWeek());
                    }
                }
                weekText.setText(sb);
                updateSaveButton();
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public static void fillFromDetail(RecordMachineTimingSetActivity instance) {
        if (instance.detail.getPowerType() == 1) {
            instance.powerOn = true;
            instance.powerSwitch.setChecked(true);
            instance.timeLayout.setVisibility(View.VISIBLE);
            instance.weekLayout.setVisibility(View.VISIBLE);

        } else {
            instance.powerOn = false;
            instance.powerSwitch.setChecked(false);
            instance.timeLayout.setVisibility(View.GONE);
            instance.weekLayout.setVisibility(View.GONE);
        }

        instance.offTimeText.setText(instance.detail.getPowerOff());

        String powerWeek = instance.detail.getPowerWeek();
        if (!TextUtils.isEmpty(powerWeek)) {
            // powerWeek is comma-separated day codes 1-7 (Monday = 1) such as "1,3,5", each mapped to
            // its day name. A non-numeric entry makes parseInt throw NumberFormatException.
            String[] split = powerWeek.split(",");
            // The array is indexed by code minus one, so "7" reads index 6, the Sunday string, and
            // each name is appended with no separator.
            int[] days = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday};
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < split.length; i++) {
                sb.append(instance.getString(days[Integer.parseInt(split[i]) - 1]));
            }
            instance.weekText.setText(sb);
        }
        instance.powerSwitch.setOnCheckedChangeListener(instance);
    }

    /**
     * Rebuilds weekBeans from the comma-separated powerWeek. Each bean gets only its week number
     * and is marked selected. An empty powerWeek leaves an empty list rather than null.
     */
    public static void initWeekBeans(RecordMachineTimingSetActivity instance) {
        instance.weekBeans = new ArrayList<>();
        if (!TextUtils.isEmpty(instance.detail.getPowerWeek())) {
            String[] split = instance.detail.getPowerWeek().split(",");
            for (int i = 0; i < split.length; i++) {
                SetTimeWeekBean bean = new SetTimeWeekBean();
                bean.setWeekNum(split[i]);
                bean.setSel(true);
                instance.weekBeans.add(bean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the "SelCycle" subscription so that events stop reaching this finished screen.
        RxBus.getInstance().unsubscribe("SelCycle");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        powerOn = isChecked;
        if (isChecked) {
            weekLayout.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.contentView.setText(String.format(getString(R.string.record_machine_timing_set_power_open_format), getString(R.string.machine_11)));
            dialog.showKnowOnly(2);
            dialog.showKnowText(R.string.record_machine_timing_set_i_know);
        } else {
            weekLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.contentView.setText(String.format(getString(R.string.record_machine_timing_set_power_close_format), getString(R.string.machine_11)));
            dialog.showKnowOnly(2);
            dialog.showKnowText(R.string.record_machine_timing_set_i_know);
        }
        updateSaveButton();
    }

    /**
     * When the switch is on, saving needs both a non-empty week text and a non-empty off time.
     * When it is off, saving sends a cancel request, which needs neither field.
     */
    public final void updateSaveButton() {
        if (powerOn) {
            if (weekText.getText().toString().length() > 0
                    && offTimeText.getText().toString().length() > 0
            ) {
                submitButton.setEnabled(true);
            } else {
                submitButton.setEnabled(false);
            }
        } else {
            //关闭的时候,保存按钮可用
            submitButton.setEnabled(true);
        }
    }
}
