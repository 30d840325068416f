/*
 * Fills the assign-work screen's class list from a server response and marks which classes start
 * out chosen. The data object is parsed with Gson, and its list replaces activity.allClasses. A
 * lone class is pre-selected. When the activity already holds a work, that work's class ids are
 * matched against the list, and each match is added to selectedClasses and flagged as selected.
 * JSON parse errors are only printed.
 */
package app.listeners;

import app.http.callback.ApiCallback;
import com.zenribex.padjiaoxue.activity.AssignWorkActivity;
import com.zenribex.padjiaoxue.bean.ClassBean;
import com.zenribex.padjiaoxue.bean.ClassListBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 布置作业-班级列表回调
 */
public class AssignWorkClassCallback implements ApiCallback {

    private final AssignWorkActivity activity;

    public AssignWorkClassCallback(AssignWorkActivity activity) {
        this.activity = activity;
    }

    @Override public void onStart() {}

    @Override public void onSuccess(Response<String> response) {
        try {
            // optJSONObject returns null when data is missing or is not an object, so such a
            // response leaves both lists untouched.
            JSONObject data = new JSONObject(response.body()).optJSONObject("data");
            if (data != null) {
                ClassBean classBean = new Gson().fromJson(data.toString(), ClassBean.class);
                // The list is cleared before adding, so a repeated response replaces it instead of
                // appending to it.
                activity.allClasses.clear();
                activity.allClasses.addAll(classBean.getList());
                // 如果只有一个班级，自动选中
                if (activity.allClasses.size() == 1) {
                    activity.allClasses.get(0).setSelect(true);
                }
                // 编辑模式下，恢复之前选中的班级
                if (activity.work != null) {
                    List<String> classIds = activity.work.getClassId();
                    if (classIds != null) {
                        // Every stored id is compared with every class. An id that matches no
                        // class is skipped, and each match is appended to selectedClasses.
                        for (int i = 0; i < classIds.size(); i++) {
                            for (int j = 0; j < activity.allClasses.size(); j++) {
                                ClassListBean cls = activity.allClasses.get(j);
                                if (classIds.get(i).equals(cls.getClassId())) {
                                    activity.selectedClasses.add(cls);
                                    cls.setSelect(true);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
