/*
 * Lets the user pick a classroom through three linked two-column grids of floors, layers and
 * classrooms. onCreate builds the grids, which share one spacing decoration, and gives each
 * adapter a click listener that holds this activity. It then requests the classroom tree for the
 * user's school through StudyFlatFloorCallback. The current choice lives in the isSel flags of
 * items in floorList, layerList and classList, and in floorIndex, layerIndex and selectedClass,
 * which the listeners can reach through the activity. Confirm joins the selected names into a
 * slash path, writes it into selectedClass and publishes it on RxBus. Both buttons finish the
 * activity.
 */
package com.zenribex.padjiaoxue.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CentralClassAdapter;
import app.adapter.CentralFloorSelectAdapter;
import app.adapter.CentralLayerAdapter;
import app.listeners.FloorItemClickListener;
import app.listeners.LayerItemClickListener;
import app.listeners.StudyFlatFloorCallback;
import app.listeners.StudyFlatClassItemClickListener;
import app.net.ApiClient;
import app.verification.input.GridDividerDecoration;
import app.bus.RxBus;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralClassBean;
import com.zenribex.padjiaoxue.bean.CentralFloorBean;
import com.zenribex.padjiaoxue.bean.CentralLayerBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyFlatFloorActivity extends BaseActivity implements View.OnClickListener {


    public RecyclerView floorRecycler, layerRecycler, classRecycler;
    public CentralFloorSelectAdapter floorAdapter;
    public CentralLayerAdapter layerAdapter;
    public CentralClassAdapter classAdapter;
    public UserBean user;
    public List<CentralFloorBean> floorList = new ArrayList<>();
    public List<CentralLayerBean> layerList = new ArrayList<>();
    public List<CentralClassBean> classList = new ArrayList<>();
    public TextView floorTitleView, layerTitleView, confirmButton, cancelButton;
    /**
     * A value of -1 means no floor or layer has been picked yet.
     */
    public int floorIndex = -1, layerIndex = -1;
    /**
     * Set by a classroom click and read by confirm; it is null until then.
     */
    public CentralClassBean selectedClass;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_flat_floor_layout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        floorTitleView = findViewById(R.id.floor_title);
        layerTitleView = findViewById(R.id.layer_title);
        confirmButton = findViewById(R.id.confirm);
        // Confirm starts disabled so it cannot run while selectedClass is still null.
        confirmButton.setEnabled(false);

        cancelButton = findViewById(R.id.cancel);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        floorRecycler = findViewById(R.id.floor_recycler);
        layerRecycler = findViewById(R.id.layer_recycler);
        classRecycler = findViewById(R.id.class_recycler);

        // Both section titles start hidden.
        floorTitleView.setVisibility(View.GONE);
        layerTitleView.setVisibility(View.GONE);

        floorAdapter = new CentralFloorSelectAdapter(R.layout.central_floor_item_layout, floorList, context);
        floorRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        // With COMPLEX_UNIT_PX, applyDimension returns 26 unchanged, so the spacing is 26 raw
        // pixels whatever the screen density.
        GridDividerDecoration dividerDecoration = new GridDividerDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 26, context.getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 26, context.getResources().getDisplayMetrics()),
                ContextCompat.getColor(context, R.color.colorTransparent), true);
        floorRecycler.addItemDecoration(dividerDecoration);
        floorRecycler.setAdapter(floorAdapter);

        // The listener is stored directly on the adapter's field and receives this activity so it
        // can update the lists and indices.
        floorAdapter.mOnItemClickListener = new FloorItemClickListener(this);

        layerAdapter = new CentralLayerAdapter(R.layout.central_floor_item_layout, layerList, context);
        layerRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        // The same decoration instance is reused on all three grids, so they share one spacing
        // setup.
        layerRecycler.addItemDecoration(dividerDecoration);
        layerRecycler.setAdapter(layerAdapter);

        layerAdapter.mOnItemClickListener = new LayerItemClickListener(this);

        classAdapter = new CentralClassAdapter(R.layout.central_floor_item_layout, classList, context);
        classRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        classRecycler.addItemDecoration(dividerDecoration);
        classRecycler.setAdapter(classAdapter);

        classAdapter.mOnItemClickListener = new StudyFlatClassItemClickListener(this);

        user = UserBean.getInstance();
        // The list is cleared so the tree callback fills floorList from empty.
        floorList.clear();
        Map<String, Object> map = new HashMap<>();
        // This requires the user's detail bean to be loaded, since the school id comes from it.
        map.put("schoolId", user.getDetailBean().getSchoolId());
        ApiClient.requestJson(context, "/edu/bld/getBldClassroomTree", user.getToken(),
                CommonUtils.toJson(map), false, new StudyFlatFloorCallback(this));
    }

    @Override
    public void initView() {
    }

    /**
     * Sets isSel to false on every classroom in the given list; an empty list is left unchanged.
     */
    public final void clearSelection(List<CentralClassBean> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSel(false);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.cancel:
                // Cancel publishes nothing and falls through to finish below.
                break;
            case R.id.confirm:
                // Confirm is enabled only by a classroom click, which sets selectedClass.
                CentralClassBean classBean = selectedClass;
                // Each loop stops at the first selected item, and a list with no selection adds
                // nothing. For example, floor "A", layer "2F" and classroom "201" give "A/2F/201",
                // while no selected layer gives "A/201".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < floorList.size(); i++) {
                    if (floorList.get(i).isSel()) {
                        builder.append(floorList.get(i).getName());
                        builder.append("/");
                        break;
                    }
                }
                for (int i = 0; i < layerList.size(); i++) {
                    if (layerList.get(i).isSel()) {
                        builder.append(layerList.get(i).getName());
                        builder.append("/");
                        break;
                    }
                }
                for (int i = 0; i < classList.size(); i++) {
                    if (classList.get(i).isSel()) {
                        builder.append(classList.get(i).getName());
                        break;
                    }
                }
                // This overwrites the name on the selectedClass object, so subscribers receive the
                // full path instead of the bare classroom name.
                classBean.setName(builder.toString());
                // The bean is pushed straight into the shared RxBus subject for any subscriber to
                // receive.
                RxBus.getInstance().subject.onNext(selectedClass);
                break;
        }
        // Every click, whether confirm or cancel, ends by closing the picker.
        finish();
    }
}
