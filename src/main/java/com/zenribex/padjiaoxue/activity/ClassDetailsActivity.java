/*
 * Shows one class's students from a ClassDetailsEntity that the caller passes, serialized, under
 * "class_data_key". onCreate reads the class name, id and student list from it, builds a
 * JSONObject with uid and userName for each student, sets the title and student count, and binds
 * StudentListAdapter to the whole entity. A letter side bar and the adapter's action listener each
 * get a listener object that holds this activity, so they can reach the recycler view and layout
 * manager kept as fields. The analysis button opens a web page for this class id.
 */
package com.zenribex.padjiaoxue.activity;

import app.utils.AppUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StudentListAdapter;
import app.config.HttpApi;
import app.listeners.ClassDetailsHolder;
import app.listeners.ClassDetailsLetterListener;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.ClassDetailsEntity;
import com.zenribex.padjiaoxue.view.ScreenLetterSideBar;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;
import com.edu.classroom.medialibrary.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ClassDetailsActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;//班级学生列表
    public StudentListAdapter studentAdapter;//学生列表适配器
    public ClassDetailsEntity classDetails;
    public String className = "";//班级名称
    public String classId = "";//班级id
    /**
     * Kept as a field so that objects holding this activity, such as the letter bar listener, can
     * reach it.
     */
    public LinearLayoutManager layoutManager;

    /**
     * One JSONObject per student, in the entity's order, each with keys "uid" and "userName".
     */
    public ArrayList<Object> students = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra and its data must be present; the next lines read through getData without a
        // null check.
        classDetails = (ClassDetailsEntity) getIntent().getSerializableExtra("class_data_key");
        className = classDetails.getData().getClassName();//班级名称
        classId = classDetails.getData().getClassId();//班级id

        for (int i=0;i<classDetails.getData().getStudentList().size();i++){
            Map<String, Object> map = new HashMap<>();
            map.put("uid",classDetails.getData().getStudentList().get(i).getUserId());
            map.put("userName",classDetails.getData().getStudentList().get(i).getName());
            // Builds the JSONObject from the map, so each student gets just the two keys put
            // above.
            JSONObject object = new JSONObject (map);
            students.add(object);
        }

        ImageView btnBack = findViewById(R.id.toolbar_back_button);
        TextView titleView = findViewById(R.id.toolbar_title_view);
        btnBack.setOnClickListener(this);
        titleView.setText(className);
        recyclerView = findViewById(R.id.student_list_rv);
        findViewById(R.id.activity_class_details_submit_view).setOnClickListener(this);
        TextView studentCountView = findViewById(R.id.activity_class_details_count_view);
        //学生个数
        CommonUtils.setFormattedText(context,studentCountView,R.string.text_student_count,classDetails.getData().getStudentCount());
        //侧滑栏
        ScreenLetterSideBar studentLetter = findViewById(R.id.student_side_bar);

        layoutManager = new LinearLayoutManager(context);
        // The adapter gets the whole entity rather than the students list built above.
        studentAdapter = new StudentListAdapter(context,classDetails);
        studentLetter.setOnTouchingLetterChangedListener(new ClassDetailsLetterListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(studentAdapter);

        studentAdapter.actionListener = new ClassDetailsHolder(this);
    }

    @Override
    public void initView() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_button:
                finish();
                break;
            case R.id.activity_class_details_submit_view://查看学情分析
                // The analysis address is the base web url plus "/#/studyanalysis/" and the class
                // id; it opens in PublicWebActivity under "web_url_key".
                String classUrl = HttpApi.wxteacherUrl+"/#/studyanalysis/"+classId;
                AppUtils.startActivityWithStringExtra(context, PublicWebActivity.class,"web_url_key",classUrl);
                break;
        }
    }

    /**
     * Despite its name, a smooth scroller rather than a layout manager: a scroll to a target item
     * ends with that item aligned to the start, both horizontally and vertically.
     */
    public class SnapLinearLayoutManager extends LinearSmoothScroller {

        public SnapLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        public int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_details;
    }
}
