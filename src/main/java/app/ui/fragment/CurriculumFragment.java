/*
 * Builds a courses page with three sections. Each section is filled by its own request to the same
 * listing endpoint, the requests differing only in a type of "1", "2" or "3" and each asking for
 * page 1 with four items. Each 200 answer increments mPageClickCounts and removes duplicates. The
 * section is then hidden if no items remain, or otherwise shown in a two-column grid with a new
 * CourseListAdapter whose clicks go to SectionItemClickListener. When the third 200 answer of a
 * round hides its section and all three sections are hidden, an empty-state layout takes their
 * place. Each "more" button opens StudyCourseActivity with the matching type, and a pull refresh
 * resets the counter and reloads all three sections.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.StudyCourseActivity;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.CourseListEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.CourseListAdapter;
import app.adapter.EmptyAdapter;
import app.bus.DeviceUtils;
import app.config.HttpApi;
import app.net.ApiClient;
import app.net.callback.StringCallback;
import app.utils.AppUtils;
import app.util.CommonUtils;
import net.melsatia.ResponseHandler;

public class CurriculumFragment extends Fragment implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    /**
     * Set in onCreateView, not in onCreate; the requests, adapters and click handling all read it.
     */
    public Context context;
    public RelativeLayout section1Layout;
    public RelativeLayout section2Layout;
    public RelativeLayout section3Layout;
    /**
     * The section_tips layout: shown by hideSection only when all three sections are hidden, and
     * hidden again by any showSection call.
     */
    public RelativeLayout emptyLayout;
    /**
     * Toggled opposite to emptyLayout: hidden while the empty state shows and made visible by
     * showSection.
     */
    public TextView emptyText;
    public RecyclerView section1List;
    public RecyclerView section2List;
    public RecyclerView section3List;

    // Counts answered section requests; reset once all three have come back
    public int mPageClickCounts = 0;

    /**
     * type must be "1", "2" or "3"; any other value still sends a request but matches no case in
     * hideSection or showSection. Only type "1" passes true as StringCallback's second argument,
     * although onStart calls showLoadingDialog for all three.
     */
    public final void loadSection(String type) {
        final boolean showDialog = type.equals("1");
        String userid = UserBean.getInstance().getUuid();

        // The JSON body is built by joining literal pieces; for user u and type 2 it reads
        // {"gradeId":"",...,"userId":"u","type":"2"}. The values are inserted as they stand, so
        // they must not contain double quotes or backslashes.
        HttpApi.postJsonWithToken("/basic/eduCloudStudyCourse/hero/selectListByCondition", UserBean.getInstance().getToken(),
                CommonUtils.joinParams("{\"gradeId\":\"\",\"pageNum\":1,\"pageSize\":4,\"studyPhaseId\":\"\",\"subjectId\":\"\",\"userId\":\"",
                        userid, "\",\"type\":\"", type, "\"}"), new StringCallback(context, showDialog, new ResponseHandler<String>() {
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
                Log.e("CurriculumFragment", responseStr);
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    String msg = jsonObject.optString("msg");
                    if (code == 200) {
                        // Counted only for 200 answers, so a 403, another code, a parse failure or
                        // a network error leaves the round short of 3 and the empty-state check
                        // never runs for it.
                        mPageClickCounts++;
                        Gson gson = new Gson();
                        CourseListEntity bean = gson.fromJson(response.body(), CourseListEntity.class);

                        ArrayList list = new ArrayList<>();
                        list.addAll(bean.getData().getList());
                        // The LinkedHashSet drops items that are equal under the item type's
                        // equals and hashCode and keeps first-seen order; for example, [A, B, A]
                        // becomes [A, B].
                        LinkedHashSet hashSet = new LinkedHashSet(list);
                        ArrayList newList = new ArrayList<>(hashSet);

                        if (newList.size() == 0) {
                            hideSection(type);
                        } else {
                            showSection(newList, type);
                        }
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
     * The empty-state check runs only if the counter is at 3 when this call is made, that is when
     * the third 200 answer of the round is empty; the counter is then reset to 0.
     */
    private void hideSection(String type) {
        switch (type) {
            case "1":
                section1Layout.setVisibility(View.GONE);
                break;
            case "2":
                section2Layout.setVisibility(View.GONE);
                break;
            case "3":
                section3Layout.setVisibility(View.GONE);
                break;
        }
        if (mPageClickCounts == 3) {
            mPageClickCounts = 0;
            // All three sections must be GONE, so a section shown by an earlier answer in the
            // round keeps the empty state off.
            if (section2Layout.getVisibility() == View.GONE && section1Layout.getVisibility() == View.GONE && section3Layout.getVisibility() == View.GONE) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A new layout manager and a new adapter are made on each call, because a layout manager can
     * be attached to only one RecyclerView. They replace the EmptyAdapter set in onCreateView or
     * the adapter from an earlier load.
     */
    private void showSection(ArrayList list, String type) {

        // Any non-empty section clears the empty state at once, even before the other answers
        // arrive.
        emptyLayout.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);

        final GridLayoutManager manager = new GridLayoutManager(context, 2);
        CourseListAdapter adapter = new CourseListAdapter(context, list, 1);
        // The listener holds this fragment and this adapter, so it can resolve the tapped course
        // in its section.
        adapter.listener = new SectionItemClickListener(this, adapter);

        switch (type) {
            case "1":
                section1Layout.setVisibility(View.VISIBLE);
                section1List.setLayoutManager(manager);
                section1List.setAdapter(adapter);
                break;
            case "2":
                section2Layout.setVisibility(View.VISIBLE);
                section2List.setLayoutManager(manager);
                section2List.setAdapter(adapter);
                break;
            case "3":
                section3Layout.setVisibility(View.VISIBLE);
                section3List.setLayoutManager(manager);
                section3List.setAdapter(adapter);
                break;
        }
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The reset stops a partial count from an earlier round from reaching 3 too soon.
        // finishRefresh is called right after the three requests are sent, so the indicator closes
        // while data is still loading.
        mPageClickCounts = 0;
        loadSection("1");
        loadSection("2");
        loadSection("3");
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The type extras match the type values that loadSection sends for each section; ids with
        // no case are ignored.
        switch (v.getId()) {
            case R.id.section1_more_btn:
                AppUtils.startActivityWithStringExtra(context, StudyCourseActivity.class, "type_id_key", "1");
                break;
            case R.id.section2_more_btn:
                AppUtils.startActivityWithStringExtra(context, StudyCourseActivity.class, "type_id_key", "2");
                break;
            case R.id.section3_more_btn:
                AppUtils.startActivityWithStringExtra(context, StudyCourseActivity.class, "type_id_key", "3");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curriculum, container, false);
        context = getActivity();

        View statusView = view.findViewById(R.id.status_bar_height_view);
        // Sizes the spacer view to the status bar.
        DeviceUtils.applyStatusBarHeight(statusView);

        ImageView backBtn = view.findViewById(R.id.back_btn);
        TextView titleText = view.findViewById(R.id.title);
        backBtn.setVisibility(View.GONE);
        String courses = context.getResources().getString(R.string.courses);
        titleText.setText(courses);


        view.findViewById(R.id.section1_more_btn).setOnClickListener(this);
        view.findViewById(R.id.section2_more_btn).setOnClickListener(this);
        view.findViewById(R.id.section3_more_btn).setOnClickListener(this);

        emptyText = view.findViewById(R.id.empty_text);

        section1Layout = view.findViewById(R.id.section1_layout);
        section2Layout = view.findViewById(R.id.section2_layout);
        section3Layout = view.findViewById(R.id.section3_layout);

        section1List = view.findViewById(R.id.section1_list);
        section2List = view.findViewById(R.id.section2_list);
        section3List = view.findViewById(R.id.section3_list);

        emptyLayout = view.findViewById(R.id.section_tips);

        SmartRefreshLayout refreshLayout = view.findViewById(R.id.curriculum_refresh);

        View emptyView = view.findViewById(R.id.empty_layout);
        final ImageView image = emptyView.findViewById(R.id.default_msg_bg);
        TextView hintText = emptyView.findViewById(R.id.default_msg);
        CommonUtils.setText(context, R.string.default_hint_text, hintText);
        CommonUtils.loadImage(context, R.drawable.default_comm_icon, image);

        refreshLayout.mRefreshListener = this;
        // Placeholder adapters give each list an adapter before its answer arrives; showSection
        // replaces them.
        section1List.setAdapter(new EmptyAdapter());
        section2List.setAdapter(new EmptyAdapter());
        section3List.setAdapter(new EmptyAdapter());

        // The counter is reset before the first round so that only these three answers count
        // toward 3.
        mPageClickCounts = 0;
        loadSection("1");
        loadSection("2");
        loadSection("3");

        return view;
    }
}
