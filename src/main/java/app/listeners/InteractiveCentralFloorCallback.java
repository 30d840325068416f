/*
 * Parses the floor list reply. Each element of the top-level data array is turned into a
 * CentralFloorBean with Gson and appended to the activity's floors list, and the floor adapter is
 * then refreshed once.
 */
package app.listeners;

import com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivity;
import com.zenribex.padjiaoxue.bean.CentralFloorBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.callback.ApiCallback;

public class InteractiveCentralFloorCallback implements ApiCallback {

    private final InteractiveLargeScreenActivity activity;

    public InteractiveCentralFloorCallback(InteractiveLargeScreenActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override

    public void onSuccess(Response<String> response) {

        try {

            // getJSONArray throws if data is missing or is not an array; the catch then leaves
            // floors unchanged and the adapter is not notified.
            JSONArray jsonArray = new JSONObject(response.body()).getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {

                CentralFloorBean bean = new Gson().fromJson(jsonArray.optString(i), CentralFloorBean.class);

                // Beans are appended without clearing first, so handling the reply twice adds
                // every floor twice.
                activity.floors.add(bean);
            }

            activity.floorAdapter.notifyDataSetChanged();

        } catch (JSONException e) {

            e.printStackTrace();
        }

    }

}
