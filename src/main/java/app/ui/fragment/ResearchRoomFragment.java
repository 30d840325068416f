/*
 * Shows a paged list of research rooms from the server, with pull-to-refresh, load-more and an
 * empty view. onCreateView wires the RecyclerView, the adapter and the refresh layout, registers a
 * broadcast receiver and loads page 1. onRefresh resets pageNum and reloads, and onLoadMore
 * advances pageNum while pages remain. Each successful load merges the new rows into list, drops
 * duplicates and calls refreshList to point the adapter at the new list. The receiver raises the
 * view count of the row at selectedPosition, and RemoveItemCallback edits adapter.rooms directly.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ResearchRoomEntity;
import com.zenribex.padjiaoxue.view.MyRecyclerView;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ResearchRoomAdapter;
import app.net.ApiClient;
import app.config.HttpApi;
import app.net.callback.StringCallback;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

public class ResearchRoomFragment extends Fragment implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    /**
     * Set from getActivity() in onCreateView. The receiver registration, the loads and the toasts
     * all use it.
     */
    public Context context;
    /**
     * Non-null only while the receiver is registered. onDestroy checks it and then nulls it, so
     * unregisterReceiver runs at most once.
     */
    public IntentFilter filter;
    public ResearchRoomAdapter adapter;
    public RelativeLayout emptyView;
    public MyRecyclerView recyclerView;
    /**
     * The 1-based page sent by the next load. It is reset to 1 on refresh, raised by onLoadMore,
     * and lowered again when a next-page request fails.
     */
    public int pageNum = 1;
    /**
     * Page count from the last successful response. It is 0 until then, so onLoadMore reports no
     * more pages before the first load succeeds.
     */
    public int totalPages = 0;
    /**
     * Rows shown so far. Each successful load replaces it with a new deduplicated ArrayList, which
     * is why the adapter has to be pointed at it again afterwards.
     */
    public ArrayList<ResearchRoomEntity.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Cleared by RemoveItemCallback when a removal request finishes.
     */
    public boolean loading = false;
    /**
     * Index of the row whose view count the receiver raises. At -1 every broadcast is ignored.
     */
    public int selectedPosition = -1;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (selectedPosition != -1) {
                switch (action) {
                    case "ResearchRoomDetailActivity_add_num_room_action":
                        // Adds 1 to the chosen row's lookNum and redraws the whole list. Example:
                        // lookNum 7 at selectedPosition 2 becomes 8.
                        list.get(selectedPosition).setLookNum(list.get(selectedPosition).getLookNum() + 1);
                        // Reassigning keeps the adapter on the current list, which a load may have
                        // replaced since the adapter was built.
                        adapter.rooms = list;
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_research_room, container, false);
        context = getActivity();
        filter = new IntentFilter();
        filter.addAction("ResearchRoomDetailActivity_add_num_room_action");
        // Registered here and unregistered in onDestroy, which frees it through the filter check.
        context.registerReceiver(receiver, filter);

        recyclerView = view.findViewById(R.id.research_recycler_view);
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.refresh_layout);

        emptyView = view.findViewById(R.id.empty_layout);
        View empty = view.findViewById(R.id.tv_empty);
        ImageView emptyImage = empty.findViewById(R.id.iv_empty);
        TextView emptyTv = empty.findViewById(R.id.tv_empty_message);
        CommonUtils.setText(context, R.string.empty_message, emptyTv);
        emptyImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_empty_vacation));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        // The adapter starts on the same list object that later loads replace. Its action listener
        // is attached after construction and keeps this fragment.
        adapter = new ResearchRoomAdapter(context, list);
        recyclerView.setAdapter(adapter);
        adapter.actionListener = new RoomItemClickListener(this);

        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.mRefreshListener = this;
        // The first load sends pageNum 1 with refresh false, so the page is appended to the
        // still-empty list.
        loadRooms(false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (filter != null) {
            context.unregisterReceiver(receiver);
            filter = null;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Toggles the empty view from the list size and points the adapter at the current list. It
     * installs a LinearLayoutManager only when none is set.
     */
    public static void refreshList(ResearchRoomFragment fragment) {
        if (fragment.list.size() == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            fragment.emptyView.setVisibility(View.GONE);
        }
        if (fragment.recyclerView.getLayoutManager() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(fragment.context);
            fragment.recyclerView.setLayoutManager(manager);
        }
        // Needed after every load because the load swaps in a new list object.
        // notifyDataSetChanged then rebinds every row.
        fragment.adapter.rooms = fragment.list;
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Resetting pageNum before the call makes the request ask for page 1, and refresh true
        // makes the success path clear list before adding rows. The spinner stops as soon as the
        // request is sent.
        pageNum = 1;
        loadRooms(true);
        ((SmartRefreshLayout) refreshlayout).finishRefresh();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Example: with totalPages 3 and pageNum 2, pageNum becomes 3 and page 3 is requested. At
        // pageNum 3 the no_more toast shows instead. In both branches the load-more spinner stops
        // right away.
        if (pageNum < totalPages) {
            pageNum++;
            loadRooms(false);
            ((SmartRefreshLayout) refreshlayout).finishLoadMore();
        } else {
            CommonUtils.showToast(context, R.string.no_more);
            ((SmartRefreshLayout) refreshlayout).finishLoadMore();
        }
    }

    public final void loadRooms(boolean refresh) {
        // The request carries the user's token and a JSON body with the current pageNum, 20 rows
        // per page, and fixed lookNum and dateSort values of 1.
        String token = UserBean.getInstance().getToken();
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("lookNum", 1);
        params.put("dateSort", 1);
        String body = new JSONObject(params).toString();
        HttpApi.postJsonWithToken("/basic/eduCloudJyClassroom/selectListByConditionLogin", token,
                body, new StringCallback(context, true, new ResponseHandler<String>() {
                    @Override
                    public void onStart() {
                        CommonUtils.showToast(context, R.string.wait_dialog, context);
                        // The empty view is shown as a request starts only while no rows are
                        // loaded. Only refreshList hides it, and only once rows exist.
                        if (list.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("ResearchRoomFragment", response.body());
                        String json = response.body();
                        try {
                            ApiClient.log("oklhh", json);
                            JSONObject object = new JSONObject(json);
                            int code = object.optInt("code");
                            String errorMsg = object.optString("errorMsg");
                            if (code == 200) {
                                // The body is parsed twice: JSONObject reads code and errorMsg,
                                // and Gson maps the full body only once code is 200.
                                ResearchRoomEntity entity = new Gson().fromJson(response.body(), ResearchRoomEntity.class);
                                if (refresh) {
                                    list.clear();
                                }
                                // totalPages is taken from every successful page, so the latest
                                // reply decides when load-more stops.
                                totalPages = entity.getData().getPages();
                                list.addAll(entity.getData().getList());
                                // The LinkedHashSet drops rows that are equal under ListBean's
                                // equals and keeps first-seen order, so a row that comes back on
                                // two pages is listed once. Because this builds a new list,
                                // refreshList has to repoint the adapter.
                                list = new ArrayList<>(new LinkedHashSet<>(list));
                                refreshList(ResearchRoomFragment.this);
                            } else if (code == 403) {
                                ApiClient.handleTokenExpired(context);
                            } else {
                                // On an error code the empty view is shown while no rows are
                                // loaded. A toast appears only when errorMsg has text.
                                if (list.size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                if (!TextUtils.isEmpty(errorMsg)) {
                                    CommonUtils.showToastMessage(context, errorMsg);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON is only logged, and list keeps its rows.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request shows the empty view while list is empty, and list is
                        // not touched. A failed next page is requested again on the next load.
                        if (!refresh && pageNum > 1) {
                            pageNum--;
                        }
                        if (list.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
