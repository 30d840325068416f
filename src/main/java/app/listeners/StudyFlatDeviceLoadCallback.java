/*
 * Parses the response's "data" array into StudyFlatDeviceDetailBean entries. The entries are
 * numbered from 1 in response order and appended to the activity's deviceList. The adapter is then
 * refreshed once.
 */
package app.listeners;

import app.http.callback.ApiCallback;

import com.zenribex.padjiaoxue.activity.StudyFlatDeviceDetailActivity;
import com.zenribex.padjiaoxue.bean.StudyFlatDeviceDetailBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载 设备信息 后 的 回调处理
 */
public class StudyFlatDeviceLoadCallback implements ApiCallback {

    public final StudyFlatDeviceDetailActivity activity;

    public StudyFlatDeviceLoadCallback(StudyFlatDeviceDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response.body());
            JSONArray dataArray = jsonObject.optJSONArray("data");
            //数据解析，序号从 1 开始
            for (int i = 0; i < dataArray.length(); i++) {
                StudyFlatDeviceDetailBean studyFlatDeviceDetailBean = new Gson().fromJson(dataArray.optString(i), StudyFlatDeviceDetailBean.class);
                // For example, the third array element gets the number "3".
                studyFlatDeviceDetailBean.setNumber("" + (i + 1));
                // Entries are appended, not replaced, so a second load adds to the existing list
                // while its numbering starts again at 1.
                activity.deviceList.add(studyFlatDeviceDetailBean);
            }
            // A single notify after the loop redraws all the rows just added.
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
