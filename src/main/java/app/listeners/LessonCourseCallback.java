/*
 * Fills the course list on LessonDetailActivity from the lesson-course reply. onStart shows a wait
 * dialog, and onSuccess checks the JSON code. On 200 it maps the body with Gson and copies the
 * list. It reveals the list area when there are items and installs a new adapter, layout manager
 * and item listener on lessonListView. Code 403 goes to login and other codes toast errorMsg.
 * Transport errors toast the exception message or the HTTP status.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.LessonCourseAdapter;
import app.net.ApiClient;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LessonDetailActivity;
import com.zenribex.padjiaoxue.entity.LessonCourseEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import net.melsatia.ResponseHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonCourseCallback extends ResponseHandler<String> {
    public final LessonDetailActivity activity;
    public LessonCourseCallback(LessonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.showLoading(activity.context,R.string.wait_a_moment,activity.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        try {
            JSONObject json = new JSONObject(response.body());
            int code = json.optInt("code");
            String errorMsg = json.optString("errorMsg");
            if (code == 200) {
                LessonCourseEntity entity = new Gson().fromJson(response.body(), LessonCourseEntity.class);
                // The items are copied into a new list, so the adapter does not hold the entity's
                // own list.
                ArrayList list = new ArrayList<>(entity.getData().getList());
                for (int i = 0; i < list.size(); i++) {
                }
                // These views are only ever made visible here, so an empty result leaves them as
                // the layout set them.
                if (list.size() > 0) {
                    activity.thirdInfoView.setVisibility(View.VISIBLE);
                    activity.lessonListView.setVisibility(View.VISIBLE);
                }
                // Each successful reply builds a new adapter and layout manager, which replace any
                // earlier ones on lessonListView.
                LessonCourseAdapter courseAdapter = new LessonCourseAdapter(activity.context, list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity.context);
                activity.lessonListView.setLayoutManager(linearLayoutManager);
                activity.lessonListView.setAdapter(courseAdapter);
                // The listener gets this callback, and through it the activity, plus the adapter
                // whose rows it handles.
                courseAdapter.listener = new LessonDetailListener(this, courseAdapter);
            } else if (code == 403) {
                ApiClient.gotoLogin(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
        Throwable e = response.getException();
        // With no exception the HTTP status code is shown instead, for example 500.
        CommonUtils.showToastMessage(activity.context, e != null ? String.valueOf(e.getMessage()) : String.valueOf(response.code()));
    }

    @Override
    public void onFinish() {

    }
}
