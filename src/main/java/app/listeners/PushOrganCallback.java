/*
 * Turns the server's JSON tree into activity.treeItems and gives every node the ids of
 * already-selected people filed under it. It then installs a fresh TreeAdapter and keeps
 * activity.selectedItems pointing at the adapter's selection. A body that fails to parse is only
 * logged. A 403 goes to token handling. Any other failure toasts errorMsg. The static
 * PushActivity.pathIds is reset and PushActivity.selectedPeople is read here, and the adapter must
 * be built before selectedItems is re-read from it.
 */
package app.listeners;

import android.util.Log;

import app.net.ApiClient;
import app.treelist.adapter.TreeAdapter;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.activity.PushActivity;
import com.zenribex.padjiaoxue.treelist.bean.BaseTreeBean;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Person picker: builds the organisation tree (person type 3) from "data", marks the people passed
 * in as selected and shows them as chips.
 */
public class PushOrganCallback extends ResponseHandler<String> {

    public final PushActivity activity;
    /**
     * Public and mutable so a subclass can change it in its constructor before onSuccess runs;
     * PushRoleCallback sets 4.
     */
    public int personType = 3;

    public PushOrganCallback(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        JSONObject object;
        try {
            object = new JSONObject(response.body());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        int code = object.optInt("code");
        // The 403 check comes before the data check, so an expired token never produces a toast.
        if (code == 403) {
            ApiClient.handleInvalidToken(activity.context);
            return;
        }
        JSONArray data = object.optJSONArray("data");
        // A 200 whose "data" is absent or not an array also lands here and shows errorMsg.
        if (code != 200 || data == null) {
            CommonUtils.showToastMessage(activity.context, object.optString("errorMsg"));
            return;
        }
        PushActivity.pathIds.clear();
        PushActivity.parseTreeNodes(activity.treeItems, data, 0, "", personType, false);
        // Each node keeps the ids of the people below it, for group ticking.
        for (BaseTreeBean node : activity.treeItems) {
            ArrayList<String> ids = new ArrayList<>();
            for (BaseTreeBean person : PushActivity.selectedPeople) {
                // Example: a selected person whose father list is [A, B] has their id added to the
                // lists of nodes A and B only.
                if (person.getFathersIdList().contains(node.getDataID())) {
                    ids.add(person.getDataID());
                }
            }
            node.setChildIdList(ids);
        }
        // Ensures the adapter is never given a null selection list.
        if (activity.selectedItems == null) {
            activity.selectedItems = new ArrayList<>();
        }
        activity.treeAdapter = new TreeAdapter(activity.context, activity.treeItems, activity.selectedItems);
        // Each selection change replaces activity.selectedItems and redraws the chips.
        activity.treeAdapter.listener = new TreeAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(ArrayList<BaseTreeBean> selected) {
                activity.selectedItems = selected;
                PushActivity.setupSelectedList(activity);
            }
        };
        activity.treeRecyclerView.setAdapter(activity.treeAdapter);
        // From here activity.selectedItems and the adapter's selectedBeans are the same list
        // object.
        activity.selectedItems = activity.treeAdapter.selectedBeans;
        // Draws the chips once for the initial selection; later redraws come from the listener.
        PushActivity.setupSelectedList(activity);
    }

    /**
     * Network errors are ignored with no message.
     */
    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onFinish() {
    }
}
