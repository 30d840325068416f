/*
 * Handles the reply to removing the room at one adapter position in ResearchRoomFragment. A wait
 * toast shows when the request starts. Code 200 drops the row from adapter.rooms and animates it
 * out, 403 runs the token-expiry handling, and other codes toast errorMsg. onFinish then clears
 * the fragment's loading flag.
 */
package app.ui.fragment;

import android.util.Log;

import com.zenribex.padjiaoxue.R;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ResearchRoomAdapter;
import app.net.ApiClient;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

public class RemoveItemCallback extends ResponseHandler<String> {
    public final ResearchRoomFragment fragment;
    /**
     * Adapter index captured when the request was made. It is used unchanged when the reply
     * arrives, so it names whichever row sits at that index by then.
     */
    public final int position;

    public RemoveItemCallback(ResearchRoomFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onStart() {
        CommonUtils.showToast(fragment.context, R.string.wait_dialog, fragment.context);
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
                ResearchRoomAdapter adapter = this.fragment.adapter;
                // Once refreshList has run, adapter.rooms is the same object as fragment.list, so
                // this removal also shortens the fragment's list.
                adapter.rooms.remove(position);
                adapter.notifyItemRemoved(position);
                // notifyItemRemoved animates the row out, and notifyItemRangeChanged rebinds the
                // rows that moved up. Example: with 5 rooms and position 1, 4 rows remain and the
                // range covers 3 rows starting at index 1.
                adapter.notifyItemRangeChanged(position, adapter.rooms.size() - position);
            } else if (code == 403) {
                ApiClient.handleTokenExpired(this.fragment.context);
            } else {
                CommonUtils.showToastMessage(this.fragment.context, errorMsg);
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
        fragment.loading = false;
    }
}
