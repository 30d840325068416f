/*
 * Requests one theme course and starts playback of its file. onStart shows a loading message.
 * onSuccess checks the JSON code, maps the body with Gson, builds a full URL and opens
 * PreviewVideoActivity with one-item play and title lists. Errors and onFinish do nothing here.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.config.HttpApi;
import app.net.ApiClient;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LessonDetailActivity;
import com.zenribex.padjiaoxue.activity.PreviewVideoActivity;
import com.zenribex.padjiaoxue.entity.LessonCourseDetailEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import net.melsatia.ResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens one theme course: its recorded file plays in PreviewVideoActivity; a course without a
 * file only toasts not_start. 403 goes to login, other codes toast errorMsg.
 */
public class LessonCoursePlayCallback extends ResponseHandler<String> {
    public final LessonDetailActivity activity;
    public final String courseId;

    public LessonCoursePlayCallback(LessonDetailActivity activity, String courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    @Override
    public void onStart() {
        CommonUtils.showLoading(activity.context, R.string.wait_a_moment, activity.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        try {
            JSONObject json = new JSONObject(response.body());
            int code = json.optInt("code");
            String errorMsg = json.optString("errorMsg");
            if (code == 200) {
                // The whole response body, not just "data", is mapped onto
                // LessonCourseDetailEntity, and getData() may be null.
                LessonCourseDetailEntity.DataBean data = new Gson().fromJson(response.body(), LessonCourseDetailEntity.class).getData();
                if (data == null || TextUtils.isEmpty(data.getFilePath())) {
                    CommonUtils.showToast(activity.context, R.string.not_start);
                    return;
                }
                String url = data.getFilePath();
                // Relative paths are on the gateway
                if (!url.startsWith("http")) {
                    // For example "/video/a.mp4" becomes HttpApi.requestUrl followed by
                    // "/video/a.mp4". A path that starts with "http", including "https", is kept
                    // as it is.
                    url = HttpApi.requestUrl + url;
                }
                ArrayList<String> playList = new ArrayList<>();
                playList.add(url);
                ArrayList<String> titleList = new ArrayList<>();
                // The file name is the title when present. Otherwise the course name is used, so
                // the title list always has exactly one entry to match the one URL.
                titleList.add(TextUtils.isEmpty(data.getFileName()) ? data.getCourseName() : data.getFileName());
                Intent intent = new Intent(activity.context, PreviewVideoActivity.class);
                // Both extras are ArrayLists of strings whose indexes pair each URL with its
                // title.
                intent.putExtra("playlist", playList);
                intent.putExtra("titlelist", titleList);
                activity.startActivity(intent);
            } else if (code == 403) {
                ApiClient.gotoLogin(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, errorMsg);
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged, and no screen opens.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onFinish() {
    }
}
