/*
 * Shows the user's collected study courses in a two-column grid and reloads them on each resume
 * and on pull-to-refresh. loadCourseList posts a fixed filter to the collection endpoint, refills
 * courseList in place from the data array and switches an empty placeholder on or off. Tapping an
 * item, or one of its child views, calls openCourseDetail with the row's collect id. On a 200 code
 * that method opens CourseDetailsActivity with the section play URLs and titles, a web URL and the
 * cover image. A 403 code goes to ApiClient.handleUnauthorized, and any other code shows the
 * server's msg as a toast.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.CourseDetailsActivity;
import com.zenribex.padjiaoxue.bean.CollectionStudyCourseBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.CourseDetailsEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.StudyCourseAdapter;
import app.config.HttpApi;
import app.http.callback.ApiCallback;
import app.net.ApiClient;
import app.net.callback.StringCallback;
import app.util.CommonUtils;
import app.verification.input.GridDividerDecoration;
import net.melsatia.ResponseHandler;

public class CollectedCourseFragment extends Fragment implements com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Set from getActivity() in onCreate; both requests, the adapter and the toasts use it.
     */
    public Context context;
    /**
     * Handed to the adapter in onCreateView and refilled in place by loadCourseList before
     * notifyDataSetChanged, so this object must stay the same one.
     */
    public List<CollectionStudyCourseBean> courseList = new ArrayList<>();
    public StudyCourseAdapter adapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Inflated once in onCreateView; emptyView is the result and stays visible until a load
     * returns at least one row.
     */
    public ViewStub emptyStub;
    public View emptyView;

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadCourseList();
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // position is used directly as an index into courseList, the list the adapter was built
        // with.
        CollectionStudyCourseBean course = courseList.get(position);
        String collectId = course.getCollectId();

        openCourseDetail(collectId);
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Same lookup as onItemClick, so both handlers open the same course detail.
        CollectionStudyCourseBean course = courseList.get(position);
        String collectId = course.getCollectId();

        openCourseDetail(collectId);
    }

    /**
     * id is the collect id of the tapped row; it is sent as the single "id" query value and is
     * also appended to the teacher web URL.
     */
    public final void openCourseDetail(final String id){
        String token = UserBean.getInstance().getToken();

        Map<String, String[]> paramsMap = new HashMap<>();
        paramsMap.put("id", new String[]{id});

        // onStart shows a loading dialog, while onFinish and onError do nothing, so a failed
        // request shows no message from this handler.
        HttpApi.getWithToken("/basic/eduCloudStudyCourse/selectById", token, paramsMap, new StringCallback(context, true, new ResponseHandler<String>() {
            @Override
            public void onStart() {
                CommonUtils.showLoadingDialog(context, R.string.loading, context);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = response.body();

                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 200) {
                        // Example: an id of abc gives wxteacherUrl followed by
                        // /#/teacher/coursedetail/abc.
                        String url = HttpApi.wxteacherUrl + "/#/teacher/coursedetail/" + id;
                        Log.i("课程url", ",," + url);
                        List<String> mUrl = new ArrayList<>();
                        List<String> mTitle = new ArrayList<>();
                        Gson gson = new Gson();
                        // The same body is parsed again with Gson; the loop below expects data and
                        // its section-course list to be present and reads both on each pass.
                        CourseDetailsEntity bean = gson.fromJson(response.body(), CourseDetailsEntity.class);
                        // Builds two parallel lists in server order, where index i of mUrl and of
                        // mTitle describe the same section.
                        for (int i = 0; i < bean.getData().getEduCloudStudySectionCourseList().size(); i++) {
                            mUrl.add(bean.getData().getEduCloudStudySectionCourseList().get(i).getAbsolutePath());
                            mTitle.add(bean.getData().getEduCloudStudySectionCourseList().get(i).getName());
                        }

                        Intent intent = new Intent(context, CourseDetailsActivity.class);
                        // The lists are passed as Serializable extras; ArrayList implements
                        // Serializable, so the cast holds.
                        intent.putExtra("playlist", (Serializable) mUrl);
                        intent.putExtra("titlelist", (Serializable) mTitle);
                        intent.putExtra("web_url_key", url);
                        intent.putExtra("course_icon_url_key", bean.getData().getCoverImg());
                        context.startActivity(intent);
                    } else if (code == 403) {
                        ApiClient.handleUnauthorized(context);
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
     * The filter sends courseType 0 and empty strings for grade, keyword, study phase and subject.
     */
    public final void loadCourseList() {
        Map<String, Object> map = new HashMap<>();
        map.put("courseType", 0);
        map.put("gradeId", "");
        map.put("keyName", "");
        map.put("studyPhaseId", "");
        map.put("subjectId", "");

        ApiClient.postJsonWithToken(context, "/basic/eduCloudJyCollect/getMyStudyCourseList", UserBean.getInstance().getToken(), CommonUtils.mapToJson(map), new ApiCallback() {
            @Override
            public void onStart() {
                // finishRefresh runs as soon as the request starts, so the pull indicator closes
                // before data arrives; it is called again after a successful parse.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The list is cleared before parsing, so if the body is not JSON the list stays
                // empty and the adapter is not notified.
                courseList.clear();

                String responseStr = response.body();

                try {
                    JSONObject jsonObject = new JSONObject(responseStr);
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // A missing or non-array data field gives null, which the loop condition
                    // treats as zero items, so the empty view is shown.
                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        Gson gson = new Gson();
                        // Each array element's JSON text is mapped to one bean, with a new Gson
                        // made per element.
                        CollectionStudyCourseBean course = gson.fromJson(jsonArray.optString(i), CollectionStudyCourseBean.class);
                        courseList.add(course);
                    }
                    adapter.notifyDataSetChanged();

                    if (courseList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    refreshLayout.finishRefresh();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is taken here, before onCreateView, which needs it for the adapter, colour and
        // resources.
        context = getActivity();
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_course, container, false);
        recyclerView = view.findViewById(R.id.collect_course_rv);
        refreshLayout = view.findViewById(R.id.collect_course_refresh);
        // Assigning the listener field makes each pull call onRefresh and reload the list.
        refreshLayout.mRefreshListener = this;

        emptyStub = view.findViewById(R.id.collect_course_empty);
        // The stub is inflated at once and shown, so the placeholder is visible until the first
        // load returns rows.
        emptyView = emptyStub.inflate();
        emptyView.setVisibility(View.VISIBLE);

        adapter = new StudyCourseAdapter(R.layout.item_collect_course, courseList, context);

        Resources resources = context.getResources();
        int color = context.getColor(R.color.color_F4F4F4);
        // COMPLEX_UNIT_PX returns the value unchanged, so the grid gaps are 15 and 14 raw pixels
        // and are not scaled for screen density.
        int lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, resources.getDisplayMetrics());
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14, resources.getDisplayMetrics());
        RecyclerView.ItemDecoration divider = new GridDividerDecoration(lineWidth, lineHeight, color, true);
        recyclerView.addItemDecoration(divider);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Both listeners point at this fragment, so whole-item taps and child-view taps take the
        // same path.
        adapter.mOnItemClickListener = this;
        adapter.mOnItemChildClickListener = this;
        return view;
    }

    /**
     * Reloads on each resume, and this also supplies the first load after onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCourseList();
    }
}
