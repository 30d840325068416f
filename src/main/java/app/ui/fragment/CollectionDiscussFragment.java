/*
 * Shows the user's collected items as a pull-to-refresh list in one of two modes picked by the
 * collectType argument: 1 gives discussions with a status filter, and any other value gives
 * preparations without one. onCreate reads collectType, onCreateView builds the matching adapter
 * over the shared discussList, and loadDiscussList posts the query and refills that list on
 * success. The list reloads on every onResume, on each pull and after each filter choice. The
 * adapter that the response notifies must be the one onCreateView created.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CollectionDiscussAdapter;
import app.adapter.CollectionPrepareAdapter;
import app.dialog.StringListPopup;
import app.http.callback.ApiCallback;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DiscussDetailActivity;
import com.zenribex.padjiaoxue.activity.PrepareDetailActivity;
import com.zenribex.padjiaoxue.bean.CollectionDiscussBean;
import com.zenribex.padjiaoxue.bean.UserBean;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionDiscussFragment extends Fragment implements com.scwang.smartrefresh.layout.listener.OnRefreshListener, View.OnClickListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ViewStub emptyStub;
    public View emptyView;
    public Context context;

    /**
     * Read from the arguments in onCreate. It stays 0 when no arguments are given, which selects
     * preparation mode.
     */
    public int collectType;
    /**
     * Popup labels, filled only in discussion mode. A label's index is the proceedStatus value
     * sent to the server.
     */
    public List<String> filterOptions = new ArrayList<>();
    /**
     * Filter value sent with each load. It starts at 0 and is forced to 0 in preparation mode, so
     * only the popup changes it.
     */
    public int proceedStatus;
    /**
     * The same list object is handed to whichever adapter is built. loadDiscussList changes it in
     * place, so the adapter's reference stays valid.
     */
    public List<CollectionDiscussBean> discussList = new ArrayList<>();
    /**
     * Only one of the two adapters is created, chosen by collectType in onCreateView, and the
     * other stays null.
     */
    public CollectionDiscussAdapter discussAdapter;
    public CollectionPrepareAdapter prepareAdapter;

    public ConstraintLayout filterLayout;
    public TextView filterText;
    public ImageView filterArrow;

    /**
     * Reloads the full list. This fragment is assigned to refreshLayout.mRefreshListener in onCreateView.
     */
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadDiscussList();
    }

    /**
     * Posts the filter with the user's token. keyName is always sent empty and sortWay always 1,
     * so only collectType and proceedStatus vary between calls.
     */
    public final void loadDiscussList() {
        Map<String, Object> params = new HashMap<>();
        params.put("collectType", collectType);
        params.put("keyName", "");
        params.put("proceedStatus", proceedStatus);
        params.put("sortWay", 1);
        ApiClient.postJsonWithToken(context, "/basic/eduCloudJyCollect/getResearchSeminarList", UserBean.getInstance().getToken(), CommonUtils.toJson(params),
                new ApiCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body must parse as a JSON object. On a JSONException the error
                            // is only printed, and the list, the views and the refresh animation
                            // are left as they were.
                            JSONObject jsonObject = new JSONObject(response.body());
                            JSONArray dataArray = jsonObject.optJSONArray("data");
                            // Cleared when the response arrives so it replaces earlier results
                            // instead of appending to them.
                            discussList.clear();
                            // A missing data array leaves the cleared list empty, which then shows
                            // the empty view. Each element is turned back into a string and mapped
                            // onto the bean by Gson.
                            for (int i = 0; dataArray != null && i < dataArray.length(); i++) {
                                String currentString = dataArray.optString(i);
                                Gson gson = new Gson();
                                CollectionDiscussBean bean = gson.fromJson(currentString, CollectionDiscussBean.class);
                                discussList.add(bean);
                            }
                            // Exactly one of the empty view and the list is visible after each
                            // successful load.
                            if (discussList.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                            // This must follow the same collectType test as onCreateView, because
                            // only the adapter created there exists.
                            if (collectType == 1) {
                                discussAdapter.notifyDataSetChanged();
                            } else {
                                prepareAdapter.notifyDataSetChanged();
                            }
                            // Ends the pull-to-refresh animation; it is also called when the load
                            // came from onResume or the filter rather than a pull.
                            refreshLayout.finishRefresh();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        // Only the filter row registers this fragment as its click listener, in onCreateView.
        if (v.getId() == R.id.filterConstraintLayout) {
            // The arrow points up while the popup is open, and the dismiss listener below turns it
            // back down.
            filterArrow.setImageResource(R.mipmap.arrow_up);
            // The current proceedStatus is handed to the popup along with the labels.
            StringListPopup popup = new StringListPopup(context, filterOptions, proceedStatus);
            popup.showAtAnchor(filterLayout, 10);
            popup.listener = new StringListPopup.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position) {
                    // The popup position is sent unchanged as proceedStatus. The filterOptions
                    // order (all, not started, proceeding, ended) therefore maps to 0..3.
                    proceedStatus = position;
                    filterText.setText(filterOptions.get(position));
                    // Reloads at once with the new status, and onSuccess clears the list first so
                    // the old results are replaced.
                    loadDiscussList();
                }
            };
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    filterArrow.setImageResource(R.mipmap.arrow_down);
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One layout serves both modes, and the filter row is shown or hidden below.
        View view = inflater.inflate(R.layout.fragment_collection_discuss_prepare_list, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);


        filterLayout = (ConstraintLayout) view.findViewById(R.id.filterConstraintLayout);
        filterLayout.setOnClickListener(this);
        filterText = (TextView) view.findViewById(R.id.filterText);
        filterArrow = (ImageView) view.findViewById(R.id.filterArrow);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.mRefreshListener = this;
        emptyStub = view.findViewById(R.id.empty_view_stub);
        // The stub is inflated right away, so emptyView is non-null before the first response, and
        // it stays visible until a non-empty response arrives.
        emptyView = emptyStub.inflate();
        emptyView.setVisibility(View.VISIBLE);

        if (collectType == 1) {
            filterLayout.setVisibility(View.VISIBLE);
            // Cleared first so that recreating the view does not add the four labels a second
            // time.
            filterOptions.clear();
            filterOptions.add(getString(R.string.selected_all));
            filterOptions.add(getString(R.string.selected_unstart));
            filterOptions.add(getString(R.string.selected_proceeding));
            filterOptions.add(getString(R.string.selected_ended));
            discussAdapter = new CollectionDiscussAdapter(R.layout.item_collection_discuss_list, discussList, context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(discussAdapter);
            discussAdapter.mOnItemClickListener = new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    // position indexes discussList directly because the adapter displays that same
                    // list.
                    CollectionDiscussBean bean = discussList.get(position);
                    // Status 1 and 3 only show a toast. Any other status opens the detail screen.
                    if (bean.getProceedStatus() == 3) {
                        CommonUtils.showToast(context, R.string.prepare_ended);
                    } else if (bean.getProceedStatus() == 1) {
                        CommonUtils.showToast(context, R.string.has_not_started);
                    } else {
                        Intent intent = new Intent(context, DiscussDetailActivity.class);
                        intent.putExtra("discuss_id_key", bean.getDiscussId());
                        intent.putExtra("discuss_name_key", bean.getDiscussTheme());
                        // Downloading is allowed only when isDownload is exactly 1.
                        intent.putExtra("discuss_can_download", bean.getIsDownload() == 1);
                        intent.putExtra("discuss_can_collect", true);
                        intent.putExtra("collection_id_key", bean.getId());

                        startActivity(intent);
                    }
                }
            };
        } else {
            filterLayout.setVisibility(View.GONE);
            // Preparation mode never filters, so every load sends proceedStatus 0.
            proceedStatus = 0;
            prepareAdapter = new CollectionPrepareAdapter(R.layout.item_collection_prepare_list, discussList, context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(prepareAdapter);
            prepareAdapter.mOnItemClickListener = new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    CollectionDiscussBean bean = discussList.get(position);
                    String start = bean.getStartTime();
                    String end = bean.getEndTime();
                    // Drops the last colon-separated part of each time, so 08:30:00 and 10:00:00
                    // become 08:30-10:00. Both strings need a colon, because otherwise lastIndexOf
                    // gives -1 and substring throws.
                    start = start.substring(0, start.lastIndexOf(":"));
                    end = end.substring(0, end.lastIndexOf(":"));
                    String time = start + "-" + end;
                    Intent intent = new Intent(context, PrepareDetailActivity.class);
                    intent.putExtra("prepare_id_key", bean.getDiscussId());
                    intent.putExtra("prepare_name_key", bean.getDiscussTheme());
                    intent.putExtra("prepare_can_download", bean.getIsDownload() == 1);
                    intent.putExtra("prepare_can_collect", true);
                    intent.putExtra("collection_id_key", bean.getId());
                    intent.putExtra("prepare_create_name_key", bean.getInitiator());
                    intent.putExtra("prepare_time_key", time);

                    startActivity(intent);
                }
            };
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once, and the network calls, adapters and toasts all use this activity context.
        context = getActivity();
        if (getArguments() != null) {
            collectType = getArguments().getInt("collectType");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so the list is fetched again after returning from a detail
        // screen.
        loadDiscussList();
    }
}
