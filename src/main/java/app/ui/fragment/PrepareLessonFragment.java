/*
 * Shows a paged list of lesson preparations loaded from the server, with pull-to-refresh and
 * load-more. loadList posts the page request and, on code 200, merges the returned rows into
 * items, drops duplicates and hands the new list to the adapter. onRefresh restarts at page 1, and
 * onLoadMore advances pageNum while it stays below totalPages. Tapping a row records selectedIndex
 * through PrepareItemClickListener, and a receiver registered in onCreateView uses that index to
 * patch the row when a change is broadcast.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.zenribex.padjiaoxue.entity.ResearchPrePareEntity;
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

import app.adapter.ResearchPrepareAdapter;
import app.config.HttpApi;
import app.net.ApiClient;
import app.net.callback.StringCallback;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

public class PrepareLessonFragment extends Fragment implements View.OnClickListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    public ResearchPrepareAdapter adapter;
    /**
     * pageNum is the page to request, starting at 1; totalPages is taken from the last successful
     * response and stays 0 until then.
     */
    public int pageNum = 1;
    public int totalPages = 0;
    /**
     * Position of the row last opened, or -1 when none; broadcasts are ignored while it is -1, and
     * a refresh resets it since the reloaded list may place rows differently.
     */
    public int selectedIndex = -1;

    public Context context;

    public ArrayList<ResearchPrePareEntity.DataBean.ListBean> items = new ArrayList<ResearchPrePareEntity.DataBean.ListBean>();

    public RelativeLayout emptyView;

    public IntentFilter intentFilter;
    /**
     * 定义广播
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {

        // Updates the row at selectedIndex. The update action replaces its collection id with the
        // broadcast extra, and the add-num action raises its view count by one (for example "7"
        // becomes "8"). Both then reassign the adapter's list and redraw it.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            String collectId = intent.getStringExtra("collection_id_key");

            Log.i("预览广播Fragment", collectId + ",");
            if (selectedIndex != -1) {
                switch (action) {
                    case "ResearchRoomDetailActivity_update_prepare_action":
                        items.get(selectedIndex).setCollectId(collectId);
                        adapter.items = items;
                        adapter.notifyDataSetChanged();
                        break;
                    case "ResearchRoomDetailActivity_add_num_prepare_action":
                        // getLookNum must hold a decimal integer string, since Integer.parseInt
                        // throws NumberFormatException otherwise.
                        items.get(selectedIndex).setLookNum("" + (Integer.parseInt(items.get(selectedIndex).getLookNum()) + 1));
                        adapter.items = items;
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

        }
    };


    /**
     * No view id is handled, so every click reaches default and does nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prepare_lesson, container, false);

        // context is set here from the host activity and used by the receiver registration, the
        // adapter and every toast below.
        context = getActivity();

        intentFilter = new IntentFilter();
        intentFilter.addAction("ResearchRoomDetailActivity_update_prepare_action");
        intentFilter.addAction("ResearchRoomDetailActivity_add_num_prepare_action");

        // On Android 13 and later a runtime receiver must state its export flag;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(updateReceiver, intentFilter);
        }

        MyRecyclerView recyclerView = (MyRecyclerView) view.findViewById(R.id.prepares_lesson_list_view);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        emptyView = (RelativeLayout) view.findViewById(R.id.no_data_layout);

        View erv = view.findViewById(R.id.error_view);
        ImageView erv_img = (ImageView) erv.findViewById(R.id.error_img);
        TextView erv_text = (TextView) erv.findViewById(R.id.error_text);

        CommonUtils.setTextByResId(context, R.string.str_no_data_def, erv_text);
        erv_img.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_dlg_weishuju));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ResearchPrepareAdapter(context, items);
        recyclerView.setAdapter(adapter);

        // The listener holds this fragment so it can set selectedIndex and start the detail screen
        // from it.
        adapter.clickListener = new PrepareItemClickListener(this);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.mRefreshListener = this;

        //第一次进来加载
        loadList(false);

        return view;
    }

    // Pull-to-refresh
    @Override
    public void onRefresh(@androidx.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

        // Restarts at page 1 and passes true, so loadList clears items before adding the first
        // page instead of appending to it.
        pageNum = 1;
        selectedIndex = -1;

        //重新刷新界面加载
        loadList(true);

        ((SmartRefreshLayout) refreshLayout).finishRefresh();
    }

    /**
     * Requests page pageNum with 20 rows, dateSort 1, an empty keyName and the user's token. The
     * dialog flag only decides whether items is cleared on success; the StringCallback is always
     * built with true. Code 403 goes to ApiClient.handleUnauthorized, other codes show errorMsg,
     * and a parse failure shows the empty view and a network error toast.
     */
    public final void loadList(boolean dialog) {

        String token = UserBean.getInstance().getToken();

        Map<String, Object> params = new HashMap<>();


        params.put("dateSort", 1);
        params.put("keyName", "");
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);

        JSONObject jsonObject = new JSONObject(params);

        String url = "/basic/eduCloudJyPrepareLessons/selectListByConditionLoginApp";

        HttpApi.postJsonWithToken(url, token, jsonObject.toString(), new StringCallback(context, true, new ResponseHandler<String>() {
            @Override
            public void onError(Response<String> response) {

                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {


            }

            @Override
            public void onStart() {
                emptyView.setVisibility(View.VISIBLE);
                CommonUtils.showErrorToast(context, R.string.str_net_error_hint, context);

            }

            @Override
            public void onSuccess(Response<String> response) {

                Log.e("PreparesLessonFragment", response.body());


                try {
                    JSONObject object = null;
                    object = new JSONObject(response.body());
                    int resultCode = object.optInt("code");
                    String errorMsg = object.optString("errorMsg");
                    if (resultCode == 200) {

                        ResearchPrePareEntity siginEntity = new Gson().fromJson(response.body(), ResearchPrePareEntity.class);

                        if (dialog) {
                            items.clear();
                        }
                        // totalPages is refreshed on every successful page, so onLoadMore compares
                        // against the latest count.
                        totalPages = siginEntity.getData().getPages();

                        for (ResearchPrePareEntity.DataBean.ListBean list : siginEntity.getData().getList()) {
                            items.add(list);
                        }

                        // Copying through a LinkedHashSet removes rows that are equal by
                        // ListBean's equals and hashCode and keeps first-seen order. Because items
                        // becomes a new list, the adapter has to be given it again below.
                        LinkedHashSet<ResearchPrePareEntity.DataBean.ListBean> set = new LinkedHashSet<>(items);

                        items = new ArrayList<ResearchPrePareEntity.DataBean.ListBean>(set);

                        if (items.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }

                        adapter.items = items;
                        adapter.notifyDataSetChanged();

                    } else if (resultCode == 403) {

                        ApiClient.handleUnauthorized(context);

                    } else {
                        CommonUtils.showToastMessage(context, errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    emptyView.setVisibility(View.VISIBLE);
                    CommonUtils.showErrorToast(context, R.string.str_net_error_hint, context);
                }
            }
        }));


    }

    // Load the next page
    @Override
    public void onLoadMore(@androidx.annotation.NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {

        // Loads the next page only while pageNum is below totalPages: with pageNum 2 and
        // totalPages 3 it requests page 3, and with both at 3 it shows the no-more hint.
        // finishLoadMore runs right away in both branches, before any response arrives.
        if (pageNum < totalPages) {
            pageNum++;
            loadList(false);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        } else {
            CommonUtils.showToast(context, R.string.str_prepare_lesson_hint);
            ((SmartRefreshLayout) refreshLayout).finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The filter is non-null only after registration, and clearing it afterwards prevents a
        // second unregister, which would throw IllegalArgumentException.
        if (intentFilter != null) {
            context.unregisterReceiver(updateReceiver);

            intentFilter = null;
        }
    }
}
