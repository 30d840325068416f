/*
 * Loads user details for the main screen: the reply's "data" object is parsed by Gson into a
 * UserDetailBean and stored on the activity's user.
 */
package app.listeners;

import app.http.callback.ApiCallback;

import com.zenribex.padjiaoxue.activity.MainActivity;
import com.zenribex.padjiaoxue.bean.UserDetailBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailCallback implements ApiCallback {

    public final MainActivity activity;

    public UserDetailCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        String json = response.body();
        try {
            JSONObject object = new JSONObject(json);
            // The result code is not checked; a body without a "data" object is ignored.
            JSONObject datas = object.optJSONObject("data");
            if (datas == null) {
                return;
            }
            // The data object is turned back into a string so Gson can map it onto the bean.
            UserDetailBean userDetailBean = new Gson().fromJson(datas.toString(), UserDetailBean.class);
            activity.user.setDetailBean(userDetailBean);
        } catch (JSONException e) {
            // A body that is not JSON is only logged, and the user keeps whatever detail bean it
            // already had.
            e.printStackTrace();
        }

    }
}
