/*
 * Fills the discussion tab of the research room screen from a list reply. A code of 200 is parsed
 * with Gson; a non-empty list shows the tab, replaces the activity's discussList, points the
 * adapter at it and installs a click listener that opens the discussion detail screen. A code of
 * 403 goes to ApiClient.handleForbidden, and any other code shows errorMsg as a toast.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.DiscussDetailActivity;
import com.zenribex.padjiaoxue.activity.ResearchRoomDetailActivity;
import com.zenribex.padjiaoxue.entity.ResearchDiscussEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ResearchDiscussAdapter;
import app.net.ApiClient;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

public class ResearchDiscussListCallback extends ResponseHandler<String> {

    private final ResearchRoomDetailActivity activity;

    public ResearchDiscussListCallback(ResearchRoomDetailActivity activity) {

        this.activity = activity;
    }

    @Override

    public void onStart() {

        CommonUtils.showMessage(activity.context, R.string.network_error, activity.context);
    }

    @Override

    public void onSuccess(Response<String> response) {

        Log.e(activity.tag, response.body());

        String jsonResult = response.body();

        try {

            // org.json is used only to read code and errorMsg; on 200 the whole body is parsed a
            // second time with Gson.
            JSONObject object = new JSONObject(jsonResult);

            int apiCode = object.optInt("code");

            String errorMsg = object.optString("errorMsg");

            if (apiCode == 200) {

                ResearchDiscussEntity entity = new Gson().fromJson(response.body(), ResearchDiscussEntity.class);

                // An empty list leaves the tab, the old list and the old listener as they were.
                if (entity.getData().getList().size() > 0) {

                    activity.discussTabText.setVisibility(View.VISIBLE);

                    // 先清空数据，再解析展示
                    activity.discussList.clear();

                    // A fresh copy replaces the field. The clear above empties the previous list
                    // object, which the adapter still holds until the next line.
                    activity.discussList = new ArrayList<>(entity.getData().getList());

                    activity.discussAdapter.discussList = activity.discussList;
                    // The adapter is notified only after its list reference is swapped, so it
                    // redraws from the new rows.
                    activity.discussAdapter.notifyDataSetChanged();

                    // Each non-empty reply installs a new listener, replacing any earlier one.
                    activity.discussAdapter.listener = new ResearchDiscussAdapter.DiscussClickListener() {
                        @Override
                        public void onDiscussClick(String discuss_id, String discuss_name, int position, String collection_id, boolean can_download, boolean can_collect) {

                            // selectedPosition records which row opened the detail screen.
                            activity.selectedPosition = position;

                            Intent intent = new Intent(activity.context, DiscussDetailActivity.class);
                            // The extras use these literal keys; the detail screen has to read the
                            // same strings.
                            intent.putExtra("discuss_id_key", discuss_id);
                            intent.putExtra("discuss_name_key", discuss_name);
                            intent.putExtra("discuss_can_download", can_download);
                            intent.putExtra("discuss_can_collect", can_collect);
                            intent.putExtra("collection_id_key", collection_id);

                            activity.startActivity(intent);
                        }
                    };

                }

            } else if (apiCode == 403) {

                ApiClient.handleForbidden(activity.context);

            } else {

                CommonUtils.showToastMessage(activity.context, errorMsg);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    @Override

    public void onError(Response<String> response) {

    }

    @Override
    public void onFinish() {

    }
}
