/*
 * Shows one information-delivery record from the "bean" extra: its message, whether it repeats or
 * runs for a time window, and cards for the devices it targets. onCreate fills the text views and
 * sets up an empty two-column grid. onResume asks for the school's type-1 devices and hands the
 * reply to CentralControlCallback. filterDevices narrows such a device list to the record's serial
 * numbers and refreshes the grid, which shares cardList with the adapter.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.InformationDeviceCardAdapter;
import app.util.CommonUtils;
import app.listeners.CentralControlCallback;
import app.net.ApiClient;
import app.verification.input.GridDividerDecoration;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;
import com.zenribex.padjiaoxue.bean.InformationDeliveryBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 信息发布详情
 */
public class InformationDeliverDetailActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleText, messageText, typeText, cycleText, beginTimeText, deviceCountText, firstLabel, secondLabel;
    public RecyclerView deviceList;
    public UserBean user;
    /**
     * Backing list of deviceAdapter, which was built over this same instance, so it is only
     * changed in place.
     */
    public List<CentralControlCardBean> cardList = new ArrayList<>();
    public InformationDeviceCardAdapter deviceAdapter;
    public InformationDeliveryBean deliveryBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_deliver_detail;
    }

    @Override
    public void onClick(View view) {
        // Only the back button has this listener, so every click here closes the screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = UserBean.getInstance();
        deliveryBean = (InformationDeliveryBean) getIntent().getSerializableExtra("bean");
        View topLayout = findViewById(R.id.rl_top);
        titleText = topLayout.findViewById(R.id.title);
        findViewById(R.id.top_left).setOnClickListener(this);
        messageText = findViewById(R.id.tv_message);
        typeText = findViewById(R.id.tv_period);
        cycleText = findViewById(R.id.tv_cycle);
        beginTimeText = findViewById(R.id.tv_begin_time);
        deviceCountText = findViewById(R.id.tv_num);
        deviceList = findViewById(R.id.rvList);
        firstLabel = findViewById(R.id.tv_tip);
        secondLabel = findViewById(R.id.tv_tip2);

        titleText.setText(R.string.information_delivery_details);
        messageText.setText(deliveryBean.getMessageinfo());
        // A positive cycle count selects the cyclical layout; e.g. 3 is shown through the plusNum
        // format. Otherwise the same two text views are reused for the period start and end times,
        // with their labels swapped to match.
        if (deliveryBean.getCycletimes() > 0) {
            typeText.setText(R.string.cyclical_pub);
            firstLabel.setText(R.string.cycle);
            secondLabel.setText(R.string.cycle_begin);
            cycleText.setText(String.format(getString(R.string.plusNum), deliveryBean.getCycletimes()));
            beginTimeText.setText(deliveryBean.getBegintime());
        } else {
            typeText.setText(R.string.time_period_pub);
            firstLabel.setText(R.string.period_begin);
            secondLabel.setText(R.string.period_end);
            cycleText.setText(deliveryBean.getBegintime());
            beginTimeText.setText(deliveryBean.getEndtime());
        }
        // The count is the number of serials in the record, not the number of matched devices, so
        // it can differ from the cards shown.
        deviceCountText.setText(String.format(getString(R.string.delivery_device_num), deliveryBean.getDeviceserialsList().size()));

        deviceAdapter = new InformationDeviceCardAdapter(R.layout.item_central_control_card2, cardList, false);
        deviceList.setLayoutManager(new GridLayoutManager(context, 2));

        int color = getColor(R.color.divider);
        // COMPLEX_UNIT_PX returns the value unchanged, so the spacings are 30 and 19 raw pixels on
        // every screen density.
        int horizontalDivider = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 30,
                context.getResources().getDisplayMetrics());
        int verticalDivider = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 19,
                context.getResources().getDisplayMetrics());
        GridDividerDecoration decoration = new GridDividerDecoration(horizontalDivider, verticalDivider, color, true);
        deviceList.addItemDecoration(decoration);
        deviceList.setAdapter(deviceAdapter);

    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends pageNum and pageSize of 0 and asks for no further pages, so filtering sees only
        // what this one reply holds; running on each resume refreshes the cards.
        Map<String, Object> paramMap = CommonUtils.newParamMap("keyName", "");
        paramMap.put("pageNum", 0);
        paramMap.put("pageSize", 0);
        paramMap.put("equipmentType", 1);
        paramMap.put("schoolId", deliveryBean.getSchoolid());
        ApiClient.post(context, "/edu/equipment/getDevRecordPageByCondition", user.getToken(), CommonUtils.encodeParams(paramMap), new CentralControlCallback(this));
    }

    /**
     * 过滤设备
     *
     * @param list 所有设备列表
     */
    public static void filterDevices(InformationDeliverDetailActivity activity, List list) {
        // Keeps each device whose equipmentSn equals one of the bean's serials, in device-list
        // order. A serial listed twice adds its device twice. Each load replaces the earlier one.
        activity.cardList.clear();
        // Every device is compared with every serial, so the work grows with their product; e.g.
        // devices A, B, C and serials C, A give cards A then C. Each item is cast to
        // CentralControlCardBean, and a device with a null equipmentSn throws.
        for (int i = 0; i < list.size(); i++) {
            for (int k = 0; k < activity.deliveryBean.getDeviceserialsList().size(); k++) {
                CentralControlCardBean cardBean = (CentralControlCardBean) list.get(i);
                if (cardBean.getEquipmentSn().equals(activity.deliveryBean.getDeviceserialsList().get(k))) {
                    activity.cardList.add(cardBean);
                }
            }
        }
        activity.deviceAdapter.notifyDataSetChanged();
    }
}
