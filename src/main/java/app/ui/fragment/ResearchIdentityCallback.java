/*
 * Handles the answer to a request made for one room in ResearchRoomFragment, found by position in
 * owner.list. On a 200 code it sets that room's identity to 0, gives the adapter the list and
 * redraws it. A 403 code goes to ApiClient.handleUnauthorized, and other codes show errorMsg as a
 * toast. onFinish clears owner.loading, whatever the outcome.
 */
package app.ui.fragment;

import android.util.Log;

import com.zenribex.padjiaoxue.R;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import app.util.CommonUtils;
import net.melsatia.ResponseHandler;

public class ResearchIdentityCallback extends ResponseHandler<String> {
    public final ResearchRoomFragment owner;
    /**
     * position must still refer to the same room in owner.list when the answer arrives; if the
     * list changes or shrinks in between, get reaches another room or throws.
     */
    public final int position;

    public ResearchIdentityCallback(ResearchRoomFragment owner, int position) {
        this.owner = owner;
        this.position = position;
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
                owner.list.get(position).setIdentity(0);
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

    @Override
    public void onFinish() {
        owner.loading = false;
    }
}
