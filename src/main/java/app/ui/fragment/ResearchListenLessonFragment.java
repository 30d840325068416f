/*
 * Shows two sections of attendance-hall lessons, themeType 2 and themeType 1, both fetched from
 * the same endpoint as a first page of four items. Each reply rebuilds its section's two-column
 * grid through showLessons and toggles its layouts through updateListVisibility. Both steps are
 * keyed by the themeType captured in the request, so the two replies can arrive in either order.
 * Tapping a section's content view opens ListenLessonActivity with the matching page type, and
 * pull to refresh repeats both requests.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ListenLessonActivity;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ListenReviewLessonEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ListenReviewAdapter;
import app.util.CommonUtils;
import app.config.HttpApi;
import app.net.ApiClient;
import app.net.callback.StringCallback;
import net.melsatia.ResponseHandler;
import app.utils.AppUtils;

// 教研听课列表：按两种类型分别加载并展示，支持下拉刷新
public class ResearchListenLessonFragment extends Fragment implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    /**
     * hallListLayout and hallEmptyView belong to themeType 2, reviewListLayout and reviewEmptyView
     * to themeType 1; updateListVisibility always shows one view of a pair and hides the other.
     */
    public RelativeLayout hallListLayout;

    public View hallEmptyView;

    public RecyclerView hallRecycler, reviewRecycler;

    public RelativeLayout reviewListLayout;
    public View reviewEmptyView;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_research_listen_lesson, container, false);
        context = getActivity();

        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.refresh_layout);
        hallListLayout = view.findViewById(R.id.layout_home);
        // Both placeholder views get the same text and icon.
        View emptyView = view.findViewById(R.id.layout_offline_empty);
        ImageView imageView = emptyView.findViewById(R.id.empty_icon);
        TextView content = emptyView.findViewById(R.id.empty_content);
        CommonUtils.setStringText(context, R.string.no_preview, content);
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_research_list_empty));

        reviewListLayout = view.findViewById(R.id.layout_online_home);
        View onlineEmptyView = view.findViewById(R.id.layout_online_empty);
        ImageView emptyIcon = onlineEmptyView.findViewById(R.id.empty_icon);
        TextView emptyContent = onlineEmptyView.findViewById(R.id.empty_content);
        CommonUtils.setStringText(context, R.string.no_preview, emptyContent);
        emptyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_research_list_empty));
        // These two views are also the click targets that open the full list for their section.
        hallEmptyView = view.findViewById(R.id.layout_hall_content);
        reviewEmptyView = view.findViewById(R.id.layout_review_content);

        hallRecycler = view.findViewById(R.id.recycler_audit);
        reviewRecycler = view.findViewById(R.id.recycler_send);

        hallEmptyView.setOnClickListener(this);
        reviewEmptyView.setOnClickListener(this);

        // The refresh listener is assigned through the layout's field rather than a setter.
        smartRefreshLayout.mRefreshListener = this;
        // Only the themeType 2 request passes loading true to StringCallback.
        loadLessons(2, true);
        loadLessons(1, false);

        return view;
    }

    /**
     * Only themeType varies between calls; the rest asks for page 1 with pageSize 4, selectMode 0,
     * queryType 1 and dateSort 1, using the current UserBean token.
     */
    public final void loadLessons(int themeType, boolean loading) {
        String token = UserBean.getInstance().getToken();
        HashMap<String, Object> params = new HashMap<>();
        params.put("themeType", themeType);
        params.put("selectMode", 0);
        params.put("queryType", 1);
        params.put("pageNum", 1);
        params.put("pageSize", 4);
        params.put("dateSort",1);
        String requestUrl = "/basic/themeCourse/getAttendanceHallList";
        HttpApi.postJsonWithToken(requestUrl, token,
                new JSONObject(params).toString(), new StringCallback(context, loading, new ResponseHandler<String>() {
                    @Override
                    public void onError(Response<String> response) {
                        // A failed request and the start of a request both put the section into
                        // the same layout state as an empty list.
                        updateListVisibility(themeType, true);
                    }

                    @Override
                    public void onStart() {
                        updateListVisibility(themeType, true);
                        CommonUtils.showStringToast(context, R.string.logining, context);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("ResearchListenLessonFragment", response.body());

                        try {
                            String response_ = response.body();
                            JSONObject rootObject = new JSONObject(response_);
                            // Code 200 renders the list, 403 hands off to
                            // ApiClient.onTokenExpired, and any other code shows the server's
                            // errorMsg as a toast.
                            int code = rootObject.optInt("code");
                            String errorMsg = rootObject.optString("errorMsg");
                            if (code == 200) {
                                ListenReviewLessonEntity entity = new Gson().fromJson(response.body(), ListenReviewLessonEntity.class);
                                // A raw ArrayList copy of the parsed list is handed to the
                                // adapter.
                                ArrayList newList = new ArrayList<>(entity.getData().getList());

                                showLessons(ResearchListenLessonFragment.this, themeType, newList);
                            } else if (code == 403) {
                                ApiClient.onTokenExpired(context);
                            } else {
                                // 其他
                                CommonUtils.showToastMessage(context, errorMsg);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                }));

    }

    /**
     * Builds a new two-column GridLayoutManager and a new adapter on every call, so each reply
     * replaces the section's list instead of appending. Item clicks go to a LessonOpenListener
     * carrying the themeType; a themeType other than 1 or 2 changes no view.
     */
    public static void showLessons(ResearchListenLessonFragment fragment, int themeType, ArrayList list) {
        boolean isEmpty = (list.size() == 0);
        fragment.updateListVisibility(themeType, isEmpty);
        GridLayoutManager manager = new GridLayoutManager(fragment.context, 2);
        ListenReviewAdapter adapter = new ListenReviewAdapter(fragment.context, list);
        adapter.clickListener = new LessonOpenListener(fragment, themeType);
        switch (themeType) {
            case 1:
                fragment.reviewRecycler.setLayoutManager(manager);
                fragment.reviewRecycler.setAdapter(adapter);
                break;
            case 2:
                fragment.hallRecycler.setLayoutManager(manager);
                fragment.hallRecycler.setAdapter(adapter);
                break;
        }
    }

    /**
     * For one section, isEmpty true shows the list layout and hides the content view, and false
     * does the reverse.
     */
    public final void updateListVisibility(int themeType, boolean isEmpty) {
        switch (themeType) {
            case 1:
                if (isEmpty) {
                    reviewListLayout.setVisibility(View.VISIBLE);
                    reviewEmptyView.setVisibility(View.GONE);
                } else {
                    reviewListLayout.setVisibility(View.GONE);
                    reviewEmptyView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (isEmpty) {
                    hallListLayout.setVisibility(View.VISIBLE);
                    hallEmptyView.setVisibility(View.GONE);
                } else {
                    hallListLayout.setVisibility(View.GONE);
                    hallEmptyView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // page_type_key equals the section's themeType: 1 for the review content, 2 for the hall
        // content.
        switch (v.getId()) {
            case R.id.layout_review_content:
                AppUtils.startActivityWithIntExtra(context, ListenLessonActivity.class,
                        "page_type_key", 1);
                break;
            case R.id.layout_hall_content:
                AppUtils.startActivityWithIntExtra(context, ListenLessonActivity.class,
                        "page_type_key", 2);
                break;
        }
    }

    // 下拉刷新：重新加载两类列表
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // finishRefresh runs right after both requests are issued, so the indicator closes before
        // either reply arrives.
        loadLessons(2, true);
        loadLessons(1, false);
        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }
}
