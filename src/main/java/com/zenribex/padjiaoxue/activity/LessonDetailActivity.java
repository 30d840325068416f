/*
 * Shows one theme's details. onCreate reads the theme id, name and page type from the intent, puts
 * the name in the header, and sends two independent requests. The first is a GET for the theme
 * info, handled by LessonIntroCallback. The second is a JSON POST for the theme's courses with
 * courseStatus 2, handled by LessonCourseCallback. Both callbacks receive the activity, whose
 * public view fields are assigned before either request is sent. loadCourseInfo fetches a single
 * course, and its response goes to LessonCoursePlayCallback.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import app.listeners.LessonCourseCallback;
import app.listeners.LessonCoursePlayCallback;
import app.listeners.LessonIntroCallback;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class LessonDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_POSITION = 0;

    public TextView thirdInfoView;
    public RecyclerView lessonListView;
    public TextView firstInfoView;
    public TextView secondInfoView;
    public String themeId = "";
    public String themeName = "";
    public int pageType = 1;
    public boolean loaded = false;


    /**
     * GET with courseId as a single-value array parameter; LessonCoursePlayCallback receives the same
     * courseId.
     */
    public final void loadCourseInfo(String courseId) {
        String token = UserBean.getInstance().getToken();
        HashMap<String, String[]> params = new HashMap<String,String[]>();
            params.put("courseId", new String[]{courseId});
        String url = "/basic/themeCourse/getCourseInfo";
        StringCallback stringCallback = new StringCallback(context,true,new LessonCoursePlayCallback(this,courseId));
        HttpApi.getWithToken(url,token,params,stringCallback);
    }

    @Override // android.view.View.OnClickListener
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getStringExtra returns null when the extra is missing, which replaces the empty-string
        // defaults.
        themeId = getIntent().getStringExtra("theme_id_key");
        themeName = getIntent().getStringExtra("theme_name_key");
        // Falls back to 1 when the intent has no page type.
        pageType = getIntent().getIntExtra("page_type_key", 1);
        TextView textView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The generic title is hidden; the theme name is shown in tv_title_theme_name instead.
        textView.setVisibility(View.GONE);
        TextView themeNameText = findViewById(R.id.tv_title_theme_name);
        firstInfoView = findViewById(R.id.tv_first_info);
        secondInfoView = findViewById(R.id.tv_second_info);
        // These views are assigned before the requests below, so the callbacks can reach them
        // through the activity.
        thirdInfoView = findViewById(R.id.tv_third_info);
        lessonListView = findViewById(R.id.mRecyclerView);
        themeNameText.setText(themeName);
        String token = UserBean.getInstance().getToken();
        HashMap<String, String[]> params = new HashMap<String,String[]>();
        Log.i("getLessonDetails", CommonUtils.newBuilder("themeId:").append(themeId).toString());
            // The GET parameters map each name to an array of values; here there is one value per
            // name.
            params.put("themeId", new String[]{themeId});
        String url = "/basic/themeCourse/getThemeInfoById";
        StringCallback stringCallback = new StringCallback(context,true,new LessonIntroCallback(this));
        HttpApi.getWithToken(url,token,params,stringCallback);
        String token1 = UserBean.getInstance().getToken();
        HashMap<String, Object> params1 = new HashMap<String,Object>();
            params1.put("themeId", themeId);
            params1.put("courseStatus", 2);
        // The JSON body carries themeId as a string and courseStatus as the integer 2.
        String jsonBody = new JSONObject(params1).toString();
        String url1 = "/basic/themeCourse/getThemeListOfCourse";
        // Nothing orders the two requests, so their responses can arrive in either order.
        StringCallback callback = new StringCallback(context,new LessonCourseCallback(this));
        HttpApi.postJsonWithToken(
                url1,
                token1,
                jsonBody,
                callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lesson_detail;
    }


    @Override
    public void initView() {
    }
}
