/*
 * Handles clicks on child views of a whitelist network row in StudyFlatNetWorkActivity. A click on
 * the delete view posts the row's id to the delete endpoint with the user's token and a
 * StudyFlatDeleteCallback for that position. A click on any other child switches the activity into
 * edit mode and opens an AddNetDialog prefilled with the row's name and address.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.StudyFlatNetWorkActivity;
import com.zenribex.padjiaoxue.bean.StudyFlatWhitenetBean;

import java.util.HashMap;

import app.dialog.AddNetDialog;
import app.net.ApiClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.CommonUtils;

/**
 * Row click handler; position indexes activity.whiteNetList, so that list must match the adapter rows.
 */
public class StudyFlatItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final StudyFlatNetWorkActivity activity;

    public StudyFlatItemClickListener(StudyFlatNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.delete) {
            // The request body is a JSON object with a single id field, built from this map by
            // CommonUtils.toJson.
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", activity.whiteNetList.get(position).getId());
            ApiClient.post(activity.context, "/edu/operationpad/del/pad/whitenet", activity.user.getToken(),
                    CommonUtils.toJson(map), new StudyFlatDeleteCallback(activity, position));
        } else {
            // editMode stays set on the activity after this call, and nothing here clears it.
            activity.editMode = true;
            AddNetDialog addNetDialog = new AddNetDialog(activity.context);
            StudyFlatWhitenetBean studyFlatWhitenetBean = activity.whiteNetList.get(position);
            // netBean is set before show so the dialog knows which row it edits; the title and
            // confirm button are then switched to the edit state.
            addNetDialog.netBean = studyFlatWhitenetBean;
            addNetDialog.nameInput.setText(studyFlatWhitenetBean.getNetName());
            addNetDialog.addressInput.setText(studyFlatWhitenetBean.getNetAddress());
            addNetDialog.titleView.setText(R.string.update_net_of_template);
            addNetDialog.updateConfirmButton();
            addNetDialog.show();
        }
    }
}
