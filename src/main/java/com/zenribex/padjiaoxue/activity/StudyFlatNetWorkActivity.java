/*
 * Edits network settings for one class's pads: a wifi switch that is saved as soon as it changes,
 * a whitelist on/off switch that is saved with the Save button, and a list of allowed network
 * addresses. onCreate reads the setting bean from "settingBean", sets both switches before
 * attaching listeners, binds whiteNetList to the adapter and loads it. It also subscribes to the
 * RxBus key "whiteAddress" so that each received StudyFlatWhitenetBean is posted as a new or
 * modified entry, depending on editMode. loadWhiteList chains two requests, first the class's
 * entries and then the default whitelist. onDestroy removes the subscription.
 */
package com.zenribex.padjiaoxue.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NetworkListAdapter;
import app.dialog.AddNetDialog;
import app.listeners.StudyFlatItemClickListener;
import app.listeners.StudyFlatNetWorkCallback;
import app.listeners.StudyFlatSuccessCallback;
import app.listeners.StudyFlatWifiCallback;
import app.listeners.StudyFlatWhitelistCallback;
import app.net.ApiClient;
import app.http.callback.ApiCallback;
import app.dialog2.ConfirmDialog;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.bus.RxBus;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.DefaultWhiteListBean;
import com.zenribex.padjiaoxue.bean.StudyFlatPadSettingBean;
import com.zenribex.padjiaoxue.bean.StudyFlatWhitenetBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyFlatNetWorkActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public TextView titleView, addButton, saveButton;
    public Switch whiteListSwitch, wifiSwitch;
    public RecyclerView recyclerView;
    public UserBean user;
    public NetworkListAdapter adapter;
    public List<StudyFlatWhitenetBean> whiteNetList = new ArrayList<>();
    public List<DefaultWhiteListBean> defaultWhiteList = new ArrayList<>();
    public StudyFlatPadSettingBean settingBean;
    /**
     * When true, received entries go to the modify endpoint and carry their id; the add button
     * resets it to false.
     */
    public boolean editMode = false;
    /**
     * The pending whitelist flag (1 or 0). It changes on toggle and is only sent when Save is
     * pressed.
     */
    public int whiteNet;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_flat_network_layout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        user = UserBean.getInstance();
        View view = findViewById(R.id.toolbar);
        titleView = view.findViewById(R.id.app_title);
        findViewById(R.id.back).setOnClickListener(this);
        addButton = findViewById(R.id.add);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        whiteListSwitch = findViewById(R.id.switch2);
        wifiSwitch = findViewById(R.id.switch3);
        recyclerView = findViewById(R.id.recycler);

        titleView.setText(R.string.study_flat_wwsz);
        settingBean = (StudyFlatPadSettingBean) getIntent().getSerializableExtra("settingBean");
        // Starts from the stored value, so pressing Save without toggling sends the flag back
        // unchanged.
        whiteNet = settingBean.getWhiteList();

        wifiSwitch.setChecked(settingBean.getWifiUse()==1);
        whiteListSwitch.setChecked(settingBean.getWhiteList()==1);
        // The add button is shown only while the whitelist is enabled.
        if (settingBean.getWhiteList() == 1) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
        // The listeners are attached after setChecked, so the initial values do not fire a wifi
        // request or the confirm dialog.
        wifiSwitch.setOnCheckedChangeListener(this);
        whiteListSwitch.setOnCheckedChangeListener(this);

        adapter = new NetworkListAdapter(R.layout.network_item_layout, whiteNetList, context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        com.yanzhenjie.recyclerview.widget.DefaultItemDecoration decoration = new com.yanzhenjie.recyclerview.widget.DefaultItemDecoration(getColor(R.color.colorGrayDivider), Color.WHITE, 2);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        adapter.mOnItemChildClickListener = new StudyFlatItemClickListener(this);

        loadWhiteList();

        // The subscription is keyed "whiteAddress" and removed by the same key in onDestroy.
        RxBus.getInstance().subscribe("whiteAddress", StudyFlatWhitenetBean.class, new io.reactivex.rxjava3.functions.Consumer() {
            @Override
            public void accept(Object o) {
                StudyFlatWhitenetBean studyFlatWhitenetBean = (StudyFlatWhitenetBean) o;
                Map<String, Object> map = new HashMap<>();
                // In edit mode the class id comes from the edited entry, otherwise from the
                // settings. The same id fills both classId and the single-element classIdList.
                map.put("classId", editMode ? studyFlatWhitenetBean.getClassId():settingBean.getClassId());
                map.put("classIdList", new String[]{editMode?studyFlatWhitenetBean.getClassId() : settingBean.getClassId()});
                if (editMode) {
                    // The id is sent only when editing, to name the entry being modified.
                    map.put("id", studyFlatWhitenetBean.getId());
                }
                map.put("netAddress", studyFlatWhitenetBean.getNetAddress());
                map.put("netName", studyFlatWhitenetBean.getNetName());
                // The endpoint is chosen by editMode, and StudyFlatSuccessCallback gets this
                // activity to handle the result.
                ApiClient.postJson(context, editMode?"/edu/operationpad/modify/pad/whitenet":"/edu/operationpad/add/pad/whitenet",
                        user.getToken(), CommonUtils.toJson(map), new StudyFlatSuccessCallback(StudyFlatNetWorkActivity.this));
            }
        }, new io.reactivex.rxjava3.functions.Consumer() {
            // Errors from the subscription are ignored.
            @Override
            public void accept(Object o) {

            }
        });
    }

    @Override
    public void initView() {
    }

    /**
     * Rebuilds whiteNetList with a label row at index 0, filled with the name and address strings,
     * followed by the entries returned by the server.
     */
    public final void loadWhiteList() {
        // Clearing first keeps repeated loads from duplicating rows.
        whiteNetList.clear();
        StudyFlatWhitenetBean temp = new StudyFlatWhitenetBean();
        String name = getString(R.string.study_flat_mc);
        String address = getString(R.string.study_flat_wlwz);
        temp.setNetName(name);
        temp.setNetAddress(address);
        whiteNetList.add(temp);
        Map<String, Object> map = new HashMap<>();
        map.put("classId", settingBean.getClassId());
        ApiClient.postJson(context, "/edu/operationpad/sel/pad/whitenet",
                user.getToken(), CommonUtils.toJson(map), new ApiCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Expects a "data" array in the body; each element is parsed with Gson
                            // and appended after the label row.
                            JSONArray array = (new JSONObject(response.body())).optJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                StudyFlatWhitenetBean bean = (new Gson()).fromJson(array.optString(i), StudyFlatWhitenetBean.class);
                                whiteNetList.add(bean);
                            }
                            // The default whitelist is cleared and fetched only after the entries
                            // are parsed, and StudyFlatWhitelistCallback gets this activity to
                            // fill it.
                            defaultWhiteList.clear();
                            // An empty parameter map; this GET sends only the token.
                            Map<String, String[]> map = new HashMap<>();
                            HttpApi.getWithToken("/basic/edu/cloud/whiteList/urlWhiteList/hero/getDefaultUrlWhiteList", user.getToken(),
                                    map, new StringCallback(context, new StudyFlatWhitelistCallback(StudyFlatNetWorkActivity.this)));
                        } catch (JSONException e) {
                            // A malformed body is only logged, leaving just the label row and
                            // skipping the default list request.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        switch (id) {
            case R.id.switch2:
                // whiteNet follows the switch at once, before any dialog answer, but reaches the
                // server only through Save.
                whiteNet = isChecked?1:0;
                // Turning the switch on configures a ConfirmDialog whose confirm shows the add
                // button and whose cancel turns the switch back off.
                if (isChecked) {
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.contentView.setText(getString(R.string.study_flat_kyd_zbjrw));
                    dialog.showTitleResId(R.string.study_flat_wltxsm);
                    int titleColor = getColor(R.color.colorPrimary);
                    int contentColor = getColor(R.color.colorBlackText2);
                    dialog.titleView.setTextColor(titleColor);
                    dialog.contentView.setTextColor(contentColor);
                    dialog.listener = new ConfirmDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            addButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onCancel() {
                            // setChecked(false) runs onCheckedChanged again with false, which sets
                            // whiteNet to 0 and hides the add button.
                            whiteListSwitch.setChecked(false);
                        }

                        @Override
                        public void onKnow() {

                        }
                    };
                } else {
                    addButton.setVisibility(View.GONE);
                }
                break;
            case R.id.switch3:
                // Unlike the whitelist flag, the wifi flag is updated on the bean and posted
                // immediately.
                settingBean.setWifiUse(isChecked?1:0);
                Map<String, Object> map = new HashMap<>();

                // The request targets just this class, as a one-element classIds array.
                map.put("classIds", new String[]{settingBean.getClassId()});
                map.put("wifiUse", settingBean.getWifiUse());

                ApiClient.postJson(context, "/edu/operationpad/set/pad/wifi",
                        user.getToken(), CommonUtils.toJson(map), new StudyFlatWifiCallback(StudyFlatNetWorkActivity.this));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.save:

                Map<String, Object> map = new HashMap<>();

                map.put("classIds", new String[]{settingBean.getClassId()});
                // Save sends only the whitelist flag; address entries are saved separately through
                // the "whiteAddress" subscription.
                map.put("whiteNet", whiteNet);

                ApiClient.postJson(context, "/edu/operationpad/set/pad/whitenet",
                        user.getToken(), CommonUtils.toJson(map),
                        new StudyFlatNetWorkCallback(StudyFlatNetWorkActivity.this));
                break;
            case R.id.add:
                // Resetting editMode makes the next received entry an add, not a modify.
                editMode = false;
                AddNetDialog dialog = new AddNetDialog(context);
                dialog.show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the subscription stops posts from arriving for a destroyed activity.
        RxBus.getInstance().unsubscribe("whiteAddress");
    }
}
