/*
 * Turns a successful equipment lookup into a dialog: the response body is parsed as JSON, its data
 * object is mapped with Gson onto a CentralEquipmentBean and shown in a new EquipmentDialog. Parse
 * failures are only printed, so no dialog appears.
 */
package app.listeners;

import app.dialog.EquipmentDialog;
import app.http.callback.ApiCallback;

import com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivity;
import com.zenribex.padjiaoxue.bean.CentralEquipmentBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息回调监听器
 */
public class EquipmentInfoCallback implements ApiCallback {
    public final InteractiveLargeScreenActivity activity;
    
    public EquipmentInfoCallback(InteractiveLargeScreenActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject object = new JSONObject(response.body());
            JSONObject data = object.optJSONObject("data");
            // A body without a data object ends the call silently, with no dialog.
            if (data == null) return;
            CentralEquipmentBean equipment = new Gson().fromJson(data.toString(), CentralEquipmentBean.class);
            EquipmentDialog dialog = new EquipmentDialog(this.activity.context);
            dialog.bindData(equipment);
            dialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
