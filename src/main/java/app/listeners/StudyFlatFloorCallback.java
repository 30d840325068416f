/*
 * Parses the floor-list response: each element of the data array is turned into a CentralFloorBean
 * and appended to the activity's floorList. The activity's floor adapter is then refreshed once,
 * after the whole loop.
 */
package app.listeners;

import app.http.callback.ApiCallback;

import com.zenribex.padjiaoxue.activity.StudyFlatFloorActivity;
import com.zenribex.padjiaoxue.bean.CentralFloorBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 中枢楼层回调
 */
public class StudyFlatFloorCallback implements ApiCallback {
    public final StudyFlatFloorActivity activity;

    public StudyFlatFloorCallback(StudyFlatFloorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // Items are appended without clearing floorList first, so a repeated response adds its
            // floors after those already shown.
            for (int i = 0; i < jsonArray.length(); i++) {
                String itemJson = jsonArray.optString(i);
                Gson gson = new Gson();
                CentralFloorBean bean = gson.fromJson(itemJson, CentralFloorBean.class);
                activity.floorList.add(bean);
            }
            // One notify after the loop refreshes the list for all appended items at once.
            activity.floorAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
