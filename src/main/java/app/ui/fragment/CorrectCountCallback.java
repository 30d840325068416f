/*
 * Handles the server reply whose list size drives HomeFragment's unread badge. onSuccess reads
 * code and msg from the JSON body. On 200 it maps the body with Gson and shows the row count on
 * tvUnreadNum, hiding the badge when the count is zero. On 403 it runs the token-expiry handling,
 * and on any other code it toasts msg.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.zenribex.padjiaoxue.entity.VacationCorrectEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.ApiClient;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

public class CorrectCountCallback extends ResponseHandler<String> {
    public final HomeFragment owner;

    public CorrectCountCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(Response<String> response) {
        Log.e("MineFragment", response.body());
        String json = response.body();
        try {
            JSONObject object = new JSONObject(json);
            int code = object.optInt("code");
            String msg = object.optString("msg");
            if (code == 200) {
                // Gson reads the body a second time, and only once code is 200, so error bodies
                // never have to fit the entity's shape.
                VacationCorrectEntity e = new Gson().fromJson(response.body(), VacationCorrectEntity.class);
                int total = e.getData().getList().size();
                if (total > 0) {
                    owner.tvUnreadNum.setVisibility(View.VISIBLE);
                    // Prefixing with "" passes a String, because TextView.setText with a bare int
                    // would treat it as a string resource ID. Example: 3 rows make the badge read
                    // "3".
                    owner.tvUnreadNum.setText("" + total);
                } else {
                    owner.tvUnreadNum.setVisibility(View.GONE);
                }
            } else if (code == 403) {
                ApiClient.handleTokenExpired(owner.context);
            } else {
                CommonUtils.showToastMessage(owner.context, msg);
            }
        } catch (JSONException e) {
            // A body that is not JSON is only logged, and the badge keeps whatever state it had.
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
