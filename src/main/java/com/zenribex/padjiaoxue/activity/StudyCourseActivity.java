/*
 * Shows a two-column, ten-per-page grid of study courses that the user narrows with four
 * horizontal chip rows: phase, grade, subject and course type. onCreate builds the phase and type
 * rows from fixed lists, requests the grade and subject rows from the server for the current
 * studyPhaseId, and then loads page 1. The filter fields and pageNum are shared state: selection
 * handlers and the refresh callbacks change them, and loadCourses reads them afresh into the
 * request body on every call. Each page reply is merged into courseList, which is deduplicated and
 * handed back to the adapter.
 */
package com.zenribex.padjiaoxue.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CourseListAdapter;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import net.melsatia.ResponseHandler;
import app.listeners.CourseFilterListener;
import app.listeners.CourseTypeFilterListener;
import app.listeners.CourseScrollListener;
import app.listeners.StudyCourseScrollListener;
import app.listeners.StudyCourseSelectCallback;
import app.net.ApiClient;
import app.screen.ScreenListAdapter;
import app.util.CommonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.CourseListEntity;
import com.zenribex.padjiaoxue.entity.GradeListEntity;
import com.zenribex.padjiaoxue.entity.ScreenSubjectEntity;
import com.edu.classroom.edulibrary.entity.ScreenConditionsEntity;
import com.edu.classroom.medialibrary.activity.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择观看的课程
 */
public class StudyCourseActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    public CourseListAdapter courseAdapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView phaseRecycler;
    public RecyclerView gradeRecycler;
    public RecyclerView subjectRecycler;
    public RecyclerView typeRecycler;
    public RecyclerView courseRecycler;
    public RelativeLayout emptyView;
    public GridLayoutManager gridLayoutManager;
    /**
     * Session token from UserBean, read once in onCreate and sent with every request made here.
     */
    public String token = "";
    public ArrayList<CourseListEntity.DataBean.ListBean> courseList = new ArrayList<>();
    /**
     * The 1-based page requested next. onLoadMore raises it before loading, and refresh and filter
     * changes reset it to 1. loadCourses lowers it again when a later page is empty, when
     * everything is already loaded, or when the request fails, so the next pull asks for the same
     * page.
     */
    public int pageNum = 1;
    public static final int NONE = 0;
    /**
     * Starts as "2", the id of the first phase chip; the grade and subject requests use whatever
     * value it holds when they are sent.
     */
    public String studyPhaseId = "2";// 筛选条件：学段
    /**
     * An empty string means no grade filter, and the same holds for subjectId below; the "all"
     * chip maps to it.
     */
    public String gradeId = "";// 筛选条件：年级
    public String subjectId = "";// 筛选条件：科目
    /**
     * Taken from the type_id_key extra; it is null if the extra is absent, and then no type chip
     * matches it in onCreate.
     */
    public String typeId = "";// 课程类型
    /**
     * The total reported by the last successful page reply; it is compared with courseList's size
     * to detect that every course is already loaded.
     */
    public int totalCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_course;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBarHeight();

        token = UserBean.getInstance().getToken();
        typeId = getIntent().getStringExtra("type_id_key");
        TextView title = findViewById(R.id.title_bar_title);
        findViewById(R.id.title_bar_back).setOnClickListener(this);
        title.setText(context.getResources().getString(R.string.study_course_title));
        // Course cards are laid out two per row.
        gridLayoutManager = new GridLayoutManager(context,2);
        refreshLayout = findViewById(R.id.refresh_layout);
        phaseRecycler = findViewById(R.id.phase_recycler);
        gradeRecycler = findViewById(R.id.grade_recycler);
        subjectRecycler = findViewById(R.id.subject_recycler);
        typeRecycler = findViewById(R.id.course_type_recycler);
        courseRecycler = findViewById(R.id.course_recycler);
        emptyView = findViewById(R.id.course_empty_view);
        courseRecycler.setEnabled(false);
        // Stays hidden until a reply shows that the merged list is empty.
        emptyView.setVisibility(View.GONE);
        View empty = findViewById(R.id.course_no_more);
        ImageView emptyIcon = empty.findViewById(R.id.no_more_icon);
        TextView emptyText = empty.findViewById(R.id.no_more_text);

        courseRecycler.setLayoutManager(gridLayoutManager);
        CommonUtils.setTextById(context, R.string.no_more_data, emptyText);
        CommonUtils.setImageById(context,R.mipmap.common_impression_empty,emptyIcon);

        // The pull-down and load-more handlers are onRefresh() and onLoadMore() below.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.mRefreshListener = this;
        // The adapter is built on the current courseList; loadCourses later replaces that list
        // object and reassigns the adapter's items.
        courseAdapter = new CourseListAdapter(context,courseList);
        courseRecycler.setAdapter(courseAdapter);
        courseAdapter.listener = new StudyCourseSelectCallback(StudyCourseActivity.this);

        ScreenConditionsEntity phase = new ScreenConditionsEntity();// 学段
        ArrayList<ScreenConditionsEntity.DataBean> items = new ArrayList<>();
        // Each chip's id is the value that ends up in studyPhaseId; the first one, "2", equals the
        // field's starting value.
        items.add(new ScreenConditionsEntity.DataBean("2",context.getResources().getString(R.string.phase_junior)));
        items.add(new ScreenConditionsEntity.DataBean("3",context.getResources().getString(R.string.phase_high)));
        items.add(new ScreenConditionsEntity.DataBean("4",context.getResources().getString(R.string.phase_elementary)));
        items.add(new ScreenConditionsEntity.DataBean("5",context.getResources().getString(R.string.phase_selection)));
        phase.setData(items);
        // The int argument is 0, 1, 2 and 3 for the phase, grade, subject and type rows in this
        // class.
        ScreenListAdapter screenListAdapter1 = new ScreenListAdapter(context,0,phase);
        LinearLayoutManager manager1 = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        phaseRecycler.setLayoutManager(manager1);
        phaseRecycler.setAdapter(screenListAdapter1);
        phaseRecycler.addOnScrollListener(new StudyCourseScrollListener(this,screenListAdapter1));
        screenListAdapter1.listener = new CourseFilterListener(this,manager1);

        loadGrades();// 加载年级
        loadSubjects();// 加载科目

        ScreenConditionsEntity typeTabEntity = new ScreenConditionsEntity();// 课程类型
        ArrayList<ScreenConditionsEntity.DataBean> typeList = new ArrayList<>();
        typeList.add(new ScreenConditionsEntity.DataBean("2",context.getResources().getString(R.string.course_type_train)));
        typeList.add(new ScreenConditionsEntity.DataBean("1",context.getResources().getString(R.string.course_type_check_teach)));
        typeList.add(new ScreenConditionsEntity.DataBean("3",context.getResources().getString(R.string.course_type_class)));
        typeTabEntity.setData(typeList);
        // The index passed to the adapter is one past the matching position, and it stays 0 when
        // nothing matches. Example: typeId "1" matches position 1, giving 2; a null typeId matches
        // nothing, because equals(null) is false.
        int selectedIndex = 0;
        for (int i=0;i<typeList.size();i++) {
            if (typeList.get(i).getId().equals(typeId)) {
                selectedIndex = i + 1;
            }
        }
        LinearLayoutManager manager4 = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        ScreenListAdapter screenListAdapter4 = new ScreenListAdapter(context,3,typeTabEntity,selectedIndex);
        typeRecycler.setLayoutManager(manager4);
        typeRecycler.setAdapter(screenListAdapter4);
        typeRecycler.addOnScrollListener(new CourseScrollListener(this,screenListAdapter4));
        screenListAdapter4.listener = new CourseTypeFilterListener(this,manager4);
        // This is the first load: pageNum is 1 and the list is empty, so no clearing is needed.
        loadCourses(false);
    }

    /**
     * Called after a filter changes: it restarts at page 1 and asks the reply to replace the list
     * rather than extend it.
     */
    public static void reloadFirstPage(StudyCourseActivity activity) {
        activity.pageNum = 1;
        activity.loadCourses(true);
    }

    /**
     * 加载列表
     * @param clear 清除列表标志位
     */
    public final void loadCourses(final boolean clear) {
        String userId = UserBean.getInstance().getUuid();
        // The JSON body is built by hand, with pageSize fixed at 10. Example: with no grade or
        // subject chosen, phase "2" and type "2", page 1 sends gradeId and subjectId as empty
        // strings, pageNum 1, pageSize 10, studyPhaseId "2" and type "2", plus the user's uuid.
        StringBuilder params = new StringBuilder("{\"gradeId\":\"");
        params.append(gradeId);
        params.append("\",\"pageNum\":");
        params.append(pageNum);
        params.append(",\"pageSize\":");
        params.append(10);
        params.append(",\"studyPhaseId\":\"");
        params.append(studyPhaseId);
        params.append("\",\"subjectId\":\"");
        params.append(subjectId);
        params.append("\",\"userId\":\"");
        params.append(userId);
        params.append("\",\"type\":\"");
        params.append(typeId);
        params.append("\"}");

        String pageParams = params.toString();
        HttpApi.postJsonWithToken("/basic/eduCloudStudyCourse/hero/selectListByCondition", token, pageParams, new StringCallback(context, true,new ResponseHandler<String>() {
            @Override
            public void onStart() {
                CommonUtils.showError(context,R.string.loading_msg,context);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(tag,response.body());
                String result = response.body();
                try {
                    JSONObject jsonCourse = new JSONObject(result);
                    int code = jsonCourse.optInt("code");
                    String msg = jsonCourse.optString("msg");
                    if (code == 200) {
                        // Clearing happens only after a 200 reply, so a failed or rejected refresh
                        // keeps the old cards.
                        if (clear) {
                            courseList.clear();
                        }
                        CourseListEntity entities = new Gson().fromJson(response.body(), CourseListEntity.class);
                        totalCount = entities.getData().getTotal();
                        // Only pages after the first can be discarded. Example: with 23 courses,
                        // pages 1 to 3 fill the list to 23. A fourth pull sends pageNum 4; the
                        // size already equals the total, so pageNum falls back to 3 and nothing is
                        // added. Page 1 always reaches the else branch, even when it is empty.
                        if ((courseList.size() == totalCount && pageNum > 1) || (entities.getData().getList().size() == 0 && pageNum > 1)) {
                            pageNum--;
                        } else {
                            courseList.addAll(entities.getData().getList());
                            // Duplicates, as judged by ListBean's equals and hashCode, are dropped
                            // while the first-seen order is kept, so a course returned on two
                            // pages shows only once.
                            Set<CourseListEntity.DataBean.ListBean> set = new LinkedHashSet<>(courseList);
                            courseList = new ArrayList<>(set);
                            if (courseList.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                            // courseList is now a new object, so the adapter is pointed at it
                            // again before the redraw.
                            courseAdapter.items = courseList;
                            courseAdapter.notifyDataSetChanged();
                        }
                    } else if (code == 403) {// 只有鉴权错误才做此判断
                        // A 403 reply goes to the shared forbidden handler instead of a toast; any
                        // other non-200 code shows the server's msg.
                        ApiClient.handleForbidden(context);
                    } else {
                        CommonUtils.showToastMessage(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Undoes the increment made by onLoadMore. A clearing load has already reset
                // pageNum to 1, so there is nothing to undo in that case.
                if (!clear && pageNum > 1) {
                    pageNum--;
                }
            }
        }));

    }

    /**
     * 加载年级
     *
     */
    public final void loadGrades() {
        // studyPhaseId travels in the query string with an empty body, so the grade list matches
        // the phase as it stands at the time of the call.
        HttpApi.postJsonWithToken("/basic/edu/cloud/grade/hero/get/listByStudyPhaseId?studyPhaseId=" + studyPhaseId, token, "", new StringCallback(context, new ResponseHandler<String>() {
            @Override
            public void onStart() {
                CommonUtils.showError(context,R.string.loading_msg,context);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(tag,response.body());
                String result = response.body();
                try {
                    JSONObject jsonGrade = new JSONObject(result);
                    int code = jsonGrade.optInt("code");
                    String msg = jsonGrade.optString("msg");
                    if (code == 200) {
                        GradeListEntity gradeEntities = new Gson().fromJson(response.body(), GradeListEntity.class);
                        ScreenConditionsEntity gradeEntity = new ScreenConditionsEntity();
                        ArrayList<ScreenConditionsEntity.DataBean> gradeItems = new ArrayList<>();
                        // Each grade becomes a chip, with gradeId as its id and gradeName as its
                        // label.
                        for (int i = 0;i< gradeEntities.getData().size();i++) {
                            gradeItems.add(new ScreenConditionsEntity.DataBean(gradeEntities.getData().get(i).getGradeId(),
                                    gradeEntities.getData().get(i).getGradeName()));
                        }
                        gradeEntity.setData(gradeItems);
                        LinearLayoutManager manager3 = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
                        // The layout manager, adapter and listeners are created anew on each
                        // successful reply, replacing the previous row.
                        ScreenListAdapter screenListAdapter3 = new ScreenListAdapter(context,1,gradeEntity);
                        gradeRecycler.setLayoutManager(manager3);
                        gradeRecycler.setAdapter(screenListAdapter3);
                        gradeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                RecyclerView.LayoutManager manger = recyclerView.getLayoutManager();
                                if (manger != null && manger instanceof LinearLayoutManager) {
                                    ((LinearLayoutManager) manger).findFirstVisibleItemPosition();
                                    // Scrolling to the right sets showBack on the adapter; nothing
                                    // here sets it back to false.
                                    if (dx > 0) {
                                        screenListAdapter3.showBack = true;
                                    }
                                }
                            }
                        });
                        screenListAdapter3.listener = new ScreenListAdapter.OnScreenSelectListener() {
                            @Override
                            public void onBackClick() {
                                // Going back jumps to the first chip and stops anchoring the row
                                // at its end.
                                manager3.scrollToPositionWithOffset(0, 0);
                                manager3.setStackFromEnd(false);
                            }

                            @Override
                            public void onItemSelected(String id) {
                                // The "all" chip clears the grade filter, and any other id is used
                                // as it is; in both cases the courses restart from page 1.
                                gradeId = "all".equals(id) ? "" :  id;

                                reloadFirstPage(StudyCourseActivity.this);
                            }
                        };
                        // A freshly built row starts with no grade filter; this step does not
                        // reload the courses.
                        gradeId = "";
                    } else if (code == 403) {// 只有鉴权错误才做此判断
                        ApiClient.handleForbidden(context);
                    } else {
                        CommonUtils.showToastMessage(context, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        }));
    }

    /**
     * 加载科目
     */
    public final void loadSubjects() {
        HashMap<String,String[]> params = new HashMap<>();
        // Query parameters are given as a name mapped to an array of values; here the array holds
        // a single phase id.
        params.put("studyPhaseId", new String[]{studyPhaseId});

        HttpApi.getWithToken("/basic/edu/cloud/subject/hero/get/listByStudyPhaseId", token, params, new StringCallback(context, new ResponseHandler<String>() {
            @Override
            public void onStart() {
                CommonUtils.showError(context,R.string.loading_msg,context);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(tag,response.body());
                String result = response.body();
                try {
                    JSONObject jsonSubject = new JSONObject(result);
                    int code = jsonSubject.optInt("code");
                    String msg = jsonSubject.optString("msg");
                    if (code == 200) {
                        // Subjects follow the same pattern as grades: subjectId and subjectName
                        // become the chip id and label in row type 2.
                        ScreenSubjectEntity subjectEntities = new Gson().fromJson(response.body(), ScreenSubjectEntity.class);
                        ScreenConditionsEntity subjectEntity = new ScreenConditionsEntity();
                        ArrayList<ScreenConditionsEntity.DataBean> items = new ArrayList<>();
                        for (int i=0;i<subjectEntities.getData().size();i++) {
                            items.add(new ScreenConditionsEntity.DataBean(subjectEntities.getData().get(i).getSubjectId(),
                                    subjectEntities.getData().get(i).getSubjectName()));
                        }
                        subjectEntity.setData(items);
                        LinearLayoutManager manager2 = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
                        ScreenListAdapter screenListAdapter2 = new ScreenListAdapter(context,2,subjectEntity);
                        subjectRecycler.setLayoutManager(manager2);
                        subjectRecycler.setAdapter(screenListAdapter2);
                        subjectRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                RecyclerView.LayoutManager manger = recyclerView.getLayoutManager();
                                if (manger != null && manger instanceof LinearLayoutManager) {
                                    ((LinearLayoutManager) manger).findFirstVisibleItemPosition();
                                    if (dx > 0) {
                                        screenListAdapter2.showBack = true;
                                    }
                                }
                            }
                        });
                        screenListAdapter2.listener = new ScreenListAdapter.OnScreenSelectListener() {
                            @Override
                            public void onBackClick() {
                                manager2.scrollToPositionWithOffset(0, 0);
                                manager2.setStackFromEnd(false);
                            }

                            @Override
                            public void onItemSelected(String id) {
                                // As with grades, "all" clears the subject filter before the first
                                // page is reloaded.
                                subjectId = "all".equals(id) ? "" :  id;
                                reloadFirstPage(StudyCourseActivity.this);
                            }
                        };
                        // Each rebuild of the row resets the subject filter to none without
                        // reloading the courses.
                        subjectId = "";
                    } else if (code == 403) {// 只有鉴权错误才做此判断
                        ApiClient.handleForbidden(context);
                    } else {
                        CommonUtils.showToastMessage(context, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        }));
    }

    // 下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down restarts from page 1 and lets the reply replace the list. finishRefresh runs
        // as soon as loadCourses returns, without waiting for the reply.
        pageNum = 1;
        loadCourses(true);
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }



    // 上拉加载下一页
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pageNum is raised first so that loadCourses requests the next page; loadCourses lowers
        // it again if that page adds nothing or fails.
        pageNum++;
        loadCourses(false);
        ((SmartRefreshLayout) refreshLayout).finishLoadMore();
    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Only the title-bar back button is registered, and it closes the screen.
        switch (v.getId()) {
            case R.id.title_bar_back:// 关闭
                finish();
                break;
            default:
                break;
        }
    }


}
