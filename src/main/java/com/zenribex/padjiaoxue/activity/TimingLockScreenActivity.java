/*
 * Shows one device's timed screen-lock setting: a switch, a swipeable list of lock-time entries,
 * and buttons to add a time or lock now. State comes from the CentralControlDetailBean in the
 * intent. lockScreenList is copied from it, displayed by the adapter, and sent with every request.
 * New entries arrive through the "setTime" RxBus key and are stamped with this device's serial.
 * sendLockTime posts the list with a lockTime flag and closes the screen on success; it runs when
 * the switch is turned off (0) or lock now is pressed (1).
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ScreenLockAdapter;
import app.listeners.ActionMenuCreator;
import app.listeners.TimingLockScreenSwipeListener;
import app.listeners.TimingLockToggleListener;
import app.net.ApiClient;
import app.util.CommonUtils;
import app.http.callback.ApiCallback;
import app.bus.RxBus;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlDetailBean;
import com.zenribex.padjiaoxue.bean.ControlOperationScreenLockBean;
import com.zenribex.padjiaoxue.bean.TimingLockBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时锁屏
 */
public class TimingLockScreenActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public TextView            mTitle;
    public Switch lockSwitch;
    public TextView     setTimeButton;      //设置时间
    public TextView     lockNowButton;      //立即锁屏
    public CentralControlDetailBean         detailBean;
    public SwipeRecyclerView  recyclerView;
    public ScreenLockAdapter adapter;
    /**
     * Shared by the adapter and sendLockTime, so the entries shown in the list are the ones sent.
     */
    public List<ControlOperationScreenLockBean> lockScreenList=new ArrayList<>();




    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View infoView = findViewById(R.id.title);
        mTitle = infoView.findViewById(R.id.title_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        lockSwitch = findViewById(R.id.timing_switch);
        setTimeButton = findViewById(R.id.set_time);
        setTimeButton.setOnClickListener(this);
        lockNowButton = findViewById(R.id.but_lock_now);

        recyclerView = findViewById(R.id.rc);
        lockNowButton.setOnClickListener(this);
        // The listener is attached before refreshSwitchState runs, so loading a nonzero lockTime
        // can fire onCheckedChanged if the switch actually changes state. That path only sets
        // lockTime to 1 and refreshes again. setChecked with an unchanged value fires nothing, so
        // the recursion stops there.
        lockSwitch.setOnCheckedChangeListener(this);


        mTitle.setText(R.string.edu_timing_lock_screen);
        detailBean=( CentralControlDetailBean) getIntent().getSerializableExtra("detailBean");
        if (detailBean.getControlOperationScreenLockList()!=null){
            lockScreenList.addAll(detailBean.getControlOperationScreenLockList());
        }
        refreshSwitchState();//刷新下
        adapter = new ScreenLockAdapter(R.layout.device_setting_weeks_item, lockScreenList, context);
        com.yanzhenjie.recyclerview.widget.DefaultItemDecoration dividerDecoration = new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(getColor(R.color.theme_gray_line), -1, 32);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The swipe menu and item listeners are given the activity itself, whose fields are all
        // public.
        recyclerView.setSwipeMenuCreator(new ActionMenuCreator(this));
        recyclerView.setOnItemMenuClickListener(new  TimingLockScreenSwipeListener(this));
        adapter.mOnItemChildClickListener = new TimingLockToggleListener(this);
        recyclerView.setAdapter(adapter);

        RxBus.getInstance().subscribe("setTime", ControlOperationScreenLockBean.class, new io.reactivex.rxjava3.functions.Consumer<ControlOperationScreenLockBean>() {
            @Override
            public void accept(ControlOperationScreenLockBean bean) {

                // Each entry gets this device's serial before joining the list. The adapter is
                // refreshed, but nothing is sent until sendLockTime runs.
                bean.setEquipmentSn(detailBean.getEquipmentSn());
                lockScreenList.add(bean);
                adapter.notifyDataSetChanged();
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }





    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning on only changes local state and reveals the controls. Turning off immediately
        // sends lockTime 0 with the current list, and that request closes the screen on success.
        if (isChecked) {
            detailBean.setLockTime(1);
        } else {

            detailBean.setLockTime( 0);


            sendLockTime(0);
        }
        refreshSwitchState();
    }

    public final void refreshSwitchState() {
        // Any nonzero lockTime counts as on. The switch, the two buttons and the list's visibility
        // all follow it.
        if (detailBean.getLockTime()!=0) {//锁屏开关

            lockSwitch.setChecked(true);


            setTimeButton.setVisibility(View.VISIBLE);

            lockNowButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            lockSwitch.setChecked(false);


            setTimeButton.setVisibility(View.GONE);
            lockNowButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:

                finish();
                break;
            case R.id.set_time://设置时间

                openActivity(TimingLockSetTimeActivity.class);

                break;
            case R.id.but_lock_now:
                sendLockTime(1);
                break;
        }

    }

    /**
     * type is sent as lockTime: 0 when the switch is turned off, 1 for lock now. The equipment
     * serial is wrapped in a one-element list.
     */
    public final void sendLockTime(int type) {

        TimingLockBean bean=new TimingLockBean();
        bean.setLockTime(type);
        ArrayList<String> sns = new ArrayList<>();
        sns.add(detailBean.getEquipmentSn());
        bean.setEquipmentSn(sns);
        bean.setControlOperationScreenLocks(lockScreenList);

        ApiClient.post(context, "/edu/operation/control/lock/time", UserBean.getInstance().getToken(),
                bean.toJson(), new ApiCallback() {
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
        return R.layout.activity_timing_lockscreen;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the setTime handler, which refers to this activity's list and adapter.
        RxBus.getInstance().unsubscribe("setTime");

    }
}
