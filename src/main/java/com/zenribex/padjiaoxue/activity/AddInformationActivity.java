/*
 * Builds the form for creating or editing an information push: a message text, a push mode (a
 * begin/end time range, or a single start time repeated a number of times) and a set of selected
 * control devices. onCreate binds the views and calls loadDevice(true). When the device list
 * arrives, fillForm copies an edited bean from the intent's "bean" extra into the fields and ticks
 * its devices. A "floorRoom" bus event changes the room and reloads the devices without refilling
 * the form. Mode, time, count and device-list changes call refreshCommitState to enable the commit
 * button, and commit runs setTime, which checks the times and posts JSON to the create or modify
 * endpoint.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.InformationDeviceCardAdapter;
import app.bus.RxBus;
import app.http.callback.ApiCallback;
import app.listeners.AddInformationCallback;
import app.listeners.InformationItemClickListener;
import app.listeners.InformationTextWatcher;
import app.net.ApiClient;
import app.util.CommonUtils;
import app.verification.input.GridDividerDecoration;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.rxjava3.functions.Consumer;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralClassBean;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;
import com.zenribex.padjiaoxue.bean.CentralControlListCardBean;
import com.zenribex.padjiaoxue.bean.InformationDeliveryBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加、编辑信息发布
 */
public class AddInformationActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Current user singleton; its uuid, token and school id go into every request here.
     */
    public UserBean user;

    public TextView titleTxt;  //当前Activity标题
    public EditText edit_inform_title;
    public TextView subtitleView;  //输入字数

    public TextView textInformEffectiveTime;   //信息生效时间布局选择内容
    public RadioGroup rgRadioGroup;
    public ConstraintLayout layoutChooseTime;
    public ConstraintLayout layoutInformTime;

    public ConstraintLayout singleInstancelayout;
    public ConstraintLayout inversionlayout;

    public TextView beginTimeTxt;  //周期性起始时间
    public TextView endTimeTxt;
    public TextView cutDownTxt;
    public TextView addTxt;
    public TextView endPushTxt;    //播放次数

    public TextView singleDateTxt;     //单次推送时间

    public TextView selectedCount; //类型选中数量
    public TextView selectCenterRoomName;
    public RecyclerView centralCardClassRoom;
    public InformationDeviceCardAdapter listAdapter;
    /**
     * Shared with listAdapter; each card's isSel flag is the only selection state, read by
     * getSelectedCount, setTime and fillForm.
     */
    public List<CentralControlCardBean> mlist = new ArrayList<CentralControlCardBean>();      //设备列表


    public TextView commitTxt;

    public TimePickerView timePicker;


    /**
     * Stays 0 until a room arrives over the "floorRoom" bus; loadDevice sends null instead of 0 so
     * no room filter is applied.
     */
    public int rid;      //教室Id

    /**
     * The plus and minus buttons keep this between 1 and maxnumber; fillForm copies cycletimes
     * into it directly.
     */
    public int cnum = 1;	//初始播放次数
    public int maxnumber = 10;


    /**
     * Last time picked in any of the three pickers; each new picker opens at it and also uses it
     * as its earliest selectable time.
     */
    public Calendar calendar = Calendar.getInstance();


    /**
     * Null when adding; set by fillForm when editing, and it then selects the modify endpoint, the
     * "modify" action and the edit-time guard in setTime.
     */
    public InformationDeliveryBean informationDeliveryBean;


    /**
     * Holds the millis of the last pick from any picker, not only the begin time.
     */
    public long beginMillis;
    //true 时段推送（开始、结束时间），false 单次推送（按 cycletimes 循环）
    public boolean isRop = true;


    @Override
    public int getLayoutId() {


        return R.layout.add_information_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserBean.getInstance();

        View top_layout = findViewById(R.id.top_layout);
        titleTxt = top_layout.findViewById(R.id.title_name_tv);

        edit_inform_title = findViewById(R.id.edit_inform_title);
        subtitleView = findViewById(R.id.tv_word_num);
        findViewById(R.id.btn_finish).setOnClickListener(this);

        textInformEffectiveTime = findViewById(R.id.text_inform_effective_time);     //信息生效时间

        rgRadioGroup = findViewById(R.id.rg_radio);
        rgRadioGroup.setOnCheckedChangeListener(this);


        inversionlayout = findViewById(R.id.layout_inversion);        //周期推送时间
        layoutChooseTime = findViewById(R.id.layout_choose_time);
        layoutInformTime = findViewById(R.id.layout_date_time);
        singleInstancelayout = findViewById(R.id.layout_single_instance);   //单次推送时间
        beginTimeTxt = findViewById(R.id.start_time_txt);
        endTimeTxt = findViewById(R.id.end_opush_time_txt);
        cutDownTxt = findViewById(R.id.cut_down_txt);
        addTxt = findViewById(R.id.add_txt);
        singleDateTxt = findViewById(R.id.single_date_txt);
        //播放次数
        endPushTxt = findViewById(R.id.end_push_txt);

        selectedCount = findViewById(R.id.tv_selected_count);
        selectCenterRoomName = findViewById(R.id.select_center_roomName);
        centralCardClassRoom = findViewById(R.id.rv_list);                  //设备列表
        commitTxt = findViewById(R.id.text_commit);
        commitTxt.setOnClickListener(this);

        addTxt.setOnClickListener(this);
        cutDownTxt.setOnClickListener(this);
        beginTimeTxt.setOnClickListener(this);
        endTimeTxt.setOnClickListener(this);
        singleDateTxt.setOnClickListener(this);
        selectCenterRoomName.setOnClickListener(this);        //选择中控教室按钮
        // The count starts at 0 because no devices are loaded yet.
        selectedCount.setText(String.format(getString(R.string.n_selected), 0));


        edit_inform_title.addTextChangedListener(new InformationTextWatcher(this));     //监听信息内容输入

        listAdapter = new InformationDeviceCardAdapter(R.layout.item_central_control_card2, mlist, true);
        centralCardClassRoom.setLayoutManager(new GridLayoutManager(context, 2));

        int gridDividerColor = getColor(R.color.white);  //设置设备列表的分割线
        // COMPLEX_UNIT_PX returns the value unchanged, so the gaps are 30 by 19 raw pixels and do
        // not scale with screen density.
        int gridDividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 30, context.getResources().getDisplayMetrics());
        int gridDividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 19, context.getResources().getDisplayMetrics());
        GridDividerDecoration dividerDecoration = new GridDividerDecoration(gridDividerWidth, gridDividerHeight, gridDividerColor,
                true);
        centralCardClassRoom.addItemDecoration(dividerDecoration);
        centralCardClassRoom.setAdapter(listAdapter);
        listAdapter.mOnItemClickListener = new InformationItemClickListener(this);       //设备多选点击事件

        // Passing true makes fillForm run only after the list has loaded, so edited device serials
        // can be matched against loaded cards.
        loadDevice(true);

        //选择教室后刷新设备列表
        RxBus.getInstance().subscribe("floorRoom", CentralClassBean.class, new Consumer() {
            @Override
            public void accept(Object o) {
                CentralClassBean bean = (CentralClassBean) o;
                // Changing room resets the count, and loadDevice(false) clears mlist, so earlier
                // ticks are dropped and the form is not refilled.
                rid = bean.getId();
                selectCenterRoomName.setText(bean.getName());
                selectedCount.setText(String.format(getString(R.string.n_selected), 0));
                loadDevice(false);
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable throwable = (Throwable) o;
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscription by key so room events stop reaching this destroyed activity.
        RxBus.getInstance().unsubscribe("floorRoom");
    }

    //校验并提交信息
    private void setTime() {
        // When editing, if the original begin time has already passed and the begin field for the
        // current mode still holds that same time, the submit is refused as soon as any original
        // device is still ticked. Example: begun at 10:00, now 10:30, field still 10:00, original
        // device A still ticked, so the toast shows and nothing is sent. The break only leaves the
        // inner loop; the check after it ends the whole method.
        if (informationDeliveryBean != null) {
            long now = System.currentTimeMillis();
            long editTime = CommonUtils.parseMinuteToMillis(informationDeliveryBean.getBegintime());
            long selectedTime = CommonUtils.parseMinuteToMillis((isRop ? beginTimeTxt : singleDateTxt).getText().toString());
            if (editTime <= now && editTime == selectedTime) {
                boolean hasSelected = false;
                for (int i = 0; i < informationDeliveryBean.getDeviceserialsList().size(); i++) {
                    for (int j = 0; j < mlist.size(); j++) {
                        CentralControlCardBean postBean = mlist.get(j);
                        if (postBean.isSel()
                                && informationDeliveryBean.getDeviceserialsList().get(i).equals(postBean.getEquipmentSn())) {
                            hasSelected = true;
                            break;
                        }
                    }
                    if (hasSelected) {
                        CommonUtils.showToast(context, R.string.information_can_not_edit_time_tip);
                        return;
                    }
                }

            }
        }




            // Range mode needs begin not before now and strictly before end, so equal begin and
            // end times are rejected.
            long now = System.currentTimeMillis();
            if (isRop) {
                long beginTime = CommonUtils.parseMinuteToMillis(beginTimeTxt.getText().toString());

                if (now > beginTime) {
                    CommonUtils.showToast(context, R.string.start_time_less_than_now);
                    return;
                } else if (beginTime >= CommonUtils.parseMinuteToMillis(endTimeTxt.getText().toString())) {
                    CommonUtils.showToast(context, R.string.start_time_greater_than_end);
                    return;
                }
            } else {
                // In single mode a filled-in time must not be in the past, and an empty one
                // becomes now, in the picker's pattern.
                if (!TextUtils.isEmpty(singleDateTxt.getText().toString())) {
                    if (now > CommonUtils.parseMinuteToMillis(singleDateTxt.getText().toString())) {
                        CommonUtils.showToast(context, R.string.start_time_less_than_now);
                        return;
                    }
                }else {
                    singleDateTxt.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(now)));
                }
            }

            HashMap<String, Object> params = new HashMap<>();

            String url;
            // Edit and add differ only in endpoint, action and the extra id; the rest of the body
            // is shared.
            if (informationDeliveryBean != null) {
                //编辑状态
                url = "/edu/message/changeMessageInfo";
                params.put("action", "modify");
                params.put("id", informationDeliveryBean.getId());
            } else {
                //添加状态
                url = "/edu/message/messageCreate";
                params.put("action", "push");
            }

            params.put("creator", user.getUuid());

            if (!isRop) {
                // The count is read back from the label, which always shows cnum after a button
                // press or fillForm.
                params.put("cycletimes", Integer.parseInt(endPushTxt.getText().toString()));
            }

        // Serials of ticked cards, in list order.
        ArrayList<String> serialList = new ArrayList<>();
            for (int i = 0; i < mlist.size(); i++) {
                CentralControlCardBean postBean = mlist.get(i);
                if (postBean.isSel()) {
                    serialList.add(postBean.getEquipmentSn());
                }
            }
            params.put("deviceserialsList", serialList);
            if (isRop) {
                // Only range mode sends an end time; the ":00" turns the picker's minute text into
                // a seconds-precision timestamp.
                params.put("endtime", endTimeTxt.getText().toString() + ":00");
            }
            params.put("messageType", Integer.parseInt("1"));
            params.put("messageinfo", edit_inform_title.getText().toString());
            params.put("schoolid", user.getDetailBean().getSchoolId());
            params.put("updator", user.getUuid());
            // Begin time comes from the field that matches the mode; in single mode an empty field
            // was set to now above.
            params.put("begintime", (isRop ? beginTimeTxt : singleDateTxt).getText().toString() + ":00");
            // AddInformationCallback receives the activity and handles the server reply.
            ApiClient.postJson(context, url, user.getToken(), CommonUtils.toJson(params), new AddInformationCallback(this));

        }



    /**
     * Runs once, after the first device load. A positive cycletimes checks the second radio
     * button, otherwise the first; checking a RadioGroup child fires onCheckedChanged, which sets
     * isRop and the visible layouts.
     */
    public static void fillForm(final AddInformationActivity activity) {
        activity.informationDeliveryBean = (InformationDeliveryBean) activity.getIntent().getSerializableExtra("bean");
        if (activity.informationDeliveryBean != null) {

            activity.titleTxt.setText(R.string.modify_information_delivery);
            activity.edit_inform_title.setText(activity.informationDeliveryBean.getMessageinfo());      //设置标题
            if (activity.informationDeliveryBean.getCycletimes() > 0) {
                ((RadioButton) activity.rgRadioGroup.getChildAt(1)).setChecked(true);
                activity.cnum = activity.informationDeliveryBean.getCycletimes();    //播放次数
                activity.endPushTxt.setText("" + activity.cnum);
            } else {
                ((RadioButton) activity.rgRadioGroup.getChildAt(0)).setChecked(true);
            }
            // The same begin time goes into both the range and single fields, so either mode shows
            // it if the user switches.
            activity.beginTimeTxt.setText(CommonUtils.formatDateMinuteString(activity.informationDeliveryBean.getBegintime()));    //开始时间
            // A message pushed a number of times carries no end time.
            if (activity.informationDeliveryBean.getEndtime() != null) activity.endTimeTxt.setText(CommonUtils.formatDateMinuteString(activity.informationDeliveryBean.getEndtime()));        //结束时间
            activity.singleDateTxt.setText(CommonUtils.formatDateMinuteString(activity.informationDeliveryBean.getBegintime()));        //单次推送时间


            // Ticks every loaded card whose serial is in the bean's list; serials with no loaded
            // card are skipped.
            for (int i = 0; i < activity.informationDeliveryBean.getDeviceserialsList().size(); i++) {
                for (int j = 0; j < activity.mlist.size(); j++) {
                    CentralControlCardBean control = activity.mlist.get(j);
                    if (activity.informationDeliveryBean.getDeviceserialsList().get(i).equals(control.getEquipmentSn())) {
                        control.setSel(true);
                    }
                }
            }
            activity.listAdapter.notifyDataSetChanged();
        } else {
            activity.titleTxt.setText(R.string.box_add_push);
        }
        // Runs in add mode too, so the count and button match the freshly loaded list.
        activity.selectedCount.setText(String.format(activity.getString(R.string.n_selected), activity.getSelectedCount()));
        activity.refreshCommitState();
    }


    /**
     * Counts cards with isSel set; returns 0 for an empty list.
     */
    public final int getSelectedCount() {
        int selectedNum = 0;
        for (int i = 0; i < mlist.size(); i++) {
            CentralControlCardBean postBean = mlist.get(i);
            if (postBean.isSel()) {
                selectedNum += 1;
            }
        }
        return selectedNum;
    }


    //接口请求中控设备实体列表
    public final void loadDevice(final boolean fill) {
        HashMap<String, Object> params = CommonUtils.mapOf("keyName", "");
        params.put("pageNum", 0);
        params.put("pageSize", 0);
        params.put("equipmentType", 1);
        // A null roomId requests devices without a room filter.
        params.put("roomId", this.rid == 0 ? null : this.rid);
        params.put("schoolId", user.getDetailBean().getSchoolId());
        ApiClient.postJson(context, "/edu/equipment/getDevRecordPageByCondition", user.getToken(), CommonUtils.toJson(params), new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response<String> result) {
                try {
                    JSONObject data = new JSONObject(result.body()).optJSONObject("data");
                    // With no "data" object the old list stays and fillForm is not called.
                    if (data == null) {
                        return;
                    }
                    // Clearing before parsing replaces the whole list, dropping any selections on
                    // the old cards.
                    mlist.clear();
                    CentralControlListCardBean listCardBean = new Gson().fromJson(data.toString(), CentralControlListCardBean.class);
                    if (listCardBean != null) {
                        mlist.addAll(listCardBean.getList());
                        listAdapter.notifyDataSetChanged();
                    }

                    // Only the first load fills the form; later loads after a room change just
                    // recheck the commit button.
                    if (fill) {
                        fillForm(AddInformationActivity.this);
                    } else {
                        refreshCommitState();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // R.id.reason selects range mode and shows its two time layouts; any other checked id
        // selects single mode and shows the date and count layouts.
        if(checkedId == R.id.reason){
            isRop = true;	//时段推送
            layoutChooseTime.setVisibility(View.VISIBLE);
            inversionlayout.setVisibility(View.VISIBLE);
            layoutInformTime.setVisibility(View.GONE);
            singleInstancelayout.setVisibility(View.GONE);
        }else{
            isRop = false; 	 //单次推送
            layoutChooseTime.setVisibility(View.GONE);
            inversionlayout.setVisibility(View.GONE);
            layoutInformTime.setVisibility(View.VISIBLE);
            singleInstancelayout.setVisibility(View.VISIBLE);
        }
        refreshCommitState();
    }
    /**
     * The commit button needs a non-empty message and at least one ticked device; range mode also
     * needs both times, while single mode needs none because setTime uses now for an empty single
     * time.
     */
    public final void refreshCommitState() {
        if (edit_inform_title.getText().toString().length() > 0
                &&
                (!isRop || beginTimeTxt.getText().toString().length() > 0 && endTimeTxt.getText().toString().length() > 0)
                &&
                getSelectedCount() > 0) {
            commitTxt.setEnabled(true);
        } else {
            commitTxt.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                finish();
                break;

            // The picker opens at the shared calendar and cannot go earlier than it. Example:
            // after picking 15:30 as begin, the end picker also opens at 15:30 and offers nothing
            // earlier.
            case R.id.start_time_txt:
                showTimePicker(
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), beginTimeTxt
                );
                timePicker.show();
                break;

            case R.id.end_opush_time_txt:
                showTimePicker(
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), endTimeTxt
                );
                timePicker.show();
                break;

            case R.id.select_center_roomName:
                openActivity(StudyFlatFloorActivity.class);
                break;

            case R.id.add_txt:      //播放次数 加号
                // Capped at maxnumber; the button state is rechecked even when the count did not
                // change.
                if (cnum < maxnumber) {
                    cnum += 1;
                    endPushTxt.setText("" + cnum);
                }
                refreshCommitState();
                break;

            case R.id.cut_down_txt:     //播放次数 减号
                // Never goes below 1.
                if (cnum > 1) {
                    cnum -= 1;
                    endPushTxt.setText("" + cnum);
                }
                refreshCommitState();
                break;



            case R.id.single_date_txt:
                showTimePicker(
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), singleDateTxt
                );
                timePicker.show();
                break;

            case R.id.text_commit:
                setTime();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the picker on each call, and the caller shows it. The earliest selectable time is
     * the passed values; set leaves seconds as they were at creation.
     */
    public final void showTimePicker(int year, int month, int day, int hour, int minute, TextView tv) {
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();

        startDate.set(year, month, day, hour, minute);
        // Calendar months are zero-based, so 11 is December, the last month of the latest
        // selectable year.
        endDate.set(2100, 11, 31);

        OnTimeSelectListener listener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the same yyyy-MM-dd HH:mm pattern that setTime parses and appends ":00"
                // to.
                tv.setText(DateFormat.format("yyyy-MM-dd HH:mm", date));
                beginMillis = date.getTime();
                // Moving the shared calendar makes the next picker open at this time and start
                // from it.
                calendar.setTimeInMillis(beginMillis);
                refreshCommitState();
            }
        };


        PickerOptions builder = new PickerOptions(2);
        builder.context = this;
        builder.timeSelectListener = listener;
        // The flags show year, month, day, hour and minute and hide seconds.
        builder.type = new boolean[]{true, true, true, true, true, false};

        builder.label_year = getString(R.string.year_unit);

        builder.label_month = getString(R.string.month_unit);
        builder.textSizeSubmitCancel = 15;
        builder.textSizeContent = 18;
        builder.textSizeTitle = 10;
        builder.textContentTitle = "";
        builder.cancelable = false;
        builder.cyclic = true;
        builder.textColorTitle = getColor(R.color.colorAccent);
        builder.textColorConfirm = getColor(R.color.color333);
        builder.textColorCancel = getColor(R.color.color333);
        builder.bgColorTitle = getColor(R.color.colorAccent);
        builder.bgColorWheel = getColor(R.color.colorAccent);


        // The picker starts on the shared calendar, the same time used as startDate.
        builder.date = calendar;
        builder.startDate = startDate;
        builder.endDate = endDate;

        String cancel = getString(R.string.cancel);
        String submit = getString(R.string.btn_submit);
        String title = getString(R.string.set_time);


        String day_unit = getString(R.string.day_unit);
        String picker_hour = getString(R.string.picker_hour);
        builder.textContentCancel = cancel;
        builder.textContentConfirm = submit;
        builder.textContentTitle = title;
        builder.label_day = day_unit;
        builder.label_hours = picker_hour;
        builder.isCenterLabel = false;
        builder.isDialog = false;
        timePicker = new TimePickerView(builder);
    }
}
