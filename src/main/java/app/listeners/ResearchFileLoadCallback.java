/*
 * Loads the files shared in a research room and shows them in the activity's file list. The body
 * is parsed twice: first as a JSONObject to read code and errorMsg, then, on code 200, with Gson
 * into a ResearchFileEntity. Code 403 goes to the unauthorized handler, and other codes show
 * errorMsg.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ResearchRoomDetailActivity;
import com.zenribex.padjiaoxue.entity.ResearchFileEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ResearchFileAdapter;
import app.net.ApiClient;
import app.util.CommonUtils;
import net.melsatia.ResponseHandler;

/**
 * 回调：集备室详情页-加载分享资料
 */
public class ResearchFileLoadCallback extends ResponseHandler<String> {
    public final ResearchRoomDetailActivity activity;

    public ResearchFileLoadCallback(ResearchRoomDetailActivity activity) {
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
                ResearchFileEntity fileEntity = new Gson().fromJson(response.body(), ResearchFileEntity.class);
                // An empty result changes nothing: the share tab keeps its visibility and the
                // previous files stay listed.
                if(fileEntity.getData().getList().size() > 0) {
                    activity.shareTabText.setVisibility(View.VISIBLE);
                    activity.fileList.clear();
                    // Each list entry carries its own share list, and these are joined in order;
                    // entries with 3 and 1 files give 4 rows.
                    for (int i = 0; i < fileEntity.getData().getList().size(); i++) {
                        activity.fileList.addAll(fileEntity.getData().getList().get(i).getEduCloudJyClassroomShareDataList());
                    }
                    // The adapter is given the activity's list object itself, so both refer to the
                    // same rows.
                    activity.fileAdapter.fileList = activity.fileList;
                    activity.fileAdapter.notifyDataSetChanged();
                    // The click handler is built around this callback and is replaced on every
                    // non-empty load.
                    activity.fileAdapter.listener = new FileClickHandler(this);
                }
            } else if (403 == mCode) {
                ApiClient.handleUnauthorized(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, mErrorMsg);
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
