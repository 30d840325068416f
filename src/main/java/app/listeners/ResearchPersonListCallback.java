/*
 * Builds the member grid of the research room screen from a list reply. On 200 the body is parsed
 * with Gson; if data holds any entries, the file tab is shown and the recycler gets a five-column
 * grid and a new adapter built from the whole entity. A 403 goes to ApiClient.handleForbidden,
 * other codes show errorMsg, and an empty list changes nothing on screen.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ResearchRoomDetailActivity;
import com.zenribex.padjiaoxue.entity.ResearchPersonEntity;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ResearchPersonAdapter;
import app.net.ApiClient;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

public class ResearchPersonListCallback extends ResponseHandler<String> {

    private final ResearchRoomDetailActivity activity;

    public ResearchPersonListCallback(ResearchRoomDetailActivity activity) {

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

            JSONObject object = new JSONObject(jsonResult);

            int apiCode = object.optInt("code");

            String errorMsg = object.optString("errorMsg");

            if (apiCode == 200) {

                ResearchPersonEntity entity = new Gson().fromJson(response.body(), ResearchPersonEntity.class);

                // Here getData() is the list itself, unlike the discussion entity, where the list
                // sits one level deeper under getList().
                if (entity.getData().size() > 0) {

                    activity.fileTabText.setVisibility(View.VISIBLE);

                    // Five columns: for example, 12 members fill two full rows and two cells of a
                    // third.
                    GridLayoutManager manager = new GridLayoutManager(activity.context, 5);

                    ResearchPersonAdapter personAdapter = new ResearchPersonAdapter(activity.context, entity);

                    // The layout manager and adapter are replaced on every non-empty reply rather
                    // than updated in place.
                    activity.listRecycler.setLayoutManager(manager);

                    activity.listRecycler.setAdapter(personAdapter);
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
