/*
 * Loads a class's details for MyClassDetailActivity: the reply's data object is mapped by Gson to
 * ClassListBean and passed to the activity's static bindClassDetail to fill the screen, and no
 * status code is checked.
 */
package app.listeners;

import com.zenribex.padjiaoxue.activity.MyClassDetailActivity;
import com.zenribex.padjiaoxue.bean.ClassListBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import app.http.callback.ApiCallback;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassListCallback implements ApiCallback {
    public final MyClassDetailActivity activity;
    public ClassListCallback(MyClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject json = new JSONObject(response.body());
            JSONObject data = json.optJSONObject("data");
            // The data object is turned back into a string so that Gson maps only that subtree.
            ClassListBean classListBean = new Gson().fromJson(data.toString(), ClassListBean.class);
            MyClassDetailActivity.bindClassDetail(activity, classListBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {

    }
}
