/*
 * Handles the reply to a request that deletes one course shown by a LessonCourseAdapter. On code
 * 200 it removes the entry at the index captured at construction and tells the adapter which rows
 * changed. Code 403 goes to ApiClient.handleUnauthorized, and other codes show the body's
 * errorMsg. onFinish clears the activity's loaded flag.
 */
package app.listeners;

import android.util.Log;

import app.adapter.LessonCourseAdapter;
import app.net.ApiClient;
import net.melsatia.ResponseHandler;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LessonDetailActivity;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteLessonCallback extends ResponseHandler<String> {
    private final LessonDetailActivity activity;
    private final LessonCourseAdapter adapter;
    /**
     * Index into adapter.courses of the deleted item, fixed when the request is made.
     */
    private final int position;

    public DeleteLessonCallback(LessonDetailActivity activity, LessonCourseAdapter adapter, int position) {
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onStart() {
        CommonUtils.showMessage(activity.context, R.string.net_connection_error, activity.context);
    }

    @Override
    public void onSuccess(Response<String> response) {
        // The raw body is logged under the activity's tag before it is parsed.
        Log.e(activity.tag, response.body());
        try {
            JSONObject object = new JSONObject(response.body());
            int code = object.optInt("code");
            String errorMsg = object.optString("errorMsg");
            if (code == 200) {
                adapter.courses.remove(position);
                // Removal comes first so that the adapter's item count already matches the
                // shortened list when the row is removed.
                adapter.notifyItemRemoved(position);
                // Rebinds every row from position to the end so their positions stay current. With
                // 5 courses left after removing index 2, the count is 5 - 2 = 3, so rows 2 to 4
                // are refreshed.
                adapter.notifyItemRangeChanged(position, adapter.courses.size() - position);
            } else if (code == 403) {
                ApiClient.handleUnauthorized(activity.context);
            } else {
                CommonUtils.showToastMessage(activity.context, errorMsg);
            }
        } catch (JSONException e) {
            // An unparsable body is only printed, and the list is left unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onFinish() {
        activity.loaded = false;
    }
}
