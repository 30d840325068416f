/*
 * Maps a search response to BaseTreeBean people and passes them to PushActivity.showSearchResults.
 * A non-200 code or a missing "data" array shows errorMsg. There is no 403 branch, so an expired
 * token is handled like any other error. Any exception, such as an array element that is not an
 * object, is only printed and nothing is shown.
 */
package app.listeners;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.activity.PushActivity;
import com.zenribex.padjiaoxue.treelist.bean.BaseTreeBean;
import com.lzy.okgo.model.Response;

import net.melsatia.ResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Person picker search: the people found by the server (same fields as the tree's people) are
 * shown in the search list.
 */
public class PushPersonCallback extends ResponseHandler<String> {

    public final PushActivity activity;

    public PushPersonCallback(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject object = new JSONObject(response.body());
            JSONArray data = object.optJSONArray("data");
            if (object.optInt("code") != 200 || data == null) {
                CommonUtils.showToastMessage(activity.context, object.optString("errorMsg"));
                return;
            }
            ArrayList<BaseTreeBean> results = new ArrayList<>();
            // Keys missing from an item become "" through optString. Every bean is marked as a
            // person of type 3, whatever the search matched.
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                BaseTreeBean bean = new BaseTreeBean();
                bean.setDataID(item.optString("id"));
                bean.setDataName(item.optString("name"));
                bean.setPhone(item.optString("mobile"));
                bean.setHeadPath(item.optString("headPath"));
                bean.setSex(item.optString("sex"));
                bean.setPersonType(3);
                bean.setIsPeople(true);
                results.add(bean);
            }
            // An empty "data" array still reaches here, and an empty list is passed on.
            PushActivity.showSearchResults(activity, results);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
