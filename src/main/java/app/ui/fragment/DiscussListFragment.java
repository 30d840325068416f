/*
 * Shows a paged, filterable list of research discussions from the server and keeps it in step with
 * broadcasts sent from the discussion detail screen. onCreate reads whether to show the user's own
 * discussions. onCreateView builds the views, registers the broadcast receiver and loads page 1.
 * Pull-to-refresh, load-more and the filter popup each adjust pageNum or proceedStatus and then
 * call loadDiscussList, whose success callback rebuilds discussList and hands it to the adapter.
 * The receiver edits the item at selectedPosition in place, and onDestroy unregisters it.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ResearchDiscussAdapter;
import app.dialog.StringListPopup;
import app.net.ApiClient;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ResearchDiscussEntity;
import com.zenribex.padjiaoxue.entity.ResearchDiscussEntity.DataBean.ListBean;
import com.zenribex.padjiaoxue.view.MyRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Discuss List Fragment
 */
public class DiscussListFragment
extends Fragment
implements View.OnClickListener,
com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public RelativeLayout filterButton;
    public TextView filterText;
    public ImageView arrowIcon;
    public ResearchDiscussAdapter adapter;
    public Context context;
    /**
     * Backing list for the adapter; it is replaced by a new list after each successful load, so
     * the adapter's reference must be reassigned whenever it changes.
     */
    public ArrayList<ListBean> discussList = new ArrayList<>();
    /**
     * One-based page index sent as pageNum; reset to 1 by refresh and by a filter change.
     */
    public int pageNum = 1;
    /**
     * Page count reported by the last successful response; load-more only advances while pageNum
     * is below it.
     */
    public int totalPages = 0;
    /**
     * Index of the list item the broadcasts apply to; -1 means no item, and the receiver then
     * ignores every broadcast.
     */
    public int selectedPosition = -1;
    public IntentFilter intentFilter;
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String id = intent.getStringExtra("collection_id_key");
            Log.i("预览广播Fragment", id + ",");



            if (selectedPosition != -1) {
                switch (action) {
                    case "ResearchRoomDetailActivity_update_discuss_action":
                        // Stores the collection id from the broadcast extra on the selected item,
                        // then pushes the list to the adapter and redraws.
                        discussList.get(selectedPosition).setCollectId(id);
                        adapter.discussList = discussList;
                        adapter.notifyDataSetChanged();
                        break;
                    case "ResearchRoomDetailActivity_add_num_discuss_action":
                        // Increments the view count, kept as a string: for example "7" is parsed
                        // to 7, becomes 8, and is stored back as "8".
                        discussList.get(selectedPosition).setLookNum(
                            (Integer.parseInt(discussList.get(selectedPosition).getLookNum()) + 1) + ""
                        );
                        adapter.discussList = discussList;
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    };
    /**
     * Index of the chosen filter option, so 0 is "all", 1 not started, 2 proceeding and 3
     * finished; 0 omits the field from the request.
     */
    public int proceedStatus = 0; // all
    /**
     * Set from the "partake" argument; it switches the endpoint to the user's own discussions and
     * adds identity 2 to the request.
     */
    public boolean isMyDiscuss = false;
    public RelativeLayout emptyView;
    public List<String> filterOptions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout
        View view = inflater.inflate(R.layout.discuss_fragment, container, false);

        // Init Context
        context = getActivity();

        // Init Filter Options
        filterOptions.clear();
        // The order of these four entries matters because the selected index is sent as
        // proceedStatus.
        filterOptions.add(getString(R.string.key_all));
        filterOptions.add(getString(R.string.msg_hasnt_started));
        filterOptions.add(getString(R.string.msg_proceeding));
        filterOptions.add(getString(R.string.key_finished));

        // Register update broadcast receiver
        intentFilter = new IntentFilter();
        intentFilter.addAction("ResearchRoomDetailActivity_update_discuss_action");
        intentFilter.addAction("ResearchRoomDetailActivity_add_num_discuss_action");
        // Registered here and unregistered in onDestroy; a non-null intentFilter marks that
        // registration has happened.
        context.registerReceiver(updateReceiver, intentFilter);

        // Init Views
        MyRecyclerView recycler = view.findViewById(R.id.discuss_recycler);
        SmartRefreshLayout refresh = view.findViewById(R.id.discuss_refresh);
        emptyView = view.findViewById(R.id.discuss_empty_view);
        View innerEmpty = view.findViewById(R.id.empty_view);
        ImageView emptyIcon = innerEmpty.findViewById(R.id.empty_iv);
        TextView emptyTitle = innerEmpty.findViewById(R.id.empty_title_tv);
        CommonUtils.setTextResource(context, R.string.msg_no_discuss, emptyTitle);
        emptyIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_empty_discuss));

        arrowIcon = view.findViewById(R.id.iv_arrow);
        filterText = view.findViewById(R.id.tv_filter);
        filterButton = view.findViewById(R.id.rl_filt_lay);
        filterButton.setOnClickListener(this);

        // init recycler with Adapter
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with the same list object, but later loads swap in a new list, so the
        // success callback reassigns adapter.discussList.
        recycler.setAdapter(adapter = new ResearchDiscussAdapter(context, discussList));
        adapter.listener = new DiscussOpenListener(this);

        // init refresh
        refresh.setOnLoadMoreListener(this);
        // Refresh is wired through the field directly, while load-more uses the setter; both
        // deliver their callbacks to this fragment.
        refresh.mRefreshListener = this;

        // Load Data
        loadDiscussList(false);

        return view;
    }

    /**
     * Posts the current page, filter and mode as JSON with the user's token. With isRefresh true,
     * the list is cleared only once a code-200 response arrives, so a failed refresh keeps the old
     * items.
     */
    public final void loadDiscussList(final boolean isRefresh) {
        // Init params
        String token = UserBean.getInstance().getToken();
        HashMap<String, Object> params = new HashMap<>();
        // Page size is fixed at 20, so pageNum counts pages of 20 items.
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("dateSort", 1);
        params.put("keyName", "");
        params.put("lookNum", 1);
        // A proceedStatus of 0 means "all" and is sent by leaving the field out rather than
        // sending 0.
        if (proceedStatus != 0) {
            params.put("proceedStatus", proceedStatus);
        }
        if (isMyDiscuss) {
            params.put("identity", 2);
        }
        String jsonString = CommonUtils.toJson(params);

        // Access http
        String path = isMyDiscuss ? "/basic/eduCloudJyDiscuss/myDiscussList" : "/basic/eduCloudJyDiscuss/selectDiscussListLogin";
        // The StringCallback routes the server response to the handler below; the success path
        // parses the body twice, first for the status code and then into the entity.
        HttpApi.postJsonWithToken(path, token, jsonString, new StringCallback(context, true, new ResponseHandler<String>() {
            @Override
            public void onError(Response<String> response) {
                // On a failed request, only the empty view is shown; discussList and the adapter
                // stay as they were.
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStart() {
                CommonUtils.toastResource(context, R.string.key_network_error, context);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("TeachDiscussFragment", response.body());

                try {
                    // Init root
                    String responseData = response.body();
                    JSONObject root = new JSONObject(responseData);

                    // Parse status info
                    int code = root.optInt("code");
                    String msg = root.optString("errorMsg");

                    if (code == 200) {
                        // Parse info
                        ResearchDiscussEntity teachDiscussBean = new Gson().fromJson(response.body(), ResearchDiscussEntity.class);
                        if (isRefresh) {
                            discussList.clear();
                        }

                        // Update page count and append items
                        totalPages = teachDiscussBean.getData().getPages();
                        discussList.addAll(teachDiscussBean.getData().getList());

                        // Remove duplicate items
                        LinkedHashSet<ListBean> hashSet = new LinkedHashSet<>(discussList);
                        discussList = new ArrayList<>(hashSet);

                        // Needed because the de-duplication step created a new list that the
                        // adapter does not yet hold.
                        adapter.discussList = discussList;
                        adapter.notifyDataSetChanged();
                        // The empty view follows the merged list, so it shows only when the server
                        // returned no items for a refreshed or first load.
                        if (discussList.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    } else if (code == 403) {
                        // token error
                        ApiClient.handleTokenExpired(context);
                    } else {
                        // error: show empty view and message
                        emptyView.setVisibility(View.VISIBLE);
                        // Non-200, non-403 codes show the server's errorMsg only when it is
                        // non-empty; the empty view is shown in every such case.
                        if (!TextUtils.isEmpty(msg)) {
                            CommonUtils.showToast(context, msg);
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the list and empty view
                    // are left unchanged.
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refresh) {
        // refresh
        pageNum = 1;
        // Clearing the selection stops broadcasts from editing an index that the reloaded list may
        // no longer match.
        selectedPosition = -1;
        // Requests page 1 with isRefresh true so the old items are replaced rather than appended.
        loadDiscussList(true);
        ((SmartRefreshLayout) refresh).finishRefresh();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refresh) {
        // load more
        if (pageNum < totalPages) {
            // Example: with totalPages 3 and pageNum 2, this requests page 3 and appends; at
            // pageNum 3 the last-page toast shows instead.
            pageNum++;
            loadDiscussList(false);
            ((SmartRefreshLayout) refresh).finishLoadMore();
        } else {
            // Reached when pageNum already equals or exceeds totalPages, including before any
            // successful load, when totalPages is 0.
            CommonUtils.showToastRes(context, R.string.msg_last_page);
            ((SmartRefreshLayout) refresh).finishLoadMore();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_filt_lay:
                // Change arrow toward
                arrowIcon.setImageResource(R.drawable.icon_arrow_down_violet);

                // Create filter list popup
                StringListPopup popup = new StringListPopup(context, filterOptions, proceedStatus);
                // The popup receives proceedStatus so it can mark the current option; the listener
                // is attached after the popup is shown.
                popup.showAtAnchor(filterButton, 5);

                // Bind Listener
                popup.listener = new StringListPopup.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // The chosen position becomes both the label and the proceedStatus sent to
                        // the server.
                        proceedStatus = position;
                        filterText.setText(filterOptions.get(position));
                        // A new filter restarts paging from page 1 and clears the old items when
                        // the response succeeds.
                        pageNum = 1;
                        loadDiscussList(true);
                    }
                };
                // Bind dismiss listener
                popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores the upward arrow however the popup closes, whether by selection
                        // or by dismissal.
                        arrowIcon.setImageResource(R.drawable.icon_arrow_top_violet);
                    }
                });

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Runs before onCreateView, so the first load already uses the correct endpoint.
            isMyDiscuss = getArguments().getBoolean("partake");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check and reset ensure the receiver is unregistered only once, and only after
        // onCreateView registered it.
        if (intentFilter != null) {
            context.unregisterReceiver(updateReceiver);
            intentFilter = null;
        }
    }
}
