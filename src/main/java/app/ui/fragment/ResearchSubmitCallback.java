/*
 * Handles the answer to a submission made from ResearchRoomFragment: a loading dialog on start,
 * the localized applySuccess toast on a 200 code, ApiClient.handleUnauthorized on 403, and
 * otherwise the server's msg field as a toast.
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

public class ResearchSubmitCallback extends ResponseHandler<String> {
    public final ResearchRoomFragment owner;

    public ResearchSubmitCallback(ResearchRoomFragment owner) {
        this.owner = owner;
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
            // This reads the msg field, whereas the join and identity callbacks read errorMsg.
            String msg = jsonObject.optString("msg");

            if (code == 200) {
                CommonUtils.showToastMessage(owner.context, owner.context.getResources().getString(R.string.applySuccess));
            } else if (code == 403) {
                ApiClient.handleUnauthorized(owner.context);
            } else {
                CommonUtils.showToastMessage(owner.context, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * onError and onFinish do nothing, so a failed request shows no message from this class.
     */
    @Override
    public void onError(Response<String> response) {

    }

    @Override
    public void onFinish() {

    }
}
