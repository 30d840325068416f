/*
 * Handles the reply listing a homework's attachments. It parses the "data" array into
 * WorkFileDetailBean objects with Gson. If the list has entries, it passes them to
 * WorkListActivity.downloadAnnexes; if the list is empty, it calls openDetailIfReady(0).
 */
package app.listeners;

import com.zenribex.padjiaoxue.activity.WorkListActivity;
import com.zenribex.padjiaoxue.bean.WorkFileDetailBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.callback.ApiCallback;

/**
 * 回调：加载 老师发布的作业的附件信息
 * 从服务器下载文件到本地
 */
public class WorkContentLoadCallback implements ApiCallback {
    public final WorkListActivity activity;

    public WorkContentLoadCallback(WorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject jsonObject = new JSONObject(response.body());
            JSONArray array = jsonObject.optJSONArray("data");
            List<WorkFileDetailBean> beans = new ArrayList<>();
            // A missing or non-array "data" makes array null. The loop then runs zero times and
            // the reply counts as having no attachments.
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject annObj = array.optJSONObject(i);
                beans.add(new Gson().fromJson(annObj.toString(), WorkFileDetailBean.class));
            }
            // For example, "data": [] or no "data" at all gives an empty list, so
            // openDetailIfReady(0) runs and downloadAnnexes is skipped.
            if (beans.size() > 0) {
                WorkListActivity.downloadAnnexes(activity, beans);
            } else {
                activity.openDetailIfReady(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
