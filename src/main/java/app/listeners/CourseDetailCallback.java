/*
 * Handles the course detail reply on the study course screen and opens the course player. On code
 * 200 it raises the visitor count for the tapped row and copies each section's path and name into
 * parallel play and title lists. It then starts CourseDetailsActivity with those lists, a web URL
 * built from the course id, and the icon URL. Code 403 hands off to token-expiry handling, other
 * codes show msg, and parse errors are only printed.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import app.config.HttpApi;
import app.net.ApiClient;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.CourseDetailsActivity;
import com.zenribex.padjiaoxue.activity.StudyCourseActivity;
import com.zenribex.padjiaoxue.entity.CourseDetailsEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import net.melsatia.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情回调
 */
public class CourseDetailCallback extends ResponseHandler<String> {

    private final StudyCourseActivity activity;
    private final int position;
    private final String courseId;
    /**
     * The icon URL is only passed through to the started screen.
     */
    private final String iconUrl;

    public CourseDetailCallback(StudyCourseActivity activity, int position, String courseId, String iconUrl) {
        this.activity = activity;
        this.position = position;
        this.courseId = courseId;
        this.iconUrl = iconUrl;
    }

    @Override
    public void onStart() {
        CommonUtils.showToastResource(activity.context, R.string.upload_failed, activity.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        String body = response.body();
        try {
            JSONObject jsonObject = new JSONObject(body);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");
            if (code == 200) {
                // Uses the position captured when the callback was built, so the list must not
                // have been reordered since the tap.
                activity.courseAdapter.incrementVisitorNumber(position);
                // For example, courseId 42 gives wxteacherUrl + "/#/teacher/coursedetail/42".
                String url = HttpApi.wxteacherUrl + "/#/teacher/coursedetail/" + courseId;
                ArrayList<String> playList = new ArrayList<>();
                ArrayList<String> titleList = new ArrayList<>();
                CourseDetailsEntity entity = new Gson().fromJson(response.body(), CourseDetailsEntity.class);
                // Both lists are filled in one loop, so index i of playlist and of titlelist
                // describe the same section. An empty section list yields two empty lists.
                for (int i = 0; i < entity.getData().getEduCloudStudySectionCourseList().size(); i++) {
                    playList.add(entity.getData().getEduCloudStudySectionCourseList().get(i).getAbsolutePath());
                    titleList.add(entity.getData().getEduCloudStudySectionCourseList().get(i).getName());
                }
                Intent intent = new Intent(activity.context, CourseDetailsActivity.class);
                // The lists travel through putExtra's Serializable overload, since ArrayList is
                // Serializable, and the started screen must read them under these keys.
                intent.putExtra("playlist", playList);
                intent.putExtra("titlelist", titleList);
                intent.putExtra("web_url_key", url);
                intent.putExtra("course_icon_url_key", iconUrl);
                activity.context.startActivity(intent);
            } else if (code == 403) {
                ApiClient.handleTokenExpired(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override public void onError(Response<String> response) {}

    @Override public void onFinish() {}
}
