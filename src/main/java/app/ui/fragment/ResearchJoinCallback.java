/*
 * Handles the answer to a join request for the room at index in owner.list. On a 200 code it opens
 * ResearchRoomDetailActivity with join type 3, researchId and the room's name. It then sets the
 * room's identity to 2, adds one to its look count and redraws the adapter. A 403 code goes to
 * ApiClient.handleUnauthorized, and other codes show errorMsg as a toast.
 */
package app.ui.fragment;

import android.content.Intent;
import android.util.Log;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ResearchRoomDetailActivity;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import app.util.CommonUtils;
import net.melsatia.ResponseHandler;

public class ResearchJoinCallback extends ResponseHandler<String> {
    public final ResearchRoomFragment owner;
    public final String researchId;
    /**
     * index must still point at the same room in owner.list when the answer arrives, since both
     * the extras and the updates read it.
     */
    public final int index;

    public ResearchJoinCallback(ResearchRoomFragment owner, String researchId, int index) {
        this.owner = owner;
        this.researchId = researchId;
        this.index = index;
    }

    @Override
    public void onStart() {
        CommonUtils.showLoadingDialog(owner.context, R.string.loading, owner.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        String responseStr = response.body();
        Log.e("ResearchRoomFragment", responseStr);
        String resultStr = response.body();

        try {
            ApiClient.logResponse("oklhh", resultStr);
            JSONObject jsonObject = new JSONObject(resultStr);
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("errorMsg");

            if (code == 200) {
                Intent intent = new Intent(owner.context, ResearchRoomDetailActivity.class);
                intent.putExtra("join_type_key", 3);
                intent.putExtra("research_id_key", researchId);
                // The name is read before the room's fields are changed, and the activity is
                // started from the fragment rather than from context.
                intent.putExtra("research_name_key", owner.list.get(index).getName());
                owner.startActivity(intent);

                owner.list.get(index).setIdentity(2);
                // The count is bumped locally without a reload; for example, a lookNum of 7
                // becomes 8.
                owner.list.get(index).setLookNum(owner.list.get(index).getLookNum() + 1);
                owner.adapter.rooms = owner.list;
                owner.adapter.notifyDataSetChanged();
            } else if (code == 403) {
                ApiClient.handleUnauthorized(owner.context);
            } else {
                CommonUtils.showToastMessage(owner.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {

    }

    /**
     * Unlike ResearchIdentityCallback, this does not touch owner.loading.
     */
    @Override
    public void onFinish() {

    }
}
