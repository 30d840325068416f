/*
 * Sets the tour-class flag on HomeFragment's user from the server's reply and shows tvTour only
 * while that flag is true.
 */
package app.ui.fragment;

import android.view.View;

import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import net.melsatia.ResponseHandler;

public class TourClassCallback extends ResponseHandler<String> {
    public final HomeFragment owner;

    public TourClassCallback(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject object = new JSONObject(response.body());
            int code = object.optInt("code");
            if (200 == code) {
                // data equal to 1 sets the flag. Any other number, or a missing data field (which
                // optInt reads as 0), clears it, and so does any non-200 code.
                int tourClass = object.optInt("data");
                owner.user.setTourClass(tourClass == 1);
                owner.tvTour.setVisibility(owner.user.isTourClass() ? View.VISIBLE : View.GONE);
            } else {
                owner.user.setTourClass(false);
                owner.tvTour.setVisibility(owner.user.isTourClass() ? View.VISIBLE : View.GONE);
            }
        } catch (JSONException e) {
            // A body that is not JSON leaves both the flag and tvTour as they were.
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
