/*
 * Loads the prepared materials of a research room, shows them in the activity's list and makes
 * each row open PrepareDetailActivity. The body is first read as a JSONObject for code and
 * errorMsg. On code 200 it is parsed again with Gson into a ResearchPrePareEntity; on 403 the
 * unauthorized handler runs; any other code shows errorMsg.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PrepareDetailActivity;
import com.zenribex.padjiaoxue.activity.ResearchRoomDetailActivity;
import com.zenribex.padjiaoxue.entity.ResearchPrePareEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ResearchPrepareAdapter;
import app.net.ApiClient;
import app.util.CommonUtils;
import net.melsatia.ResponseHandler;

/**
 * 回调：集备室详情页-加载集备资料
 */
public class ResearchPrepareCallback extends ResponseHandler<String> {
    public final ResearchRoomDetailActivity activity;

    public ResearchPrepareCallback(ResearchRoomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        CommonUtils.showToast(activity.context, R.string.loading_message, activity.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        Log.e(activity.tag, response.body());
        String mErrorMsg;
        int mCode;

        String json = response.body();
        try {
            JSONObject object = new JSONObject(json);
            mCode = object.optInt("code");
            mErrorMsg = object.optString("errorMsg");
            if (200 == mCode) {
                ResearchPrePareEntity mResearchPrePareEntityList = new Gson().fromJson(response.body(), ResearchPrePareEntity.class);
                // With an empty list nothing is replaced, so the tab and any earlier rows stay as
                // they were.
                if(mResearchPrePareEntityList.getData().getList().size() > 0) {
                    activity.prepareList.clear();
                    // The old list is emptied and then replaced by a new ArrayList copied from the
                    // parsed data, and the adapter is pointed at that new list below.
                    activity.prepareList = new ArrayList<>(mResearchPrePareEntityList.getData().getList());
                    activity.prepareTabText.setVisibility(View.VISIBLE);
                    activity.prepareAdapter.items = activity.prepareList;
                    activity.prepareAdapter.notifyDataSetChanged();
                    // The listener is reassigned on each non-empty load. It reads the activity's
                    // fields when a row is clicked, not when the listener is built.
                    activity.prepareAdapter.clickListener = new ResearchPrepareAdapter.PrepareClickListener() {
                        @Override
                        public void onPrepareClick(String id, String name, int position, String collectionId, boolean canDownLoad, boolean canCollect, String createName, String createTime) {
                            // The clicked position is stored before the intent is built, so it is
                            // already set when PrepareDetailActivity starts.
                            activity.selectedPosition = position;
                            Intent intent = new Intent(activity.context, PrepareDetailActivity.class);
                            // Every argument travels as an extra: the id and name under
                            // prepare_id_key and prepare_name_key, the download and collect
                            // permissions as booleans, the creator and time, and the collectionId
                            // under collection_id_key.
                            intent.putExtra("prepare_id_key", id);
                            intent.putExtra("prepare_name_key", name);
                            intent.putExtra("prepare_can_download", canDownLoad);
                            intent.putExtra("prepare_can_collect", canCollect);
                            intent.putExtra("prepare_create_name_key", createName);
                            intent.putExtra("prepare_time_key", createTime);
                            intent.putExtra("collection_id_key", collectionId);
                            activity.startActivity(intent);
                        }
                    };
                }
            } else if (403 == mCode) {
                ApiClient.handleUnauthorized(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, mErrorMsg);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the list is left untouched.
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
