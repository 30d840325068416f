/*
 * Shows the courses of one theme type in a two-column grid, loaded page by page from the server.
 * onCreate reads themeType from the arguments, and onCreateView builds the grid, the empty page
 * and the refresh layout, then calls loadThemes for page 1. Pull-to-refresh resets pageNum to 1,
 * and load-more advances it while it is below totalPages. loadThemes posts pageNum with a page
 * size of 20 and either replaces or extends themes, which the adapter displays. Tapping an item
 * opens the lesson detail screen with that theme's id and name.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ListenReviewLessonAdapter;
import app.http.callback.ApiCallback;
import app.net.ApiClient;
import app.util.CommonUtils;
import app.verification.input.GridDividerDecoration;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LessonDetailActivity;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ListenReviewLessonEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主题详情页面
 */
public class ThemeCourseFragment extends Fragment implements com.scwang.smartrefresh.layout.listener.OnRefreshListener,
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public Context context;
    /**
     * The 1-based page that loadThemes requests. It steps back after a parse failure so that a
     * later load-more retries the same page.
     */
    public int pageNum = 1;
    /**
     * The page count from the last response that had data. It is 0 before that, so load-more
     * before any response shows the no-more-data toast.
     */
    public int totalPages;

    public ViewStub emptyStub;
    /**
     * Stays 0 when no arguments are given. It is sent with each request and passed to the detail
     * screen.
     */
    public int themeType;
    /**
     * The adapter is built on this list, and it is changed in place, so notifyDataSetChanged makes
     * the changes visible.
     */
    public List<ListenReviewLessonEntity.DataBean.ListBean> themes = new ArrayList<>();

    public RecyclerView themeList;
    public ListenReviewLessonAdapter themeAdapter;
    public SmartRefreshLayout refreshLayout;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getArguments() != null) {
            themeType = getArguments().getInt("themeType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listen_review_theme, container, false);
        themeList = view.findViewById(R.id.id_recycler_view);
        refreshLayout = view.findViewById(R.id.id_theme_refresh_layout);
        // The refresh listener is assigned to the layout's field directly, while load-more uses
        // its setter.
        refreshLayout.mRefreshListener = this;
        refreshLayout.setOnLoadMoreListener(this);

        emptyStub = view.findViewById(R.id.id_empty_page_stub);
        // The empty page is inflated at once and stays visible until a response with items hides
        // it.
        emptyView=emptyStub.inflate();
        emptyView.setVisibility(View.VISIBLE);

        themeAdapter = new ListenReviewLessonAdapter(R.layout.item_listen_review_theme,
                themes, context);
        Resources resources = context.getResources();
        // COMPLEX_UNIT_PX leaves 15 unchanged, so both gaps are 15 pixels on every screen density.
        int horizontalDivider = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, resources.getDisplayMetrics());
        int verticalDivider = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, resources.getDisplayMetrics());
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(verticalDivider, horizontalDivider,
                context.getColor(R.color.lineColor), true);
        themeList.addItemDecoration(gridDividerDecoration);
        themeList.setLayoutManager(new GridLayoutManager(context, 2));
        themeList.setAdapter(themeAdapter);
        themeAdapter.mOnItemClickListener = this;
        // 点击主题进入课程详情
        themeAdapter.mOnItemClickListener = new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View itemView, int position) {
                Intent intent = new Intent(context, LessonDetailActivity.class);
                // The position indexes themes directly, which works because the adapter displays
                // that same list.
                intent.putExtra("theme_id_key", themes.get(position).getThemeId());
                intent.putExtra("theme_name_key", themes.get(position).getThemeName());
                intent.putExtra("page_type_key", themeType);
                startActivity(intent);
            }
        };
        loadThemes();
        return view;
    }

    /**
     * 从服务器加载主题信息
     */
    public final void loadThemes() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("themeType", themeType);
        params.put("queryType", 1);
        ApiClient.postWithToken(context, "/basic/themeCourse/getThemeListForApp", UserBean.getInstance().getToken(),
                CommonUtils.toJson(params), new ApiCallback() {
                    @Override
                    public void onStart() {
                        // The spinners stop as soon as the request starts, and again after the
                        // response is handled.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            // Any exception from parsing or reading the response lands in the
                            // catch below.
                            ListenReviewLessonEntity lessonEntity = new Gson().fromJson(response.body(),
                                    ListenReviewLessonEntity.class);

                            // A response without data leaves themes, totalPages and the visibility
                            // unchanged.
                            if (lessonEntity.getData() != null) {
                                totalPages = lessonEntity.getData().getPages();
                                // Page 1 replaces the list and later pages add to it. For example,
                                // after two loads of 20 items themes holds 40, and a refresh
                                // brings it back to 20.
                                if (pageNum == 1) {
                                    themes.clear();
                                }
                                themes.addAll(lessonEntity.getData().getList());
                                themeAdapter.notifyDataSetChanged();
                                if (themes.size() > 0) {
                                    themeList.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    themeList.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // This undoes the increment from onLoadMore, so the next load-more
                            // asks for the same page again. pageNum never goes below 1.
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    /**
     * Satisfies the listener interface. The listener that actually handles clicks is the anonymous
     * one set in onCreateView.
     */
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

    }

    // 加载更多
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // For example, pageNum 2 with totalPages 3 loads page 3, and at pageNum 3 the toast is
        // shown and the load-more spinner is stopped.
        if (pageNum < totalPages) {
            pageNum++;
            loadThemes();
        } else {
            CommonUtils.showToast(context, R.string.text_no_more_data);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Refresh always starts again from page 1, which makes loadThemes clear the old list.
        pageNum = 1;
        loadThemes();
    }
}
