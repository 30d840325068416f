/*
 * Turns the notice detail reply into a NoticeMessage and passes it to the notice screen for
 * display. The "data" object is turned back into a string and parsed by Gson, and no result code
 * is checked.
 */
package app.listeners;

import android.util.Log;

import app.http.callback.ApiCallback;

import com.zenribex.padjiaoxue.activity.NoticeDetailActivity;
import com.zenribex.padjiaoxue.bean.NoticeMessage;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDetailCallback implements ApiCallback {

    public final NoticeDetailActivity activity;

    public NoticeDetailCallback(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        String json = response.body();
        try {
            JSONObject object = new JSONObject(json);
            JSONObject datas = object.optJSONObject("data");
            NoticeMessage noticeMessage = new Gson().fromJson(datas.toString(), NoticeMessage.class);
            // Binding goes through a static method on the activity, with this callback's activity
            // passed in.
            NoticeDetailActivity.bindNotice(activity, noticeMessage);

        } catch (JSONException e) {
            // Only JSON parse failures are caught here; in that case the notice is not bound.
            e.printStackTrace();
        }

    }
}
