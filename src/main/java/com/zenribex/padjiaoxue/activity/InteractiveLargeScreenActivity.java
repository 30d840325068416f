/*
 * Lists a school's devices of one equipmentType, interactive screens for 1 and recording devices
 * otherwise, with a horizontal floor row to narrow the list. The type, read from the intent,
 * decides the title, whether the top-right button to the information-delivery screen shows, and
 * which adapter and listener set is built. loadDevices pages through the devices and adds the
 * selected floor's bldId when allFloors is false. Per-device actions read selectedIndex: a
 * quick-dialog password returns on the RxBus "setPwd" event to setDeviceLockPassword, and
 * setDeviceEnable sends an enable or disable request.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CentralControlCardAdapter;
import app.adapter.CentralControlStatusAdapter;
import app.adapter.CentralFloorAdapter;
import app.bus.RxBus;
import app.dialog.InputDialog;
import app.http.callback.ApiCallback;
import app.listeners.InteractiveCentralFloorCallback;
import app.listeners.InteractiveItemChildClickListener;
import app.listeners.InteractiveItemClick;
import app.listeners.InteractiveItemClickListener;
import app.listeners.InteractiveDeviceEnableListener;
import app.listeners.PasswordSetCallback;
import app.listeners.RecordMachineItemClickListener;
import app.listeners.StatusUpdateCallback;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.rxjava3.functions.Consumer;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralControlCardBean;
import com.zenribex.padjiaoxue.bean.CentralControlListCardBean;
import com.zenribex.padjiaoxue.bean.CentralFloorBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交互大屏
 */
public class InteractiveLargeScreenActivity extends BaseActivity implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public TextView titleText, secondaryButton;    //标题、右上角按钮
    public List<CentralControlCardBean> devices = new ArrayList<>();
    public UserBean user;
    public CentralControlCardAdapter deviceGridAdapter;    //交互大屏设备适配器
    public CentralControlStatusAdapter deviceListAdapter;  //录播设备适配器
    /**
     * onCreate puts an "All" entry with an empty id first, so selectedFloor counts it as index 0.
     */
    public List<CentralFloorBean> floors = new ArrayList<>();
    public CentralFloorAdapter floorAdapter;
    public ViewStub emptyStub;     //无内容的视图
    public RecyclerView floorList, deviceRecycler;
    public View emptyView;
    public SmartRefreshLayout refreshLayout;   //刷新布局
    public int currentPage = 1, totalPages;
    public boolean allFloors = true;   //是否显示所有楼层
    /**
     * Index into devices; both the password and enable requests read devices.get(selectedIndex)
     * when they are sent, so it must still match the intended device then.
     */
    public int selectedIndex;   //选中的设备下标
    public int selectedFloor;   //选中的楼层
    public int equipmentType;  //1是交互大屏，否则为录播
    /**
     * The "setPwd" consumer acts only while this is non-null and clears it after use.
     */
    public InputDialog passwordDialog;  //快捷设置密码的弹窗
    public final static int NONE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_interactive_large_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View topLayout = findViewById(R.id.rl_top);
        titleText = topLayout.findViewById(R.id.title);
        findViewById(R.id.top_left).setOnClickListener(this);
        secondaryButton = topLayout.findViewById(R.id.top_right);
        refreshLayout = findViewById(R.id.refreshLayout);
        floorList = findViewById(R.id.rvFloors);
        deviceRecycler = findViewById(R.id.rvList);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.mRefreshListener = this;

        // A missing extra defaults to 1, the interactive-screen mode.
        equipmentType = getIntent().getIntExtra("equipmentType", 1);
        floorAdapter = new CentralFloorAdapter(R.layout.item_central_control_floor, floors, context);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        floorList.setLayoutManager(llm);
        floorList.setAdapter(floorAdapter);

        emptyStub = findViewById(R.id.stub_empty_view);
        emptyView = emptyStub.inflate();
        if (equipmentType == 1) {
            titleText.setText(R.string.interaction_screen);
            secondaryButton.setText(R.string.information_delivery);
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setOnClickListener(this);
        } else {
            titleText.setText(R.string.record_and_broadcast);
            secondaryButton.setVisibility(View.GONE);
        }
        floorAdapter.mOnItemClickListener = new InteractiveItemClick(this);
        // Only the adapter matching the type is created and the other stays null, so later code
        // must branch on equipmentType the same way, as loadDevices does.
        if (equipmentType == 1) {
            deviceGridAdapter = new CentralControlCardAdapter(R.layout.item_interactive_equipment_grid, devices, context);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            deviceRecycler.setLayoutManager(layoutManager);
            deviceRecycler.setAdapter(deviceGridAdapter);
            com.chad.library.adapter.base.BaseQuickAdapter baseAdapter = deviceGridAdapter;
            baseAdapter.mOnItemClickListener = new InteractiveItemClickListener(this);
            baseAdapter.mOnItemChildClickListener = new InteractiveItemChildClickListener(this);
        } else {
            deviceListAdapter = new CentralControlStatusAdapter(R.layout.item_interactive_equipment_list, devices, context);
            LinearLayoutManager lm = new LinearLayoutManager(context);
            deviceRecycler.setLayoutManager(lm);
            deviceRecycler.setAdapter(deviceListAdapter);
            com.chad.library.adapter.base.BaseQuickAdapter baseAdapter = deviceListAdapter;
            baseAdapter.mOnItemClickListener = new RecordMachineItemClickListener(this);
            baseAdapter.mOnItemChildClickListener = new InteractiveDeviceEnableListener(this);
        }
        user = UserBean.getInstance();
        // Cleared first so the "All" entry heads the list before the floor-tree reply is handled
        // by InteractiveCentralFloorCallback.
        floors.clear();
        CentralFloorBean bean = new CentralFloorBean();//默认全部
        bean.setId("");
        bean.setName(getString(R.string.all));
        bean.setSel(true);
        floors.add(bean);
        Map<String, Object> params = new HashMap<>();
        params.put("schoolId", user.getDetailBean().getSchoolId());
        // The floor tree is requested once per creation, unlike the device list, which reloads on
        // every resume.
        ApiClient.postWithFlag(context, "/edu/bld/getBldClassroomTree", user.getToken(), CommonUtils.encodeParams(params), false, new InteractiveCentralFloorCallback(this));

        //注册密码设置的通知
        RxBus.getInstance().subscribe("setPwd", String.class, new Consumer<String>() {
            @Override
            public void accept(String s) {
                // The password applies to the device at selectedIndex when the event arrives, so
                // selectedIndex must already point at the intended device. Other screens post
                // Strings on the bus too, so only the text of this screen's own dialog is taken.
                if (passwordDialog != null && s.equals(passwordDialog.inputField.getText().toString().trim())) {
                    // Clearing the dialog reference before sending means a repeated event with the
                    // same text does not send a second request.
                    passwordDialog = null;
                    setDeviceLockPassword(s);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    /**
     * 设备设置锁的密码
     *
     * @param password 密码
     */
    private void setDeviceLockPassword(String password) {
        Map<String, Object> paramMap = new HashMap<>();
        // Both the URL and the body carry the serial and the fixed "pwd" action, but only the body
        // holds the password, which PasswordSetCallback also receives. If the list has shrunk
        // below selectedIndex, this get throws.
        paramMap.put("equipmentSn", devices.get(selectedIndex).getEquipmentSn());
        paramMap.put("action", "pwd");//固定
        paramMap.put("password", password);
        String url = "/edu/operation/controlLock?equipmentSn=" + devices.get(selectedIndex).getEquipmentSn() + "&action=pwd";
        ApiClient.post(context, url, user.getToken(), CommonUtils.encodeParams(paramMap),
                new PasswordSetCallback(this, password));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.top_right:
                openActivity(InformationDeliveryActivity.class);
                break;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 with the current floor filter.
        currentPage = 1;
        loadDevices();
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        loadDevices();
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // As in other paged lists, pages past totalPages are not requested, and the load-more
        // indicator is closed so it stops.
        if (currentPage < totalPages) {
            currentPage++;
            loadDevices();
        } else {
            CommonUtils.showToast(context, R.string.already_last_page);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
    }

    public final void loadDevices() {
        Map<String, Object> paramMap = CommonUtils.newParamMap("keyName", "");
        paramMap.put("pageNum", currentPage);
        paramMap.put("pageSize", 20);
        paramMap.put("equipmentType", equipmentType);
        paramMap.put("schoolId", user.getDetailBean().getSchoolId());
        // With allFloors false, selectedFloor must index a loaded floor; that floor's id is sent
        // as bldId.
        if (!allFloors) {
            paramMap.put("bldId", floors.get(selectedFloor).getId());
        }
        ApiClient.post(context, "/edu/equipment/getDevRecordPageByCondition", user.getToken(), CommonUtils.encodeParams(paramMap), new ApiCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    if (dataObj == null) throw new JSONException("data is null");
                    CentralControlListCardBean listBean = new Gson().fromJson(dataObj.toString(), CentralControlListCardBean.class);
                    if (listBean != null) {
                        // totalPages is updated on every successful reply; a page-1 reply then
                        // replaces the list and later pages append.
                        totalPages = listBean.getPages();
                        if(currentPage == 1) {
                            devices.clear();
                        }
                        devices.addAll(listBean.getList());
                        // Only the adapter built for this type exists, so the notify follows the
                        // same branch as onCreate.
                        if (equipmentType == 1) {
                            deviceGridAdapter.notifyDataSetChanged();
                        } else {
                            deviceListAdapter.notifyDataSetChanged();
                        }
                        if (devices.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } catch (JSONException e) {
                    // On failure the list keeps its rows and only the refresh indicators are
                    // closed.
                    e.printStackTrace();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onStart() {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the "setPwd" subscription taken in onCreate so its consumer no longer runs for this
        // destroyed activity.
        RxBus.getInstance().unsubscribe("setPwd");
    }

    /**
     * 设置选中设备的启用/停用状态
     * @param isEnable 开关
     */
    public static void setDeviceEnable(InteractiveLargeScreenActivity activity, boolean isEnable) {
        // Static and given the activity explicitly; it reads selectedIndex at call time, so that
        // index must already point at the target device. It sends a one-element eduIdList with
        // that device's serial and status 1 or 2, and StatusUpdateCallback receives isEnable along
        // with the reply.
        Map<String, Object> paramMap = new HashMap<>();
        String[] eduIdList = new String[]{activity.devices.get(activity.selectedIndex).getEquipmentSn()};
        if(isEnable){
            paramMap.put("status", 1);  //1启用，2停用
        }else{
            paramMap.put("status", 2);
        }
        paramMap.put("eduIdList", eduIdList);
        ApiClient.post(activity.context, "/edu/operation/setEquipmentEnable", activity.user.getToken(), CommonUtils.encodeParams(paramMap),
                new StatusUpdateCallback(activity, isEnable));
    }
}
