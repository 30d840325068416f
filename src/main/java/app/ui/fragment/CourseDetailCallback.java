/*
 * Handles the course-detail request started from CurriculumFragment for one row of a
 * CourseListAdapter. A loading alert is shown when the request starts. On reply, the JSON code
 * decides the path: 200 raises the row's visitor count and opens CourseDetailsActivity with the
 * section playlist, the titles, a web page URL and the cover URL. 403 sends the user to login, and
 * any other code shows the server message as a toast.
 */
package app.ui.fragment;

import android.content.Intent;
import android.util.Log;

import app.adapter.CourseListAdapter;
import app.config.HttpApi;
import app.net.ApiClient;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.CourseDetailsActivity;
import com.zenribex.padjiaoxue.entity.CourseDetailsEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import net.melsatia.ResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailCallback extends ResponseHandler<String> {
    public final CurriculumFragment fragment;
    public final CourseListAdapter adapter;
    /**
     * Adapter row whose visitor count is raised on success.
     */
    public final int position;
    public final String courseId;
    public final String coverUrl;

    public CourseDetailCallback(CurriculumFragment f, CourseListAdapter ad, int pos,
                                String cid, String cUrl) {
        this.fragment = f;
        this.adapter = ad;
        this.position = pos;
        this.courseId = cid;
        this.coverUrl = cUrl;
    }

    @Override
    public void onStart() {
        CommonUtils.showAlert(fragment.context, R.string.network_request,
                fragment.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        String body = response.body();
        Log.e("CurriculumFragment", body);
        String returnJson = response.body();
        try {
            JSONObject returnObject = new JSONObject(returnJson);
            // optInt yields 0 when code is absent, so such a reply falls through to the toast
            // branch.
            int code = returnObject.optInt("code");
            String msg = returnObject.optString("msg");
            CommonUtils.logLong("sahfuf", response.body());
            if (code == 200) {
                adapter.incrementVisitorNumber(position);
                // For courseId "42" this is wxteacherUrl followed by "/#/teacher/coursedetail/42".
                String webUrl = HttpApi.wxteacherUrl + "/#/teacher/coursedetail/" + courseId;
                ArrayList<String> playList = new ArrayList<>();
                ArrayList<String> titleList = new ArrayList<>();
                // The same body is parsed again with Gson to reach the typed section list; the
                // JSONObject above was only used for code and msg.
                CourseDetailsEntity courseDetailsEntity = new Gson().fromJson(response.body(), CourseDetailsEntity.class);
                // playList and titleList are filled in step, so index i in both describes the same
                // section.
                for (int i = 0; i < courseDetailsEntity.getData().getEduCloudStudySectionCourseList().size(); i++) {
                    playList.add(courseDetailsEntity.getData().getEduCloudStudySectionCourseList().get(i).getAbsolutePath());
                    titleList.add(courseDetailsEntity.getData().getEduCloudStudySectionCourseList().get(i).getName());
                }
                Log.i("课程url", ",," + webUrl + ",," + playList);
                Intent intent = new Intent(fragment.context, CourseDetailsActivity.class);
                intent.putExtra("playlist", playList);
                intent.putExtra("titlelist", titleList);
                intent.putExtra("web_url_key", webUrl);
                intent.putExtra("course_icon_url_key", coverUrl);
                fragment.context.startActivity(intent);
            } else if (code == 403) {
                ApiClient.gotoLogin(fragment.context);
            } else {
                CommonUtils.showToastMessage(fragment.context, msg);
            }
        } catch (JSONException e) {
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
