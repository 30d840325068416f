/*
 * Receives the central-control device list for the information delivery detail screen. The
 * response's data object is parsed into a CentralControlListCardBean, and its list is passed to
 * InformationDeliverDetailActivity.filterDevices. A missing data object or a null parse result
 * stops the method early, and JSON errors are only printed.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import com.zenribex.padjiaoxue.activity.InformationDeliverDetailActivity;
import com.zenribex.padjiaoxue.bean.CentralControlListCardBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中控设备列表回调
 */
public class CentralControlCallback implements ApiCallback {

    private final InformationDeliverDetailActivity activity;

    public CentralControlCallback(InformationDeliverDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onStart() {}

    @Override public void onSuccess(Response<String> response) {
        try {
            JSONObject data = new JSONObject(response.body()).optJSONObject("data");
            if (data == null) {
                // With no data object, filterDevices is not called at all.
                return;
            }
            CentralControlListCardBean centralControlListCardBean =
                    new Gson().fromJson(data.toString(), CentralControlListCardBean.class);
            // The result is checked before its list is read.
            if (centralControlListCardBean != null) {
                InformationDeliverDetailActivity.filterDevices(activity, centralControlListCardBean.getList());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
